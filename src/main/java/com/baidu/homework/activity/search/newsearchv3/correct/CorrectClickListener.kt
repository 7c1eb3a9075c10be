/*
 * Routes one View.OnClickListener to one of several unrelated click handlers, chosen by the action
 * code given at construction, and casts target to whatever type that branch expects. Each branch
 * first offers the call to PatchProxy.proxy and returns early if it reports the call as handled.
 * Action 0 resets the correct-search state. Actions 1 and the fallback delegate to static helpers,
 * and action 3 calls a no-argument lambda. Action 2 builds and shows a usage guide overlay on the
 * camera screen. A target of the wrong type for its action throws ClassCastException at click
 * time.
 */
package com.baidu.homework.activity.search.newsearchv3.correct

import android.graphics.Color
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.baidu.homework.R
import com.baidu.homework.activity.init.DialogActionClickListener
import com.baidu.homework.activity.midario.MidaRioFactoryFunction
import com.baidu.homework.activity.user.login.LoginDialogVerifyCodeView
import com.baidu.homework.common.camera.ZybSearchCameraActivity
import com.baidu.homework.common.camera.view.GuideViewController
import com.homework.alrato.common.tool.AdViewBinder2
import com.meituan.robust.PatchProxy
import com.zhihu.matisse.community.widget.CommunityMediaSelectView
import kotlin.jvm.functions.Function0

/**
 * 按 action 分发的 {@link View.OnClickListener}，target 为对应的处理对象。
 */
class CorrectClickListener(
    val target: Any,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Any action code other than 0 to 3 falls to the else branch, so an unexpected code is
        // handled as a media-select click.
        when (action) {
            0 -> {
                val activity = target as NewV2CorrectSearchActivity
                if (PatchProxy.proxy(
                        arrayOf<Any?>(activity, view),
                        null,
                        NewV2CorrectSearchActivity.changeQuickRedirect,
                        true,
                        7581,
                        arrayOf<Class<*>?>(
                            NewV2CorrectSearchActivity::class.java,
                            View::class.java
                        ),
                        Void.TYPE
                    ).isSupported
                ) {
                    return
                }
                activity.resetCorrectState()
            }
            1 -> {
                LoginDialogVerifyCodeView.clearNumber(target as LoginDialogVerifyCodeView, view)
            }
            2 -> {
                val activity = target as ZybSearchCameraActivity
                if (PatchProxy.proxy(
                        arrayOf<Any?>(activity, view),
                        null,
                        ZybSearchCameraActivity.changeQuickRedirect,
                        true,
                        16310,
                        arrayOf<Class<*>?>(
                            ZybSearchCameraActivity::class.java,
                            View::class.java
                        ),
                        Void.TYPE
                    ).isSupported
                ) {
                    return
                }
                // A second proxy check, this time on the activity instance, guards the overlay
                // logic below; if either check reports handled, none of the overlay steps run.
                if (PatchProxy.proxy(
                        arrayOf<Any?>(),
                        activity,
                        ZybSearchCameraActivity.changeQuickRedirect,
                        false,
                        16288,
                        arrayOf<Class<*>?>(),
                        Void.TYPE
                    ).isSupported
                ) {
                    return
                }
                // Nothing happens unless the camera overlay is currently visible.
                if (!activity.isCameraOverlayVisible()) {
                    return
                }
                activity.hideHints()
                // The GuideViewController is created on the first click and stored on the
                // activity, so later clicks reuse the same instance and its visibility state.
                var overlay = activity.modeOverlayView
                if (overlay == null) {
                    overlay = GuideViewController(
                        activity,
                        MidaRioFactoryFunction(activity, 2)
                    )
                    activity.modeOverlayView = overlay
                }
                val host = overlay.activity
                // The guide is inflated only when the proxy does not handle the call, the overlay
                // is not already visible, and the host is neither finishing nor destroyed; the
                // visibility test keeps repeated clicks from stacking copies.
                if (!PatchProxy.proxy(
                        arrayOf<Any?>(),
                        overlay,
                        GuideViewController.changeQuickRedirect,
                        false,
                        16513,
                        arrayOf<Class<*>?>(),
                        Void.TYPE
                    ).isSupported &&
                    !overlay.isVisible &&
                    !host.isFinishing &&
                    !host.isDestroyed
                ) {
                    // If the container id is not found in the host layout, no guide is added and
                    // the block ends without changes.
                    val container = host.findViewById<ViewGroup>(R.id.activity_friend)
                    if (container != null) {
                        val guideView = LayoutInflater.from(host).inflate(
                            R.layout.view_correct_usage_guide,
                            container,
                            false
                        )
                        // The guide is added full-size, on top of the container's existing
                        // children.
                        container.addView(
                            guideView,
                            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                        )
                        overlay.guideView = guideView
                        val fullText = host.getString(R.string.dialog_content_correct_usage_update)
                        val tvMessage = guideView.findViewById<TextView>(R.id.tv_message)
                        val span = SpannableString(fullText)
                        // 从「【」起到末尾加深颜色并加粗
                        val idx = fullText.indexOf(12304.toChar())
                        // If the marker character is absent, indexOf returns -1 and the text is
                        // shown unstyled; otherwise both spans run from the marker to the end,
                        // e.g. a 20-character string with the marker at 12 is styled over indices
                        // 12 to 19.
                        if (idx >= 0) {
                            span.setSpan(
                                ForegroundColorSpan(Color.parseColor("#141414")),
                                idx,
                                fullText.length,
                                33
                            )
                            span.setSpan(
                                StyleSpan(1),
                                idx,
                                fullText.length,
                                33
                            )
                        }
                        tvMessage.text = span
                        // The OK button and the GIF button get dispatch listeners bound to the
                        // same overlay, with action codes 3 and 2.
                        guideView.findViewById<View>(R.id.dialog_ok_button).setOnClickListener(
                            DialogActionClickListener(overlay, 3)
                        )
                        guideView.findViewById<View>(R.id.btn_gif_pictures)
                            .setOnClickListener(
                                CorrectDialogClickDispatcher(overlay, 2)
                            )
                    }
                }
                // This check runs whether or not a guide was just inflated: whenever the overlay
                // reports visible, the activity's entry is disabled.
                if (overlay.isVisible) {
                    activity.setEntryEnabled(false)
                }
            }
            3 -> {
                // The cast only checks that target is a Function0; the lambda is called with no
                // arguments and its result is ignored.
                val onClick = target as () -> Unit
                if (PatchProxy.proxy(
                        arrayOf<Any?>(onClick, view),
                        null,
                        AdViewBinder2.changeQuickRedirect,
                        true,
                        29104,
                        arrayOf<Class<*>?>(
                            Function0::class.java,
                            View::class.java
                        ),
                        Void.TYPE
                    ).isSupported
                ) {
                    return
                }
                onClick()
            }
            else -> {
                // Fallback for every remaining action code; the click is handed to the media
                // view's static handler together with the clicked view.
                val mediaView = target as CommunityMediaSelectView
                CommunityMediaSelectView.handleClick(mediaView, view)
            }
        }
    }
}
