/*
 * Shows a grade and book picker built from a panel that the web page sends as JSON in "rawData",
 * then returns the chosen book to the page. The listener is attached before the dialog opens. Only
 * onBookSelect produces a reply; showing or dismissing the dialog reports nothing. The preselected
 * entry is the panel's default book when that book has a name, otherwise one that
 * PracticeDataUtils picks from the book list using the local grade.
 */
package com.baidu.homework.activity.web.actions

import android.app.Activity
import com.baidu.homework.common.ui.widget.HybridWebView
import com.google.gson.reflect.TypeToken
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.annotation.FeAction
import com.dradenor.gson.GsonUtils
import com.dradenor.parent.activity.practice.dialog.PracticeDataUtils
import com.dradenor.parent.activity.practice.dialog.PracticeDialogHelper
import com.dradenor.parent.activity.practice.dialog.SelectData
import com.dradenor.parent.common.net.model.v1.KspracticePracticeBookPanel
import org.json.JSONObject

@FeAction(name = "app_ks_commonSelectGrade")
class CommonSelectGradeAction : WebAction() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onAction(activity: Activity?, params: JSONObject?, returnCallback: HybridWebView.JsCallback?) {
        if (PatchProxy.proxy(
                arrayOf(activity, params, returnCallback),
                this,
                changeQuickRedirect,
                false,
                13827,
                arrayOf(Activity::class.java, JSONObject::class.java, HybridWebView.JsCallback::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // A missing activity or missing params ends the call silently. A missing callback does not
        // stop the dialog, but then selections are not reported.
        if (activity == null || params == null) {
            return
        }
        val rawData = params.optString("rawData")
        // The parsed panel may be null, and in that case the dialog is never shown and no reply is
        // sent.
        val panel = GsonUtils.fromJsonSafe(
            rawData,
            object : TypeToken<KspracticePracticeBookPanel>() {}.type
        ) as KspracticePracticeBookPanel?
        val practiceDialogHelper = PracticeDialogHelper(activity, 1, 3)
        practiceDialogHelper.mOnDialogChangeListener =
            object : PracticeDialogHelper.OnDialogChangeListener {
                override fun onDialogShow() {

                }

                override fun onDialogDismiss() {

                }

                override fun onBookSelect(selectData: SelectData) {
                    val book = JSONObject()
                    val result = JSONObject()
                    book.put("gradeId", selectData.gradeId)
                    book.put("gradeName", selectData.gradeName)
                    book.put("semesterId", selectData.semesterId)
                    book.put("semesterName", selectData.semesterName)
                    book.put("bookId", selectData.bookId)
                    book.put("bookName", selectData.bookName)
                    // bookCover is always sent as an empty string. The other six fields are copied
                    // from the selection into {"book": {...}}.
                    book.put("bookCover", "")
                    result.putOpt("book", book)
                    returnCallback?.call(result)
                }
            }
        if (panel != null) {
            val bookList = panel.bookList
            // The whole book list is given to the helper before a preselection is chosen or the
            // dialog is shown.
            practiceDialogHelper.setResData(bookList)
            var data: SelectData? = null
            val book = panel.defaultBook
            // A default book whose bookName is null or empty is ignored. For example, defaultBook
            // = {bookName: ""} falls through to the local-grade lookup.
            if (book != null && !book.bookName.isNullOrEmpty()) {
                data = SelectData(
                    book.gradeId,
                    book.gradeName,
                    book.semesterId,
                    book.semesterName,
                    book.bookId,
                    book.bookName
                )
            } else {
                val bookList1 = panel.bookList
                data = PracticeDataUtils.getSelectDataWithLocalGrade(bookList1)
            }
            // If neither source gives a selection, no dialog appears and the page gets no reply.
            if (data != null) {
                practiceDialogHelper.showDialog(data)
            }
        }
    }
}
