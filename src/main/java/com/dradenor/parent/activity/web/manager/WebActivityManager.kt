/*
 * Keeps a registry of web activities in a lazily created stack, with the last element as the top.
 * Callers push an activity with pushActivity and remove it with popActivity. The finish methods
 * only call finish(); they never remove entries themselves, so removal depends on popActivity
 * being called later.
 */
package com.dradenor.parent.activity.web.manager

import android.app.Activity
import java.util.ArrayList
import java.util.Stack

object WebActivityManager {
    private var mStackAct: Stack<Activity?>? = null

    // 获取当前Activity（堆栈中最后一个压入的）
    fun currentActivity(): Activity? {
        // lastElement is the most recently pushed activity.
        return if (mStackAct != null && !mStackAct!!.isEmpty()) mStackAct!!.lastElement() else null
    }

    fun finishActivity(activity: Activity?) {
        if (activity != null) {
            activity.finish()
        }
    }

    fun finishAllActivity() {
        // Finishes every activity on the stack; each is popped later by popActivity.
        val actList = mStackAct?.let { ArrayList<Activity?>(it) } ?: return
        // Finishing runs from the top of the stack down.
        for (i in actList.indices.reversed()) {
            finishActivity(actList[i])
        }
    }

    fun finishMultiActivity(n: Int) {
        if (mStackAct != null && !mStackAct!!.isEmpty()) {
            // When n is greater than 1, the first n elements are taken from the bottom of the
            // stack, not the top; with a stack of [A,B,C] and n=2, A and B are finished.
            if (n > 1) {
                val index = mStackAct!!.size
                val deleteList = ArrayList<Activity?>(n)
                for (i in 0 until n) {
                    // An n larger than the stack size is capped at the size.
                    if (i < index) {
                        deleteList.add(mStackAct!![i])
                    }
                }
                finishActivityList(deleteList)
            } else {
                // When n is 1 or less, only the top activity is finished.
                finishActivity(currentActivity())
            }
        }
    }

    /**
     * 关闭栈中指定位置的 Activity，a 中的每个值为距栈顶的偏移（0 为栈顶）
     */
    fun finishMultiActivity(a: Array<Int?>?) {
        if (mStackAct == null || mStackAct!!.isEmpty() || a == null || a.size == 0) {
            return
        }

        val deleteList = ArrayList<Activity?>(a.size)
        val index = mStackAct!!.size

        for (i in a.indices) {
            // Each offset is converted to an index from the top; with size 3, offsets [0,2] give
            // indices 2 and 0, and a null element throws.
            val ind = index - 1 - a[i]!!
            // An offset of at least the size gives a negative index and is skipped.
            if (ind >= 0 && ind <= index) {
                deleteList.add(mStackAct!![ind])
            }
        }
        finishActivityList(deleteList)
    }

    fun popActivity(activity: Activity?) {
        if (activity != null) {
            if (mStackAct != null) {
                // Stack.remove drops only the first equal entry, so an activity pushed twice stays
                // on the stack once.
                mStackAct!!.remove(activity)
            }
        }
    }

    fun pushActivity(activity: Activity?) {
        if (mStackAct == null) {
            mStackAct = Stack()
        }
        // Nulls are accepted and stored like any other entry.
        mStackAct!!.add(activity)
    }

    private fun finishActivityList(actList: ArrayList<Activity?>) {
        for (activity in actList) {
            finishActivity(activity)
        }
    }
}
