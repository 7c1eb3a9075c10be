/*
 * Wraps the standard ImageView drawing in a try block that prints any Exception, so a failing draw
 * skips that frame instead of crashing the app.
 */
package com.dradenor.camera.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import kotlin.jvm.JvmOverloads

class SafeImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatImageView(context, attrs, defStyleAttr) {
    override fun onDraw(canvas: Canvas?) {
        try {
            super.onDraw(canvas)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
