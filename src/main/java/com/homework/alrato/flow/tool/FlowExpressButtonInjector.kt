/*
 * Builds a multi-button overlay for a flow ad and adds it to a FrameLayout. inject calls
 * addMultiButtonView and turns any exception into a debug-only log, so a failure just leaves no
 * overlay. addMultiButtonView first applies a feedback-config gate for render type 1. It then
 * works out the ad-free and VIP ad-free flags from the strategy config and the AdPos. It gives up
 * if a "groupImage" view exists, replaces an earlier overlay found by tag, and attaches the new
 * view hidden, with a weak reference to the ad container it belongs to.
 */
package com.homework.alrato.flow.tool

import android.view.View
import android.widget.FrameLayout
import androidx.concurrent.futures.AdLogHelper
import androidx.core.view.children
import com.baidu.homework.activity.index.desktop.unload_camera.UnloadCameraLazyProvider
import com.baidu.homework.activity.search.newsearchv3.correct.CorrectActionFunction
import com.baidu.homework.activity.search.newsearchv3.correct.CorrectViewProvider
import com.baidu.homework.activity.search.newsearchv3.whole.GuideNextClickListener
import com.baidu.homework.activity.midario.CallbackDispatcher
import com.baidu.homework.activity.midario.MidaRioImageFactory
import com.alrato.api.reward.RewardResultSupplier
import com.homework.alrato.model.AdPos
import com.homework.alrato.model.CodePos
import com.homework.alrato.strategy.AlraToStrategyConfig
import com.homework.alrato.util.AdCodeUtils
import com.homework.alrato.util.AlraToLog
import com.meituan.robust.ChangeQuickRedirect
import debug.DebugConfig
import ad.flow.FlowAdInvoker as NoAdClickHandler
import java.lang.ref.WeakReference

