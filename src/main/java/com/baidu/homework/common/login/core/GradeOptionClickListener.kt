/*
 * Passes a click to the adapter's listener, if one is set, with this option's position and title;
 * a null title throws.
 */
package com.baidu.homework.common.login.core

import android.view.View

class GradeOptionClickListener(

    val adapter: RegisterSelectGradeAdapter, // 适配器引用
    val position: Int,
    val title: String?

) : View.OnClickListener {

    override fun onClick(view: View?) {
        adapter.listener?.onSelected(position, title!!)
    }
}
