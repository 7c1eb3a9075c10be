package com.baidu.homework.activity.discover.newdiscover.prac.recommend2_frag

/**
 * Receives the index i that was selected.
 */
interface IndexListener {
    fun onIndexSelected(i: Int)
}
