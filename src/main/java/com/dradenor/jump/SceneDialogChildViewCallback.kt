/*
 * Handles a scene picked in the scene popup. It logs the pick, then either opens the scene's web
 * page or applies the scene to the activity header.
 */
package com.dradenor.jump

import android.widget.PopupWindow
import com.dradenor.jump.models.JumpScene
import com.dradenor.jump.router.SRouter
import com.dradenor.jump.utils.log
import kotlin.jvm.internal.Lambda

internal

class SceneDialogChildViewCallback(
    private val activity: JumpBaseActivity,
    private val pop: PopupWindow
) : Lambda<Unit>(1), (JumpScene) -> Unit {
  public override fun invoke(model: JumpScene) {
    "EUE_029".log()
    if (!model.hasGet) {
      // A scene without hasGet and with an empty jumpUrl does nothing, so the popup stays open.
      if (model.jumpUrl.isNotEmpty()) {
        SRouter.startWebActivity(activity, model.jumpUrl)
        pop.dismiss()
      }
      return
    }
    // Only a scene that has hasGet set becomes the header scene.
    activity.updateHeadScene(model)
    pop.dismiss()
  }
}
