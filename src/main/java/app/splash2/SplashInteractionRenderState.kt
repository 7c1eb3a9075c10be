/*
 * Groups the views built for a splash interaction with the actions that tear them down.
 */
package app.splash2

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

data class SplashInteractionRenderState(
  val adActionView: View?,
  val notificationView: View?,
  val couponButtonView: View?,
  val slideComponentView: View?,
  val cleanupActions: List<() -> Unit>,
) {
  /**
   * Set before any action runs, so a call made from inside an action also returns early.
   */
  private var cleanedUp: Boolean = false

  // Runs the cleanup actions only once.
  fun runCleanupActions() {
    if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 28863, emptyArray<Class<*>>(), Void.TYPE).isSupported) {
      return
    }
    if (cleanedUp) {
      return
    }
    cleanedUp = true
    cleanupActions.forEach { it() }
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
