package app.display2

import android.content.Context

/** dp to px for this context's display; see DisplayUtils.dpToPx. */
fun Context.dpToPx(dp: Float): Int = DisplayUtils.dpToPx(this, dp)
