/*
 * Lets RecyclerView's DiffUtil compare two lists of scene models of any type.
 */
package com.dradenor.jump.utils

import androidx.recyclerview.widget.DiffUtil

class SceneDiffUtil(private val oldModels: List<Any>, private val newModels: List<Any>) :
    DiffUtil.Callback() {

    override fun getOldListSize() = oldModels.size

    override fun getNewListSize() = newModels.size

    /**
     * Any two items of the same runtime class count as the same item, so same-class entries are
     * matched and checked with equals for changes rather than removed and inserted.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int):
            Boolean = oldModels[oldItemPosition].javaClass ==
            newModels[newItemPosition].javaClass

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int):
            Boolean = oldModels[oldItemPosition] == newModels[newItemPosition]

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        return super.getChangePayload(oldItemPosition, newItemPosition)
    }
}
