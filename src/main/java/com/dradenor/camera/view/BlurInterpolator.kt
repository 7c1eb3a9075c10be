/*
 * Rise-hold-fall curve: it climbs from 0 to 1 over the first quarter, holds 1 through the middle
 * and falls back to 0 by the end; for example, 0.1 and 0.9 both give 0.4.
 */
package com.dradenor.camera.view

import android.view.animation.Interpolator

class BlurInterpolator : Interpolator {
    override fun getInterpolation(input: Float): Float {
        return if (input < 0.25) {
            input * 4
        } else if (input > 0.75) {
            4 * (1 - input)
        } else {
            1.0f
        }
    }
}
