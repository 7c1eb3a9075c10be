package com.alrato.baidu.half.flow

import kotlin.jvm.internal.Ref

/**
 * The Baidu feed template of layout V4. Stand-in: no Baidu ad is loaded in this build (the SDK is a
 * stand-in), so no V4 template is built; the steps the app's shared lambda classes ask of it have
 * no view to work on.
 */
class BaiduFlowExpressTemplateV4 {
    companion object {
        /** Stores the SDK's shake view in viewRef; there is none. */
        @JvmStatic
        fun prepareShakeView(viewRef: Ref.ObjectRef<*>, template: BaiduFlowExpressTemplateV4): Boolean = false

        /** The SDK dismissed the shake view. */
        @JvmStatic
        fun onShakeDismiss(template: BaiduFlowExpressTemplateV4) {
        }
    }
}
