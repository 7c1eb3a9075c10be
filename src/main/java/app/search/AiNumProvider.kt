package app.search

import com.meituan.robust.ChangeQuickRedirect

/**
 * Patch hook holder for the AI word-count text of the composition result page (patch 28309).
 * The page itself reads the text from the composition service router when no patch handles it.
 */
object AiNumProvider {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
