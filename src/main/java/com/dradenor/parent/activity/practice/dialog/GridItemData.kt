/*
 * Holds one grid entry, either a group header or a child, with its category type and parent id.
 * Only isSelected can change after creation.
 */
package com.dradenor.parent.activity.practice.dialog

data class GridItemData(val id: Int, val name: String, val type: Int, val itemType : Int = ITEM_TYPE_CHILD,
                        val childSize :Int = 0,
                        val parentId : Int = 0,
                        var isSelected: Boolean = false) {

    /**
     * ITEM_TYPE_GROUP and TYPE_TITLE are both 1 but apply to different fields, itemType and type.
     */
    companion object {
        const val ITEM_TYPE_GROUP = 1
        const val ITEM_TYPE_CHILD = 0
        const val TYPE_TITLE = 1
        const val TYPE_GRADE = 2
        const val TYPE_SEMESTER = 3
        const val TYPE_BOOK = 4
    }
}
