/*
 * Relays a view click to the registered callback together with the position and item held at that
 * moment.
 */
package com.baidu.homework.activity.homepage2.click

import android.view.View

class ItemClickListener<T> : View.OnClickListener {

    private var callback: OnItemClickCallback<in T>? = null
    var itemClickCallback: OnItemClickCallback<in T>?
        get() = callback
        set(value) {
            callback = value
        }

    /**
     * Defaults to -1 until set.
     */
    var position: Int = -1

    var item: T? = null

    override fun onClick(v: View?) {
        if (v != null) {
            callback?.itemClick(v, position, item as T)
        }
    }
}
