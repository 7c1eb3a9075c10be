/*
 * Declares a single no-argument callback fired when an item is clicked.
 */
package com.baidu.homework.activity.discover.newdiscover.prac.recommend2_frag.holder

interface ItemClickListener {
    fun itemClick()
}
