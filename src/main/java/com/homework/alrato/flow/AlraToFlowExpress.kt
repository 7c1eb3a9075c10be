/*
 * A feed ad spot that runs on the FLOW path of BaseAlraToSpot and passes render success or failure
 * to FlowAdListener. It also holds the size settings that ExpressAdInfo asks for. Before the base
 * check runs, it may hand the request to a spot from AlraToDoubleFlowExpress and keep that spot's
 * destroy and no-remove callbacks. On destroy, the flags set earlier decide how the views are torn
 * down.
 */
package com.homework.alrato.flow

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.homework.alrato.AdFormat
import com.homework.alrato.core.BaseAlraToSpot
import com.homework.alrato.model.CodePos
import com.homework.alrato.util.AlraToLog
import com.homework.alrato.util.InvokeCallback
import kotlin.jvm.JvmField

/**
 * 信息流
 */
class AlraToFlowExpress constructor(
    activity: Activity?,
    @JvmField val listener: FlowAdListener?
) : BaseAlraToSpot(activity, listener, AdFormat.FLOW), ExpressAdInfo {

    /**
     * Set only on render success; destroy uses it to detach just this view from its parent.
     */
    var adView: View? = null
    override var adContainer: ViewGroup? = null

    // region session
    private var expressViewWidth: Int = 0
    private var expressViewHeight: Int = 0
    /**
     * Read-only view of the width, which is set through setExpressViewWidth.
     */
    override val csjExpressViewWidth: Int
        get() = expressViewWidth
    override val csjExpressViewHeight: Int
        get() = expressViewHeight
    override var ylhAdSizeWidth: Int = 0
    override var ylhAdSizeHeight: Int = 0
    override var containerWidth: Int = 0
    override var containerHeight: Int = 0
    // endregion

    private var doubleExpressDestroyCallback: InvokeCallback? = null
    private var shouldNotRemoveAllView = false
    private var doubleExpressShouldNotRemoveAllView: InvokeCallback? = null
    /**
     * Only ever flips to true; once set, destroy leaves teardown to the stored callback.
     */
    private var turnToDoubleExpress = false
    override var isDoubleExpressAd: Boolean = false

    override var isVideoMute: Boolean = true

    fun setExpressViewWidth(expressViewWidth: Int) {
        this.expressViewWidth = expressViewWidth
    }

    fun setExpressViewHeight(expressViewHeight: Int) {
        this.expressViewHeight = expressViewHeight
    }

    override fun adapterRenderFailed(codePos: CodePos?) {
        updateSupplier("adapterRenderFailed", codePos)
        listener?.onAdRenderFailed()
    }

    override fun adapterRenderSuccess(codePos: CodePos?, view: View?) {
        adView = view
        updateSupplier("adapterRenderSuccess", codePos)
        listener?.onAdRenderSuccess(view)
    }

    override fun beforeCheckOperate(): Boolean {
        val doubleExpressChecker = doubleExpressChecker()
        if (doubleExpressChecker) {
            turnToDoubleExpress = true
        }
        return doubleExpressChecker
    }

    /**
     * @return -> true : 进入二次渲染页面 == false : 继续走默认流程
     */
    private fun doubleExpressChecker(): Boolean {
        try {
            // A null result means no handoff, so the method falls through and returns false.
            val checkExpressSpot = AlraToDoubleFlowExpress.checkIsDoubleExpress(this)
            if (checkExpressSpot != null) {
                doubleExpressDestroyCallback = checkExpressSpot.destroyCallback
                doubleExpressShouldNotRemoveAllView = checkExpressSpot.shouldNotRemoveAllView
                // If loadAd throws, the callbacks stay stored but false is returned.
                checkExpressSpot.loadAd()
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    override fun destroy() {
        AlraToLog.logInfoLazy { "摧毁信息流所有代码位" }
        super.destroy()
        try {
            // The first true branch wins, so after a handoff the other flags are ignored even if
            // they are set.
            when {
                turnToDoubleExpress -> {
                    doubleExpressDestroyCallback?.invoke()
                }
                isDoubleExpressAd -> {
                    // Removes only adView and leaves the container's other children in place.
                    if (adView != null && adView?.parent != null) {
                        (adView?.parent as? ViewGroup)?.removeView(adView)
                    }
                }
                shouldNotRemoveAllView -> {
                    if (adView != null && adView?.parent != null) {
                        (adView?.parent as? ViewGroup)?.removeView(adView)
                    }
                }
                else -> {
                    // Default case: clears the whole container and drops the reference.
                    adContainer?.removeAllViews()
                    adContainer = null
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Forwards to the double spot only if a handoff has already stored its callback; called
     * earlier, it sets just the local flag.
     */
    fun shouldNotRemoveAllView() {
        shouldNotRemoveAllView = true
        doubleExpressShouldNotRemoveAllView?.invoke()
    }

}
