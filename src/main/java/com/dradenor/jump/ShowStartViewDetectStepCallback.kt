/*
 * Passes each detection step number unchanged to the activity's onDetectStep.
 */
package com.dradenor.jump

import kotlin.jvm.internal.Lambda

internal

class ShowStartViewDetectStepCallback(private val activity: JumpBaseActivity) :
  Lambda<Unit>(1), (Int) -> Unit {
  public override fun invoke(step: Int) {
    activity.onDetectStep(step)
  }
}
