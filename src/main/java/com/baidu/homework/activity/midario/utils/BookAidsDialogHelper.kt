package com.baidu.homework.activity.midario.utils

import com.meituan.robust.ChangeQuickRedirect

/**
 * The hot-fix hook of the book aids bottom dialog that the book detail's menu opens
 * (ViewClickDispatcher); the dialog itself is built by its caller.
 */
object BookAidsDialogHelper {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
