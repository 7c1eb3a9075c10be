/*
 * Bundles two actions behind one no-argument function. opCode 0 prepares the shake view for
 * BaiduFlowExpressTemplateV1, and any other value returns whether arg fully matches the target
 * Regex.
 */
package com.alrato.baidu.half.flow

import java.io.Serializable

import kotlin.jvm.internal.Ref

/**
 * 按 [opCode] 分派的无参回调。
 */
class FlowDispatchLambda(
    val opCode: Int,
    val target: Serializable?,
    val arg: Any?,
) : () -> Any? {
    override fun invoke(): Any? = when (opCode) {
        0 -> BaiduFlowExpressTemplateV1.prepareShakeView(target as Ref.ObjectRef<*>, arg as BaiduFlowExpressTemplateV1)
        else -> (target as Regex).matches(arg as CharSequence)
    }
}
