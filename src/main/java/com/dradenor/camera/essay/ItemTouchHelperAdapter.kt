/*
 * Declares callbacks for moving an item between two positions and dismissing one, each receiving a
 * mode value.
 */
package com.dradenor.camera.essay

interface ItemTouchHelperAdapter {

    fun onItemMove(mode: Int, fromPosition: Int, toPosition: Int)
    fun onItemDismiss(mode: Int, position: Int)
}
