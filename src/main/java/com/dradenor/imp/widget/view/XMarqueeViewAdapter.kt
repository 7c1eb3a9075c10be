package com.dradenor.imp.widget.view

import android.view.View

/**
 * Makes and fills the item views of an XMarqueeView, one for each of datas.
 */
abstract class XMarqueeViewAdapter<T>(private val items: List<T>?) {

    open fun getItemCount(): Int = items?.size ?: 0

    abstract fun onCreateView(parent: XMarqueeView?): View

    abstract fun onBindView(parent: View?, view: View?, position: Int)
}
