/*
 * Builds one textbook-choice popup for a course, anchored on a view, and relays its opening, picks
 * and closing to one listener. getMenuBuilder creates and caches the popup on first use; showMenu
 * goes through it, while isShowing and dismissMenu read the cache and do nothing before it exists.
 * A pick is reported first and then closes the popup, which fires the dismiss callback.
 */
package com.dradenor.parent.activity.practice

import android.app.Activity
import android.view.View
import app.course.BookSelection
import java.io.Serializable
import textbook.choice.ItemSelectListener
import textbook.choice.TextbookChoiceMenuPopup

/**
 * 课本选择弹出菜单的创建、展开与收回
 */
class PracticeMenuHelper(private val activity: Activity, private val courseId: Int, private val bookView: View) {
    /**
     * Null until getMenuBuilder first runs, then reused for every later call.
     */
    private var menuBuilder: TextbookChoiceMenuPopup? = null
    var listener: OnBookMenuChangeListener? = null

    fun dismissMenu() {
        if (isShowing()) {
            menuBuilder?.dismiss()
        }
    }

    fun getMenuBuilder(): TextbookChoiceMenuPopup? {
        if (menuBuilder == null) {
            menuBuilder =  TextbookChoiceMenuPopup(activity).apply {
                choiceType = courseId
                anchorView = bookView
                menuClickListener = ItemSelectListener { item, _ ->
                    listener?.onBookNameSelect(item!!)
                    // Runs after onBookNameSelect, so the listener sees the pick before
                    // onMenuDismiss.
                    dismissMenu()
                }
                focusable = true
                // Reports every close, dismissMenu's included, so the listener learns of each once.
                popupWindow?.setOnDismissListener {
                    listener?.onMenuDismiss()
                }
            }
        }

        return menuBuilder
    }

    fun isShowing() = menuBuilder != null && menuBuilder!!.isShowing

    fun showMenu() {
        // The showing check makes onMenuShow fire only when the popup actually opens.
        if (getMenuBuilder() != null && !isShowing()) {
            menuBuilder?.showMenu()
            listener?.onMenuShow()
        }
    }

    interface OnBookMenuChangeListener {
        /**
         * 菜单收回
         */
        fun onMenuDismiss()

        /**
         * 菜单展开
         */
        fun onMenuShow()

        /**
         * 选择年级学期回调
         */
        fun onBookNameSelect(item: BookSelection.MajorGroup.SubjectItem)
    }

    /**
     * A process-wide singleton whose fields all start as empty strings.
     */
    object SelectedData : Serializable {
        var versionId = ""
        var bookId = ""
        var bookName = ""
        var gradeId = ""
        var gradeName = ""
        var semesterId = ""
        var semesterName = ""
    }

    object ChineseSelectedData : Serializable {
        var versionId = ""
        var bookId = ""
        var bookName = ""
        var gradeId = ""
        var gradeName = ""
        var semesterId = ""
        var semesterName = ""
    }
}
