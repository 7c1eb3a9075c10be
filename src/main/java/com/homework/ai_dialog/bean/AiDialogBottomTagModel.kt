/*
 * Wraps the list of bottom tags in a serializable data class and overrides toString, hashCode and
 * equals. Each of the three first offers the call to PatchProxy and returns its result when one is
 * reported. Otherwise each works only from tagList, so two models match exactly when their lists
 * match.
 */
package com.homework.ai_dialog.bean

import com.baidu.homework.common.utils.INoProguard
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.io.Serializable

data class AiDialogBottomTagModel constructor(
    val tagList: List<AiDialogBottomTagItem>
) : Serializable,
    INoProguard {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun toString(): String {
        val patchProxyResult = PatchProxy.proxy(
            arrayOfNulls<Any>(0),
            this,
            changeQuickRedirect,
            false,
            26110,
            arrayOfNulls<Class<*>>(0),
            String::class.java
        )
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as String
        } else {
            "AiDialogBottomTagModel(tagList=$tagList)"
        }
    }

    /**
     * Delegates to the list's hash, which combines each item's identity-based hash, so it stays
     * consistent with equals.
     */
    override fun hashCode(): Int {
        val patchProxyResult = PatchProxy.proxy(
            arrayOfNulls<Any>(0),
            this,
            changeQuickRedirect,
            false,
            26111,
            arrayOfNulls<Class<*>>(0),
            Int::class.javaPrimitiveType
        )
        return if (patchProxyResult.isSupported) {
            (patchProxyResult.result as Int).toInt()
        } else {
            tagList.hashCode()
        }
    }

    /**
     * List equality compares items with AiDialogBottomTagItem.equals, which that class does not
     * override. Two models built with separate but identical tags are therefore unequal; only
     * models holding the same item objects in the same order compare equal.
     */
    override fun equals(other: Any?): Boolean {
        val patchProxyResult = PatchProxy.proxy(
            arrayOf(other),
            this,
            changeQuickRedirect,
            false,
            26112,
            arrayOf(Any::class.java),
            Boolean::class.javaPrimitiveType
        )
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Boolean
        } else if (this === other) {
            return true
        } else {
            if (other !is AiDialogBottomTagModel) {
                return false
            } else {
                val other2: AiDialogBottomTagModel = other as AiDialogBottomTagModel
                if (tagList == other2.tagList) {
                    return true
                } else {
                    return false
                }
            }
        }
    }
}
