/*
 * Defines integer state codes (-1, then 1 to 4, with 0 unused) and a null-tolerant extension that
 * writes one into a PtrStateViewModel's state value.
 */
package com.baidu.homework.activity.newhomepage.viewmodel

import com.baidu.homework.components.refresh.PtrStateViewModel

const val Default: Int = -1

const val OnUIReset: Int = 1

const val OnUIRefreshPrepare: Int = 2

const val OnUIRefreshBegin: Int = 3

const val OnUIRefreshComplete: Int = 4

/**
 * Does nothing on a null receiver; any Int is stored, not only the constants above.
 */
fun PtrStateViewModel?.safeSetPtrState(ptrState: Int) {
    this?.let {
        it.state.value = ptrState
    }
}
