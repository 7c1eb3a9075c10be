/*
 * Holds a feedback id and text for a TreeItem list and exposes them as the item id and text; it
 * has no children and always reports itself unselected.
 */
package com.syronix.homework.video.clip.bean

import popup.item.TreeItem

class FeedbackListItem : TreeItem {

    var id = 0 // feedback id
    var text = ""
        set(value) {
            field = value
        }

    override fun getIItemData(): MutableList<TreeItem> {
        return ArrayList()
    }

    override fun getItemId(): Int {
        return id
    }

    override fun getItemText(): String {
        return text
    }

    /**
     * Does nothing; set the text property to change what getItemText returns.
     */
    fun setItemText(itemText:String) {
    }

    override fun getItemSelected(): Boolean {
        return false
    }

    override fun setItemSelected(itemSelected: Boolean) {

    }
}
