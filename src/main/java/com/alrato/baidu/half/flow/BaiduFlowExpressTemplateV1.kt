package com.alrato.baidu.half.flow

import kotlin.jvm.internal.Ref

/**
 * The Baidu feed template of layout V1. Stand-in: no Baidu ad is loaded in this build (the SDK is a
 * stand-in), so no V1 template is built; the steps the app's shared lambda classes ask of it have
 * no view to work on.
 */
class BaiduFlowExpressTemplateV1 {
    companion object {
        /** Stores the SDK's shake view in viewRef; there is none. */
        @JvmStatic
        fun prepareShakeView(viewRef: Ref.ObjectRef<*>, template: BaiduFlowExpressTemplateV1): Boolean = false

        @JvmStatic
        fun lazyRootView(template: BaiduFlowExpressTemplateV1): Any? = null

        @JvmStatic
        fun templateViewAction(template: BaiduFlowExpressTemplateV1): Any? = null

        /** The SDK's shake view was dismissed; there is none. */
        @JvmStatic
        fun onShakeViewDismiss(template: BaiduFlowExpressTemplateV1) {
        }
    }
}
