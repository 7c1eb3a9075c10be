/*
 * Immutable outcome of choosing which splash interaction parts to show, plus the patch hook field.
 */
package app.splash2

import com.meituan.robust.ChangeQuickRedirect

internal data class SplashInteractionDecision(
  val showAdAction: Boolean,
  val notificationStyle: InteractMode?,
  val couponPolicy: CouponPolicy,
  val showSlideComponent: Boolean,
  val slidePosition: String,
) {
  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
