package ad.click

import com.meituan.robust.ChangeQuickRedirect

/** Hot-fix hook of the click report's request step (AdClickRequestAction). */
object RequestDispatcher {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
