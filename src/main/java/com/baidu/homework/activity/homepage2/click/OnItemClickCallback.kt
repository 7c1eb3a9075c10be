package com.baidu.homework.activity.homepage2.click

import android.view.View

/**
 * A single-method interface, so callers can pass a lambda as the click callback.
 */
fun interface OnItemClickCallback<T> {

    /**
     * @param clickView 被点击的View
     * @param position 点击的Item位置
     * @param entity 点击的Item
     */
    fun itemClick(clickView: View, position: Int, entity: T)

}
