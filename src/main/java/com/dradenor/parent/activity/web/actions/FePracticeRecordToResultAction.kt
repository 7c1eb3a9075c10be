/*
 * Takes a practice record sent by a web page and opens the native practice result screen for it.
 * onAction parses the recordResultJson string into a PracticeExerciseDetail with Gson and passes
 * it through CryptoHelper.decryptObject. It then copies the record's question, shushi and
 * knowledge lists into AnswerRecordModel, ShuShiModel and KnowledgeModel lists. Those lists and
 * the time cost are wrapped in an UploadModel, which goes with the section's counts and titles
 * into PracticeResultActivity.createIntent before the activity is started.
 */
package com.dradenor.parent.activity.web.actions

import android.app.Activity
import android.text.TextUtils
import app.task3.CryptoHelper
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.HybridWebView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.annotation.FeAction
import com.dradenor.parent.activity.practice.main.AnswerRecordModel
import com.dradenor.parent.activity.practice.main.ImageInfo
import com.dradenor.parent.activity.practice.main.KnowledgeModel
import com.dradenor.parent.activity.practice.main.ShuShiItem
import com.dradenor.parent.activity.practice.main.ShuShiModel
import com.dradenor.parent.activity.practice.main.ShuShiRow
import com.dradenor.parent.activity.practice.main.UploadModel
import com.dradenor.parent.activity.practice.result.PracticeResultActivity
import com.dradenor.parent.activity.record.PracticeExerciseDetail
import jsonadapter.GsonHolder
import org.json.JSONObject

/**
 * From :  成绩单跳回练习结果页
 */

@FeAction(name = "fePracticeRecordToResult")
class FePracticeRecordToResultAction : WebAction() {

    companion object {
        /**
         * 输入传参：JSON 字符串
         */
        const val INPUT_PARAM_RECORD_RESULT_JSON = "recordResultJson"

        /**
         * Patch hook handed to the PatchProxy.proxy check in onAction.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onAction(activity: Activity?, params: JSONObject?, returnCallback: HybridWebView.JsCallback?) {
        // Stops without navigating when the patch handles the call or when activity or params is
        // null; returnCallback is never called, so the page gets no reply either way.
        if (PatchProxy.proxy(arrayOf<Any?>(activity, params, returnCallback), this, changeQuickRedirect, false, 50322, arrayOf<Class<*>>(Activity::class.java, JSONObject::class.java, HybridWebView.JsCallback::class.java), Void.TYPE).isSupported || activity == null || params == null) {
            return
        }

        val recordResultJson = params.optString(INPUT_PARAM_RECORD_RESULT_JSON)
        // optString gives an empty string for an absent key, so a request without the record opens
        // nothing.
        if (TextUtils.isEmpty(recordResultJson)) {
            return
        }

        var practiceExerciseDetail: PracticeExerciseDetail? = null
        // If Gson parsing throws, the variable stays null and the method returns below. If only
        // decryption throws, the undecrypted parse result is kept and used.
        try {
            practiceExerciseDetail = GsonHolder.getGson().fromJson(recordResultJson, PracticeExerciseDetail::class.java)
            practiceExerciseDetail = CryptoHelper.INSTANCE.decryptObject(practiceExerciseDetail)
        } catch (e: Exception) {
            //出错时保留已得到的结果
        }

        // A failed parse, a null result from decryption or a record with no detail all end the
        // action silently.
        val detail = practiceExerciseDetail?.detail ?: return

        // An empty or null list becomes null, not an empty list, so UploadModel receives null for
        // each section the record lacks.
        val answerList = if (detail.questionList?.size ?: 0 > 0) {
            val answerArray = arrayListOf<AnswerRecordModel>()
            // Each question becomes one AnswerRecordModel: a null userAnswer is stored as an empty
            // string, the sixth field is always empty, and the images are keyed by their pos.
            detail.questionList.forEach {
                // The linked map keeps images in list order. Two images with the same pos keep
                // only the later url.
                val map = linkedMapOf<String, ImageInfo>()
                it.imageList.forEach { item ->
                    val imageInfo = ImageInfo(item.url, "", "")
                    map[item.pos] = imageInfo
                }
                ///答案记录信息
                val answer = AnswerRecordModel(
                    it.tid,
                    it.type,
                    it.question,
                    it.answer,
                    it.userAnswer ?: "",
                    "",
                    it.isCorrect,
                    map
                )
                answerArray.add(answer)
            }
            answerArray
        } else {
            null
        }

        val shuShiList = if (detail.shushiList?.size ?: 0 > 0) {
            val shuShiArray = arrayListOf<ShuShiModel>()
            // Each shushi model is copied level by level: rows keep their rowType, and each column
            // keeps only content, userAnswer and imageUrl.
            detail.shushiList.forEach { model ->
                val rows = arrayListOf<ShuShiRow>()
                model.rows.forEach { row ->
                    val items = arrayListOf<ShuShiItem>()
                    row.cols.forEach { item ->
                        items.add(
                            ShuShiItem(
                                content = item.content,
                                userAnswer = item.userAnswer,
                                imageUrl = item.imageUrl
                            )
                        )
                    }
                    rows.add(ShuShiRow(row.rowType, items))
                }
                shuShiArray.add(
                    ShuShiModel(
                        tid = model.tid,
                        question = model.question,
                        answer = model.answer,
                        type = model.type,
                        isCorrect = model.isCorrect,
                        rows = rows
                    )
                )
            }
            shuShiArray
        } else {
            null
        }

        // Knowledge items are copied field for field. As with the other two lists, an empty or
        // null list becomes null.
        val knowledgeList = if (detail.knowledgeList?.size ?: 0 > 0) {
            val knowledgeArray = arrayListOf<KnowledgeModel>()
            detail.knowledgeList.forEach {
                knowledgeArray.add(
                    KnowledgeModel(
                        tid = it.tid,
                        type = it.type,
                        question = it.question,
                        answer = it.answer,
                        voiceUrl = it.voiceUrl,
                        options = it.options,
                        parsing = it.parsing,
                        latexType = it.latexType,
                        arrangeType = it.arrangeType,
                        contentType = it.contentType,
                        userAnswer = it.userAnswer,
                        isCorrect = it.isCorrect
                    )
                )
            }
            knowledgeArray
        } else null

        // timeCost is taken from the record's timeCostMs value as it stands.
        val uploadModel = UploadModel(
            data = answerList,
            shuShiData = shuShiList,
            knowledgeData = knowledgeList,
            timeCost = detail.timeCostMs
        )

        // rightCount receives the correct count, and questionAmount receives the total as a
        // string. For example, 8 right out of 10 gives rightCount 8 and questionAmount "10".
        // isShuShi is true only when dataType is 0.
        val intent = PracticeResultActivity.createIntent(
            context = activity,
            moduleId = "",
            sectionId = detail.sectionId.toString(),
            sectionName = detail.sectionName,
            rightCount = detail.correctAmount,
            questionAmount = detail.totalAmount.toString(),
            upload = uploadModel,
            exerciseType = "1",
            page = "record",
            from = 2,
            isShuShi = detail.dataType == 0,
            mainTitleType = detail.mainTitleType,
            lastSpeed = detail.lastSpeed
        )
        // moduleName is added as its own extra under INPUT_MODULE_NAME once the intent is built,
        // while moduleId is passed as an empty string.
        intent.putExtra("INPUT_MODULE_NAME", detail.moduleName)
        activity.startActivity(intent)
    }
}
