/*
 * Holds the floating button state: None when it is absent, or Done holding the
 * KnowledgeOperatorItem to show. There is no error case.
 */
package com.baidu.homework.activity.newhomepage.knowledge.viewmodel

import com.baidu.homework.activity.newhomepage.knowledge.data.KnowledgeOperatorItem
import com.meituan.robust.ChangeQuickRedirect

sealed class HomeFloatButtonStatus {
    object None : HomeFloatButtonStatus()
    class Done(val operatorItem: KnowledgeOperatorItem): HomeFloatButtonStatus() {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }
}
