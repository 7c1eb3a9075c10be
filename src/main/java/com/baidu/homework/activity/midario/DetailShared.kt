package com.baidu.homework.activity.midario

import com.meituan.robust.ChangeQuickRedirect

/**
 * Hot-fix target of the book detail screen's shared ad rule: MidaRioAdController.showAd asks a
 * patch on this object (id 10055) before it applies its own rule.
 */
object DetailShared {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
