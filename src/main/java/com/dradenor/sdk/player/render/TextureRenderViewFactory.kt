/*
 * Supplies TextureRenderView instances for the player, through the static create() call or direct
 * construction of the factory.
 */
package com.dradenor.sdk.player.render

import android.content.Context

class TextureRenderViewFactory : RenderViewFactory() {
    companion object {
        @JvmStatic
        fun create(): TextureRenderViewFactory {
            return TextureRenderViewFactory()
        }
    }

    override fun createRenderView(context: Context): IRenderView? {
        return TextureRenderView(context)
    }
}
