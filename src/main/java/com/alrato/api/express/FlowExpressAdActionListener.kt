/*
 * Declares the render, exposure, click and close callbacks a flow express ad view reports to its
 * host.
 */
package com.alrato.api.express

import android.view.View

/**
 * Flow信息流广告相关回调
 */
interface FlowExpressAdActionListener {
    fun onAdRenderFail(errCode: Int, errMessage: String)
    fun onAdRenderSuccess(view: View?)
    fun onAdExposure()
    fun onAdClick()
    fun onAdClose()
}
