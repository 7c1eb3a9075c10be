/*
 * Holds one shared StepRecorder, which Java callers reach through a static getter.
 */
package com.dradenor.voice.util

import com.dradenor.infra.step.StepRecorder

object StepUtils {
    @JvmStatic
    val stepRecorder = StepRecorder()
}
