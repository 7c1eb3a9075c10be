/*
 * Represents whether a floating button has data: Success wraps one operator item, and Empty is a
 * shared singleton.
 */
package com.baidu.homework.activity.newhomepage.knowledge.viewmodel

import com.baidu.homework.activity.newhomepage.knowledge.data.KnowledgeOperatorItem

sealed class FloatButtonStatus {
    class Success(val operatorItem: KnowledgeOperatorItem) : FloatButtonStatus()
    object Empty : FloatButtonStatus()
}
