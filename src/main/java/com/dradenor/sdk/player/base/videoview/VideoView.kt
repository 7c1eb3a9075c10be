/*
 * Binds BaseVideoView to ExoMediaPlayer; @JvmOverloads gives Java both constructors.
 */
package com.dradenor.sdk.player.base.videoview

import android.content.Context
import android.util.AttributeSet
import com.dradenor.sdk.player.player.exo.ExoMediaPlayer

class VideoView @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null) :
    BaseVideoView<ExoMediaPlayer>(context, attrs)
