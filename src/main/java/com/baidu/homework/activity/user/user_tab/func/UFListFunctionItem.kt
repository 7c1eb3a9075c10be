/*
 * Holds the display and click data for one row of a user function list. Equality, hashing and the
 * text form are written out over all ten constructor fields. Every field but itemType is var, so
 * changing one while the item sits in a hash-based set or map changes its hash code.
 */
package com.baidu.homework.activity.user.user_tab.func

import android.view.View

data class UFListFunctionItem(
    var id: Long = 0,
    var title: String = "",
    var drawableResId: Int = 0,
    val itemType: Int = 0,
    var subtext: String = "",
    var subtextShow: Boolean = true,
    var imgUrl: String = "",
    var reddotIsShow: Boolean = false,
    var jumpUrl: String = "",
    var onClickListener: View.OnClickListener,
) {
    /**
     * Two items are equal only when all ten fields match. The listener is compared with its own
     * equals, so unless its class overrides equals, both items must share the same listener
     * instance.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UFListFunctionItem) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (drawableResId != other.drawableResId) return false
        if (itemType != other.itemType) return false
        if (subtext != other.subtext) return false
        if (subtextShow != other.subtextShow) return false
        if (imgUrl != other.imgUrl) return false
        if (reddotIsShow != other.reddotIsShow) return false
        if (jumpUrl != other.jumpUrl) return false
        if (onClickListener != other.onClickListener) return false

        return true
    }

    /**
     * Folds the same fields that equals checks, using the 31 multiplier and booleans as 1 or 0, so
     * equal items hash alike.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + drawableResId
        result = 31 * result + itemType
        result = 31 * result + subtext.hashCode()
        result = 31 * result + (if (subtextShow) 1 else 0)
        result = 31 * result + imgUrl.hashCode()
        result = 31 * result + (if (reddotIsShow) 1 else 0)
        result = 31 * result + jumpUrl.hashCode()
        result = 31 * result + onClickListener.hashCode()
        return result
    }

    override fun toString(): String {
        return "UFListFunctionItem(id=$id, title=$title, drawableResId=$drawableResId, itemType=$itemType, subtext=$subtext, subtextShow=$subtextShow, imgUrl=$imgUrl, reddotIsShow=$reddotIsShow, jumpUrl=$jumpUrl, onClickListener=$onClickListener)"
    }

}
