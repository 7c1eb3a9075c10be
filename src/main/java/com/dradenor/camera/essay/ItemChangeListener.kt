package com.dradenor.camera.essay

/**
 * Told by [PicAdapter] after a picture was removed from the list.
 */
interface ItemChangeListener {
    fun onItemRemoveEnd(position: Int)
}
