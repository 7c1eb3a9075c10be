/*
 * A single-method callback interface whose implementers supply onLoadMore, which takes no
 * arguments.
 */
package com.syronix.homework.video.clip.ui.adapter

interface OnLoadMoreListener {
    fun onLoadMore()
}
