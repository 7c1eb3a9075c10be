package app.common

import com.meituan.robust.ChangeQuickRedirect

/**
 * The patch point of the result pages' web view release step; the step itself runs in its callers
 * (CompositionResultPagerAdapter).
 */
object WebViewReleaseHelper {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
