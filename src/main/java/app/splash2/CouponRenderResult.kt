/*
 * Holds a coupon's root layout and its optional button view.
 */
package app.splash2

import android.view.View
import android.widget.LinearLayout

data class CouponRenderResult(
    val rootView: LinearLayout,
    val buttonView: View?
)
