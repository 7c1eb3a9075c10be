/*
 * Single-method callback through which a caller passes a changed integer index.
 */
package com.baidu.homework.activity.discover.newdiscover.prac.recommend2_frag

interface IndexListener {
    fun onIndexChanged(i: Int)
}
