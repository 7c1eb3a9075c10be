/*
 * Bundles two actions behind one no-argument function. opCode 0 prepares the shake view for
 * BaiduFlowExpressTemplateV4. Any other value swaps the dialog container's content for the
 * verification view.
 */
package com.alrato.baidu.half.flow

import com.baidu.homework.activity.web.lorbenix.AdTemplatePhoneSubmitVerifyCodeView

import lorbenix.FeedbackDialog

import kotlin.jvm.internal.Ref

/**
 * 按 [opCode] 分派的无参回调。
 */
class PhoneVerifyDispatchLambda(val opCode: Int, val target: Any?, val arg: Any?) :
    () -> Any? {
    override fun invoke(): Any? = when (opCode) {
        0 -> BaiduFlowExpressTemplateV4.prepareShakeView(
            target as Ref.ObjectRef<*>,
            arg as BaiduFlowExpressTemplateV4
        )
        else -> {
            val d = target as FeedbackDialog
            val v = arg as AdTemplatePhoneSubmitVerifyCodeView
            // 用验证码视图替换容器内容
            d.container?.removeAllViews()
            d.container?.addView(v)
            // Returns Unit so that both branches yield a value of type Any?.
            Unit
        }
    }
}
