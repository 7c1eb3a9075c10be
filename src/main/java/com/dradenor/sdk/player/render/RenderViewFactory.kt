/*
 * Abstract factory that builds an IRenderView for a Context, possibly returning null.
 */
package com.dradenor.sdk.player.render

import android.content.Context

abstract class RenderViewFactory {
    abstract fun createRenderView(context: Context): IRenderView?

}
