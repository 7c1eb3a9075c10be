/*
 * Anchors the scene guide on the head image of the activity's start-detect view.
 */
package com.dradenor.jump

import kotlin.jvm.internal.Lambda

internal

class ShowDetectViewCallback(private val activity: JumpBaseActivity) :
  Lambda<Unit>(0), () -> Unit {
  public override fun invoke() {
    invoke_2()
  }

  fun invoke_2() {
    val view = activity.jumpStartDetectView
    // When jumpStartDetectView is null, null is passed on as the anchor.
    activity.showSceneGuide(view?.getHeadImageView())
  }
}
