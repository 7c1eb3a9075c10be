/*
 * Callback pair fired when a scroll begins and when it ends.
 */
package com.baidu.homework.activity.index

// 滑动状态监听
interface ScrollStateListener {
    fun onScrollStart()
    fun onScrollEnd()
}