object FlowExpressButtonInjector {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Catches every Exception from addMultiButtonView, so a failure leaves the container without
     * the overlay instead of reaching the caller. The message is logged only when debug is
     * enabled.
     */
    fun inject(
        rootContainer: FrameLayout, curAdPos: CodePos?, fastPos: AdPos?, showClose: Boolean,
        closeClickCallback: UnloadCameraLazyProvider, feedClickCallback: CorrectViewProvider,
        noAdClickCallback: NoAdClickHandler, vipClickCallback: MidaRioImageFactory
    ) {
        try {
            addMultiButtonView(rootContainer, curAdPos, fastPos, showClose, closeClickCallback, feedClickCallback, noAdClickCallback, vipClickCallback)
        } catch (e: Exception) {
            if (DebugConfig.debugEnabled) {
                AdLogHelper.a("添加额外视图 发生异常:", e.message)
            }
        }
    }
    /**
     * 创建一个添加额外按钮的 View 添加进去
     */
    fun addMultiButtonView(rootContainer: FrameLayout, curAdPos: CodePos?, fastPos: AdPos?, showClose: Boolean,
                           closeClickCallback: UnloadCameraLazyProvider, feedClickCallback: CorrectViewProvider,
                           noAdClickCallback: NoAdClickHandler, vipClickCallback: MidaRioImageFactory) {
        if (DebugConfig.debugEnabled) AlraToLog.logDebug("开始添加 FlowExpressMultiButtonView")
        // The gate only applies to non-null, valid positions with renderType 1. Null, invalid or
        // other render types skip it and still get the overlay.
        if (curAdPos != null && !AdCodeUtils.isInvalid(curAdPos) && curAdPos.renderType == 1) {
            val localConfig = AlraToStrategyConfig.Companion.getInstance()
            // The model is read while holding the config instance's monitor. sdkEnable is true
            // only when feedBackConfig exists and its sdkEnable equals 1.
            val sdkEnable = synchronized(localConfig) {
                val localModel = localConfig.model
                localModel != null && localModel.feedBackConfig != null
                        && localModel.feedBackConfig!!.sdkEnable == 1
            }
            if (!sdkEnable) {
                if (DebugConfig.debugEnabled) AlraToLog.logDebug("SDK模版渲染 FlowExpressMultiButtonView被stripSDKEnable给控制了，不展示")
                return
            }
        }
        val adFreeSlotConfig = AlraToStrategyConfig.getInstance().model?.adFreeCopy?.adFreeSlotConfig
        // A missing slot map or missing "flowAdEntrance1" key gives an empty string, which turns
        // the ad-free button off.
        val entranceSlot: String = adFreeSlotConfig?.get("flowAdEntrance1")?.toString() ?: ""
        val adFreeButtonDuration = if (fastPos != null && fastPos.adFreeConfig != null) fastPos.adFreeConfig!!.adFreeButtonDuration else 0
        val adFreeButtonEnabled = if (fastPos != null && fastPos.adFreeConfig != null
            && fastPos.adFreeConfig!!.adFreeButtonEnabled == 1) true else false
        // All three must hold. For example, a non-empty slot with adFreeButtonEnabled 1 but
        // duration 0 gives false, because the duration must be above 0.
        val showAdFreeButton = entranceSlot.length > 0 && adFreeButtonEnabled && adFreeButtonDuration > 0
        // The VIP ad-free flag acts as a fallback. It can be true only when the plain ad-free flag
        // is false, and it needs enableVipAdFree equal to 1.
        val showSVIpAdFreeButton = !showAdFreeButton && fastPos != null && fastPos.behavioralConfig != null
                && fastPos.behavioralConfig!!.enableVipAdFree == 1

        val btnAdListener = CorrectActionFunction(closeClickCallback, 3)
        // 反馈被点击
        val feedbackListener = CallbackDispatcher(feedClickCallback, 2)
        // 免广告被点击
        val adRemovedListener = GuideNextClickListener(noAdClickCallback, 2)
        val vipListener = RewardResultSupplier(vipClickCallback, 1)

        val context = rootContainer.getContext()
        if (context != null) {
            // If any view tagged "groupImage" is found in the container tree, no overlay is added.
            if (rootContainer.findViewWithTag<View?>("groupImage") != null) {
                if (DebugConfig.debugEnabled) AlraToLog.logDebug("groupImage 存在")
                return
            }
            // The overlay is always added as a direct child under this tag, so a repeated call
            // replaces the old one instead of stacking a second.
            var alraToMultiButtonView = rootContainer.findViewWithTag<View?>("alraToMultiButtonView")
            if (alraToMultiButtonView != null) {
                rootContainer.removeView(alraToMultiButtonView)
            }
            val enableFeedBack = fastPos?.config?.enableFeedBack == 1
            // The VIP text is trimmed, and a null or blank result falls back to the default label.
            var vipAdFreeBtnText = if (fastPos?.behavioralConfig != null && fastPos?.behavioralConfig!!.vipAdFreeBtnText != null) fastPos?.behavioralConfig!!.vipAdFreeBtnText!!.trim() else null
            if (vipAdFreeBtnText.isNullOrEmpty()) {
                vipAdFreeBtnText = "会员免广告"
            }
            // The trailing lambda runs the VIP listener. The close, feedback and no-ad callbacks
            // are set as properties just below.
            val fastView = FlowExpressMultiButtonView(context, null, 0,
                enableFeedBack, showAdFreeButton, showSVIpAdFreeButton, vipAdFreeBtnText, showClose) { vipListener.invoke() }
            fastView.setTag("alraToMultiButtonView")

            fastView.onCloseClick = { btnAdListener.invoke() }
            fastView.onFeedClick = { feedbackListener.invoke() }
            fastView.onNoAdClick = { adRemovedListener.invoke() }
            // Added hidden. Nothing in this method makes it visible.
            fastView.setVisibility(View.INVISIBLE)

            alraToMultiButtonView = fastView
            // Prefers a view tagged "alraToDoubleExpressAdContainer" anywhere in the tree.
            // Otherwise it takes the first direct child whose tag under that key is Boolean true.
            var adContainer: View? = rootContainer.findViewWithTag<FlowExpressDoubleLayout?>("alraToDoubleExpressAdContainer")
            if (adContainer == null) {
                // 取第一个被标记为广告容器的子 View
                adContainer = rootContainer.children.firstOrNull { it.getTag(2131297768) == true }
            }
            // Held weakly so the overlay does not keep the ad view alive. It is null when no
            // container is found.
            fastView.adOwner = if (adContainer != null) WeakReference<View>(adContainer) else null
            // Added last, with 0×0 FrameLayout params, so it sits above the earlier children.
            rootContainer.addView(alraToMultiButtonView, FrameLayout.LayoutParams(0, 0))
        }
    }
}
