package wechat

import com.meituan.robust.ChangeQuickRedirect

/**
 * The hot-fix hook of the WeChat request step (a message opened from WeChat) that
 * WXEntryActivity.onReq runs inline; a patch on it can take over that step.
 */
object WxRequestHandler {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
