/*
 * Global switches; log gates the debug branch in height notifications.
 */
package com.dradenor.keyboardprovider.debug

import com.meituan.robust.ChangeQuickRedirect

object KeyboardDebug {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    var debug = false
    var log = false
}
