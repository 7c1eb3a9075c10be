/*
 * Receives the wrongQuestionsTags call from a web page and pushes its filter values into
 * MistakeFilterPicker. onAction reads nine strings from the JSON params by the companion keys and
 * assigns them to the picker's fields. Only then does it call syncPickerSelections, so every
 * assignment is in place before the sync runs.
 */
package com.homework.record.errors.action

import android.app.Activity
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.HybridWebView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.annotation.FeAction
import app.pathanim.MistakeFilterPicker
import org.json.JSONObject

/**
 * 同步筛选出错误题tag的action
 */
@FeAction(name = "wrongQuestionsTags")
class WrongSelectTagsAction : WebAction() {
    /**
     * JSON keys read by onAction. Each value is fetched with optString, so a missing key does not
     * throw.
     */
    companion object {
        const val COURSE_ID = "courseId"
        const val GRADE_ID = "gradeId"
        const val SEMESTER_ID = "semesterId"
        const val MASTERY_ID = "masteryId"
        const val ERROR_SOURCE_ID = "errorSourceId"
        const val ERROR_TYPE = "errorType"
        const val REVIEW_TYPE = "reviewType"
        const val COMMENT = "comment"
        const val USER_TAG_ID = "tagIds"

        /**
         * Read by PatchProxy.proxy at the start of onAction; when the proxy reports the call as
         * supported, the rest of the body is skipped.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onAction(activity: Activity?, params: JSONObject?, returnCallback: HybridWebView.JsCallback?) {
        if (PatchProxy.proxy(
                arrayOf(activity, params, returnCallback), this, WrongSelectTagsAction.changeQuickRedirect, false, 31399,
                arrayOf(Activity::class.java, JSONObject::class.java, HybridWebView.JsCallback::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // With no params nothing is copied, and the picker keeps its previous values.
        params ?: return
        try {
            MistakeFilterPicker.apply {
                selectedSubjectId = params.optString(COURSE_ID) //科目id
                selectedGradeId = params.optString(GRADE_ID) // 年级id
                selectedSemesterId = params.optString(SEMESTER_ID) // 学期id
                subjectLabel = params.optString(MASTERY_ID) //掌握程度
                gradeLabel = params.optString(ERROR_SOURCE_ID) // 错题来源
                semesterLabel = params.optString(ERROR_TYPE) // 错题类型
                subjectHint = params.optString(REVIEW_TYPE) // 复习类型
                gradeHint = params.optString(COMMENT) // 评语
                semesterHint = params.optString(USER_TAG_ID) // 自定义标签
                syncPickerSelections()
            }
        } catch (e: Exception) {
            // An exception from the assignments or the sync is printed and swallowed, so it does
            // not propagate out of onAction.
            e.printStackTrace()
        }
    }
}
