/*
 * Starts a practice session from a web page. onAction reads module, section, question count,
 * textbook report ids, ranking and source values from the request, then opens
 * PracticeLoadingActivity with them. A moduleType of 4 ends the request without opening anything,
 * and no reply is ever sent back to the page.
 */
package com.dradenor.parent.activity.web.actions

import android.app.Activity
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.HybridWebView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.annotation.FeAction
import com.dradenor.parent.activity.practice.main.PracticeLoadingActivity
import org.json.JSONObject

/**
 * From :  前端发起练习
 */

@FeAction(name = "FeToStartPractice")
class FeToStartPracticeAction : WebAction() {

    companion object {
        /**
         * 输入传参：主观题ID
         */
        const val INPUT_PARAM_MODULE_ID = "moduleId"

        /**
         * 输入传参：主观题类型
         */
        const val INPUT_PARAM_MODULE_TYPE = "moduleType"

        /**
         * 输入传参：章节ID
         */
        const val INPUT_PARAM_SECTION_ID = "sectionId"

        /**
         * 输入传参：章节名称
         */
        const val INPUT_PARAM_SECTION_NAME = "sectionName"

        /**
         * 输入传参：题目数量
         */
        const val INPUT_PARAM_QUESTION_AMOUNT = "questionAmount"

        /**
         * 是否直接出排行榜
         */
        const val INPUT_PARAM_SHOW_RESULT_RANK = "showResultRank"

        /**
         * 输入传参：小学算数 课本id
         */
        const val INPUT_PARAM_TYPEARITHBOOKREPORT = "typeArithBookReport"

        /**
         * 输入传参：小学算数 章节id
         */
        const val INPUT_PARAM_TYPEARITHBOOKREPORTID = "typeArithBookReportId"

        /**
         * 输入传参：来源路径
         */
        const val INPUT_PARAM_FROM = "from"

        /**
         * Patch hook handed to the PatchProxy.proxy check in onAction.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onAction(activity: Activity?, params: JSONObject?, returnCallback: HybridWebView.JsCallback?) {
        // Stops when the patch handles the call or when activity or params is null.
        if (PatchProxy.proxy(arrayOf<Any?>(activity, params, returnCallback), this, changeQuickRedirect, false, 50323, arrayOf<Class<*>>(Activity::class.java, JSONObject::class.java, HybridWebView.JsCallback::class.java), Void.TYPE).isSupported || activity == null || params == null) {
            return
        }

        // optString gives an empty string for any missing key, so moduleId, sectionId and
        // sectionName are never null.
        val moduleId = params.optString(INPUT_PARAM_MODULE_ID)
        val sectionId = params.optString(INPUT_PARAM_SECTION_ID)
        val sectionName = params.optString(INPUT_PARAM_SECTION_NAME)
        // A missing or non-numeric questionAmount becomes 0 and is passed on as the string "0".
        val questionAmount = params.optInt(INPUT_PARAM_QUESTION_AMOUNT)
        // -1 marks an absent moduleType. Only 4 changes behaviour: every other value, including
        // -1, starts the practice.
        val moduleType = params.optInt(INPUT_PARAM_MODULE_TYPE, -1)
        // Both textbook report ids default to 0 when missing.
        val arithBookReport = params.optLong(INPUT_PARAM_TYPEARITHBOOKREPORT, 0L)
        val arithBookReportId = params.optLong(INPUT_PARAM_TYPEARITHBOOKREPORTID, 0L)
        //是否直接展示排行榜
        val showResultRank = params.optInt(INPUT_PARAM_SHOW_RESULT_RANK, 0)
        //来自前端的值
        val fromPageType = params.optInt(INPUT_PARAM_FROM, 12)
        if (moduleType == 4) { //该类型不发起练习
            return
        }

        // showResultRank becomes true only for exactly 1, so 2 or any other number means no
        // ranking. moduleId is already a String, so toString leaves it unchanged.
        activity.startActivity(
            PracticeLoadingActivity.createIntent(
                context = activity,
                moduleId = moduleId.toString(),
                sectionId = sectionId,
                sectionName = sectionName,
                questionAmount = questionAmount.toString(),
                from = fromPageType,
                typeArithBookReport = arithBookReport,
                typeArithBookReportId = arithBookReportId,
                showResultRank = showResultRank == 1
            )
        )
    }
}
