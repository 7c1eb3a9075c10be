/*
 * Passes each running-error code straight to the activity's onRunningErrorChange.
 */
package com.dradenor.jump

import kotlin.jvm.internal.Lambda

internal

class ShowRunningViewCallback(private val activity: JumpBaseActivity) :
  Lambda<Unit>(1), (Int) -> Unit {
  public override fun invoke(error: Int) {
    activity.onRunningErrorChange(error)
  }
}
