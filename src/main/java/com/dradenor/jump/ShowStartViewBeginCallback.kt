/*
 * Starts a jump session: it marks the jump as started, starts the view model timer, starts
 * counting with the given DetectConfig and then notifies the activity.
 */
package com.dradenor.jump

import com.syronix.sport.DetectConfig
import kotlin.jvm.internal.Lambda

internal

class ShowStartViewBeginCallback(
    private val activity: JumpBaseActivity,
    private val param: DetectConfig
) : Lambda<Unit>(0), () -> Unit {
  public override fun invoke() {
    invoke_2()
  }

  fun invoke_2() {
    activity.isJumpStart = true
    activity.mViewModel.startTimer()
    // When jumpRopeCounter is null, counting is skipped, but the timer has already started and
    // onJumpBegin still runs.
    activity.jumpRopeCounter?.start3(param)
    activity.onJumpBegin()
  }
}
