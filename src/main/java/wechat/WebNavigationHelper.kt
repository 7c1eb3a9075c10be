package wechat

import com.meituan.robust.ChangeQuickRedirect

/**
 * The hot-fix hook of the web navigation steps (open a window, open the WeChat service chat) that
 * their callers run inline; a patch on it can take over those steps.
 */
object WebNavigationHelper {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
