/*
 * A click callback receiving the view, the position and an optional entity; it is contravariant in
 * T.
 */
package com.baidu.homework.activity.homepage2.itemlistener

import android.view.View

interface ItemClick<in T> {

    fun itemClick(clickView: View, position: Int, entity: T?)

}
