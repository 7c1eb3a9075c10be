/*
 * Opens the practice result screen when the web page reports a finished knowledge practice, then
 * finishes the current activity. The result param is a JSON array of answered questions, and each
 * one becomes a KnowledgeModel. rightCount, questionAmount and timeCost default to 0 when absent.
 * Section, module, homework and arithmetic book report values come from the host only when it is a
 * PracticeKnowledgeActivity; otherwise empty strings and 0 are used. The host's mFrom selects the
 * source type passed to the result page.
 */
package com.dradenor.parent.activity.web.actions

import android.app.Activity
import android.text.TextUtils
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.HybridWebView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.annotation.FeAction
import com.dradenor.parent.activity.practice.main.KnowledgeModel
import com.dradenor.parent.activity.practice.main.PracticeKnowledgeActivity
import com.dradenor.parent.activity.practice.main.UploadModel
import com.dradenor.parent.activity.practice.result.PracticeResultActivity
import org.json.JSONArray
import org.json.JSONObject

@FeAction(name = "practiceKnowledgeResult")
class PracticeKnowledgeResultAction : WebAction() {

    companion object {
		var changeQuickRedirect: ChangeQuickRedirect? = null
		const val INPUT_RESULT = "result"
		const val INPUT_RIGHT_COUNT = "rightCount"
		const val INPUT_QUESTION_AMOUNT = "questionAmount"
		const val INPUT_TIMECOST = "timeCost"

	}

    override fun onAction(activity: Activity?, params: JSONObject?, returnCallback: HybridWebView.JsCallback?) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity, params, returnCallback), this, changeQuickRedirect, false, 50354, arrayOf<Class<*>>(Activity::class.java, JSONObject::class.java, HybridWebView.JsCallback::class.java), Void.TYPE).isSupported) {
            return
        }

        if (activity == null || params == null) {
            return
        }

        val result = params.optString(INPUT_RESULT)
        val rightCount = params.optInt(INPUT_RIGHT_COUNT)
        val questionAmount = params.optInt(INPUT_QUESTION_AMOUNT)
        val mTimeCost = params.optLong(INPUT_TIMECOST)

        // An empty or missing result ends the action without opening anything or finishing the
        // host.
        if (TextUtils.isEmpty(result)) {
            return
        }

        val isPracticeKnowledgeActivity = activity is PracticeKnowledgeActivity
        val sectionId = if (isPracticeKnowledgeActivity) (activity as PracticeKnowledgeActivity).sectionId else ""
        val sectionName = if (isPracticeKnowledgeActivity) (activity as PracticeKnowledgeActivity).sectionName else ""
        val moduleId = if (isPracticeKnowledgeActivity) (activity as PracticeKnowledgeActivity).moduleId else ""

        // source type of the result page: 4 when not opened from the knowledge page
        val practiceSource = if (isPracticeKnowledgeActivity) {
            // Only 6 and 8 pass through unchanged; any other mFrom, for example 7, becomes 10.
            when ((activity as PracticeKnowledgeActivity).mFrom) {
                6 -> 6
                8 -> 8
                else -> 10
            }
        } else 4
        val homeworkId = if (isPracticeKnowledgeActivity) (activity as PracticeKnowledgeActivity).mHomeWorkId else 0L
        val typeArithBookReport = if (isPracticeKnowledgeActivity) (activity as PracticeKnowledgeActivity).mTypeArithBookReport else 0L
        val typeArithBookReportId = if (isPracticeKnowledgeActivity) (activity as PracticeKnowledgeActivity).mTypeArithBookReportId else 0L
        val data = ArrayList<KnowledgeModel>()

        // JSONArray throws JSONException if result is not a JSON array, and the exception leaves
        // onAction before the result page starts.
        val array = JSONArray(result)

        for (i in 0 until array.length()) {
            val item = array.getJSONObject(i)
            // getString and getInt throw when a key is missing, so every item must carry all
            // twelve fields; a single incomplete item aborts the whole action.
            val tid = item.getString("tid")
            val type = item.getInt("type")
            val question = item.getString("question")
            val answer = item.getString("answer")
            val userAnswer = item.getString("userAnswer")
            val isCorrect = item.getInt("isCorrect")
            val voiceUrl = item.getString("voiceUrl")
            val options = item.getString("options")
            val parsing = item.getString("parsing")
            val latexType = item.getInt("latexType")
            val arrangeType = item.getInt("arrangeType")
            val contentType = item.getInt("contentType")


            // The constructor takes voiceUrl right after answer, and userAnswer and isCorrect
            // last, which differs from the read order above.
            val tModel = KnowledgeModel(
                tid,
                type,
                question,
                answer,
                voiceUrl,
                options,
                parsing,
                latexType,
                arrangeType,
                contentType,
                userAnswer,
                isCorrect)
            data.add(tModel)
        }
        // Source 8 is labelled taskPractice, while 4, 6 and 10 all map to practice.
        val source = if (practiceSource == 8) "taskPractice" else "practice"

        // questionAmount is passed as text, so 10 becomes "10". The answered questions travel
        // inside an UploadModel together with the time cost.
        activity.startActivity(PracticeResultActivity.createIntent(
                activity,
                moduleId,
                sectionId,
                sectionName,
                rightCount,
                questionAmount.toString(),
                UploadModel(null, null, data, mTimeCost),
                "1",
                source,
                practiceSource, false, false, homeWorkId = homeworkId,
                typeArithBookReport = typeArithBookReport, typeArithBookReportId = typeArithBookReportId))
        // The host is finished after the result page starts, so leaving the result page does not
        // return to it.
        activity.finish()
    }
}
