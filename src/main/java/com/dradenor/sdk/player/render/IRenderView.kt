/*
 * Contract for a video render surface: it exposes its View, binds to an AbstractPlayer, takes
 * video size, rotation and scale type, and produces bitmap captures.
 */
package com.dradenor.sdk.player.render

import android.graphics.Bitmap
import android.view.View
import com.dradenor.sdk.player.player.AbstractPlayer

interface IRenderView {
    val view: View?

    fun release()

    fun attachToPlayer(player: AbstractPlayer?)

    fun setVideoSize(videoWidth: Int, videoHeight: Int)

    fun setVideoRotation(degree: Int)

    fun setScaleType(scaleType: Int)

    fun doScreenShot(): Bitmap?
    
    fun doVisibleAreaScreenShot(): Bitmap?
}
