package root

import com.meituan.robust.ChangeQuickRedirect

/**
 * The hot-fix hook of the su-binary scan that its callers run inline; a patch on it can answer
 * whether su is there.
 */
object RootChecker {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
