/*
 * Exo-backed BaseVideoView for short videos whose one change is answering false to showNetWarning;
 * the overloads give it the constructors that code and layout inflation call.
 */
package com.syronix.homework.video.clip.player.render

import android.content.Context
import android.util.AttributeSet
import com.dradenor.sdk.player.base.videoview.BaseVideoView
import com.dradenor.sdk.player.player.exo.ExoMediaPlayer

class ShortVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : BaseVideoView<ExoMediaPlayer>(context, attrs) {


    override fun showNetWarning(): Boolean = false
}
