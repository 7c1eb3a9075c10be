/*
 * Asks the activity to show the introduction for its current type.
 */
package com.dradenor.jump

import kotlin.jvm.internal.Lambda

internal

class ShowStartViewIntroduceCallback(private val activity: JumpBaseActivity) :
  Lambda<Unit>(0), () -> Unit {
  public override fun invoke() {
    invoke_2()
  }

  fun invoke_2() {
    // type is read when the callback runs, not when it is created.
    activity.onJumpBeginIntroduce(activity.type)
  }
}
