/*
 * Turns View clicks into ItemClick calls, forwarding the stored position and entity.
 */
package com.baidu.homework.activity.homepage2.itemlistener

import android.view.View

class ItemClickListener<T>: View.OnClickListener {

    var entity: T? = null
    /**
     * Stays -1 until a caller sets it.
     */
    var position = -1
    var itemClick: ItemClick<T>? = null

    override fun onClick(v: View?) {
        if (v == null) return
        itemClick?.itemClick(v, position, entity)
    }

}
