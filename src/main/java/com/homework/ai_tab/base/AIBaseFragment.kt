/*
 * Open fragment base extending LazyLoadBaseFragment that adds only a static changeQuickRedirect
 * field.
 */
package com.homework.ai_tab.base

import com.meituan.robust.ChangeQuickRedirect

open class AIBaseFragment: LazyLoadBaseFragment() {
    companion object{
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }
}
