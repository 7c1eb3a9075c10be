/*
 * Converts practice data between server response items, in-app model objects and org.json
 * payloads, and holds shared integer and string constants. The get*Models functions turn response
 * lists into QuestionModel, KnowledgeModel and ShuShiModel lists, queueing voice media for
 * questions along the way. The translate* functions later serialise those models, with the user's
 * answers, into JSONArray or JSONObject bodies. Each translator wraps one element per try block,
 * so an element whose put throws JSONException is logged and left out while the rest still go into
 * the array. The object keeps no state besides wrongbookisClear, so its functions can be called in
 * any order.
 */
package com.dradenor.parent.activity.practice.main

import android.text.TextUtils

import com.dradenor.parent.common.net.model.v1.ParentarithPracticeQuestions
import com.dradenor.parent.utils.media.MediaDownloadUtil

import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object PracticeHelper {

    /**
     * Integer origin codes run 1 to 10 and then 12 and 13, so 11 is not assigned among these
     * constants.
     */
    const val FROM_PRACTICE_HOME = 1
    const val FROM_PRACTICE_RECORD = 2
    const val FROM_PRACTICE_RESULT = 3
    const val FROM_PRACTICE_MAIN = 4
    const val FROM_PRACTICE_TAB = 5
    const val FROM_WRONG_BOOK = 6
    const val FROM_PRACTICE_TINGSUAN = 7
    const val FROM_CLASS_STUDENT_SUBMIT_TASK_PRACTICE = 8 //班级学生提交作答
    const val FROM_CLASS_STUDENT_CHECK_TASK_RESUIT = 9 //班级学生查看结果页
    const val FROM_PRACTICE_TKNOWLEDGE = 10

    const val FROM_PRACTICE_FE = 12  //摸底练习
    const val FROM_CORRECT_RESULT = 13   //正确率逻辑   个人成就动态分页

    //结果页
    const val PRACTICE_CARD_MODULE_TYPE_ORAL_EXERCISE = 1
    /**
     * Module type codes, numbered 1 to 5, in the same integer space as the origin codes above, so
     * a value alone does not tell the two sets apart.
     */
    const val PRACTICE_CARD_MODULE_TYPE_UNIT_CONVERSION = 2
    const val PRACTICE_CARD_MODULE_TYPE_SHU_SHI = 3
    const val PRACTICE_CARD_MODULE_TYPE_TING_SUAN = 4
    const val PRACTICE_CARD_MODULE_TYPE_KNOWLEDGE = 5


    /**
     * String page keys, compared as exact case-sensitive text wherever they are matched.
     */
    const val PRACTICE_RESULT_PAGE_PRACTICE = "practice"  //口算训练
    const val PRACTICE_RESULT_PAGE_REVISE = "revise"  //订正
    const val PRACTICE_RESULT_PAGE_RECORD = "record"  //我的口算记录
    const val PRACTICE_RESULT_PAGE_TASK_PRACTICE = "taskPractice"  //班级学生提交作答
    const val PRACTICE_RESULT_PAGE_TASK_RECORD = "taskRecord"  //班级学生提交作答
    const val PRACTICE_RESULT_PAGE_TEACHER_TASK_RECORD = "teacherTaskRecord"  //班级老师提交作答

    /**
     * Process-wide mutable string on the singleton; the custom setter only stores the value, so
     * reads see the last assignment from any caller.
     */
    var wrongbookisClear = ""
        set(value) {
            field = value
        }

    @JvmStatic
    fun translateAnswerRecords(
        questions: List<AnswerRecordModel>?,
        uploadImage: Boolean = false
    ): JSONArray? {
        // A null list yields null, while an empty list yields an empty JSONArray, so callers can
        // tell "no data" from "no answers".
        if (questions != null) {
            val jsonArray = JSONArray()
            for (model in questions) {
                val jsonObj = JSONObject()
                // A JSONException here skips only this record: jsonObj is appended after all its
                // puts, so a half-filled object never reaches the array.
                try {
                    jsonObj.put("tid", model.tid)
                    jsonObj.put("type", model.type)
                    jsonObj.put("question", model.question)
                    jsonObj.put("answer", model.answer)
                    jsonObj.put("userAnswer", model.userAnswer)
                    jsonObj.put("multiAnswer", model.multiAnswer)
                    jsonObj.put("isCorrect", model.isCorrect)
                    // The imageList key is omitted entirely when there are no images, rather than
                    // being sent as an empty array.
                    if (model.imageList.isNotEmpty()) {
                        val imageListArray = JSONArray()
                        // Each entry is destructured into a step number and an image, but only the
                        // image's fields are written, so the step number never reaches the JSON.
                        // The array order follows the iteration order of imageList.
                        for ((stepNum, stepImage) in model.imageList) {
                            val stepImageObj = JSONObject()
                            stepImageObj.put("url", stepImage.url)
                            // The base64 payload is added only when uploadImage is true; otherwise
                            // each image object carries just its url.
                            if (uploadImage) {
                                stepImageObj.put("imageBase64", stepImage.imageBase64)
                            }
                            imageListArray.put(stepImageObj)
                        }
                        jsonObj.put("imageList", imageListArray)
                    }
                    jsonArray.put(jsonObj)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            return jsonArray
        }
        return null
    }

    @JvmStatic
    fun translateKnowledgeAnswerRecords(
        questions: List<KnowledgeModel>?,
        isReport: Boolean = false
    ): JSONArray? {
        if (questions != null) {
            val jsonArray = JSONArray()
            for (model in questions) {
                val jsonObj = JSONObject()
                try {
                    // isReport selects a reduced record of tid, type, userAnswer and isCorrect.
                    // The full branch adds the question content, options, parsing and the display
                    // fields.
                    if (isReport) {
                        jsonObj.put("tid", model.tid)
                        jsonObj.put("type", model.type)
                        jsonObj.put("userAnswer", model.userAnswer)
                        jsonObj.put("isCorrect", model.isCorrect)
                    } else {
                        jsonObj.put("tid", model.tid)
                        jsonObj.put("type", model.type)
                        jsonObj.put("question", model.question)
                        jsonObj.put("answer", model.answer)
                        jsonObj.put("voiceUrl", model.voiceUrl)
                        jsonObj.put("options", model.options)
                        jsonObj.put("parsing", model.parsing)
                        jsonObj.put("latexType", model.latexType)
                        jsonObj.put("arrangeType", model.arrangeType)
                        jsonObj.put("contentType", model.contentType)
                        jsonObj.put("userAnswer", model.userAnswer)
                        jsonObj.put("isCorrect", model.isCorrect)
                    }
                    jsonArray.put(jsonObj)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            return jsonArray
        }
        return null
    }

    @JvmStatic
    @JvmOverloads
    fun translateJson(
        questions: MutableList<QuestionModel>?,
        sectionId: String? = null
    ): JSONObject? {
        // A null question list makes translateQuestions return null, and this method returns null
        // too. An empty list still produces an object whose questionList is an empty array.
        val jsonArray = translateQuestions(questions)
        if (jsonArray != null) {
            try {
                val jsonObj = JSONObject()
                jsonObj.put("questionList", jsonArray)
                // A null sectionId is sent as an empty string, so the key is always present.
                jsonObj.put("sectionId", sectionId ?: "")
                return jsonObj
            } catch (e: JSONException) {
                e.printStackTrace()
                return null
            }
        }
        return null
    }

    @JvmStatic
    @JvmOverloads
    fun translateJsonOld(
        questions: MutableList<QuestionModel>?,
        chapterId: String? = null,
        chapterName: String? = null,
        missionId: String? = null,
        missionName: String? = null,
        gradeId: String? = null,
        gradeName: String? = null
    ): JSONObject? {
        // The older format uses different keys ("exerciseList", "qid", "content") and sends answer
        // as an array built by translateAnswer instead of a raw string.
        val jsonArray = translateQuestionsOld(questions)
        if (jsonArray != null) {
            try {
                val jsonObj = JSONObject()
                jsonObj.put("exerciseList", jsonArray)

                // Every metadata field defaults to an empty string, so all six keys always appear
                // even when the Java overload omits them.
                jsonObj.put("chapterId", chapterId ?: "")
                jsonObj.put("chapterName", chapterName ?: "")
                jsonObj.put("missionId", missionId ?: "")
                jsonObj.put("missionName", missionName ?: "")
                jsonObj.put("gradeId", gradeId ?: "")
                jsonObj.put("gradeName", gradeName ?: "")
                return jsonObj
            } catch (e: JSONException) {
                e.printStackTrace()
                return null
            }
        }
        return null
    }

    @JvmStatic
    @JvmOverloads
    fun translateKnowledgeJson(
        questions: List<KnowledgeModel>? = null,
        sectionId: String = ""
    ): JSONObject? {
        // Unlike translateJson, both null and empty input return null here, so no object with an
        // empty knowledgeList is ever produced.
        if (questions.isNullOrEmpty()) {
            return null
        }
        val jsonArray = JSONArray()
        for (model in questions) {
            val jsonObj = JSONObject()
            try {
                jsonObj.put("tid", model.tid)
                jsonObj.put("type", model.type)
                jsonObj.put("question", model.question)
                jsonObj.put("answer", model.answer)
                jsonObj.put("voiceUrl", model.voiceUrl)
                jsonObj.put("options", model.options)
                jsonObj.put("parsing", model.parsing)
                jsonObj.put("latexType", model.latexType)
                jsonObj.put("arrangeType", model.arrangeType)
                jsonObj.put("contentType", model.contentType)
                jsonObj.put("userAnswer", model.userAnswer)
                jsonObj.put("isCorrect", model.isCorrect)
                jsonArray.put(jsonObj)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        // Wrapping the finished array can still throw JSONException; in that case the method
        // returns null instead of a partial object.
        return try {
            val jsonObj = JSONObject()
            jsonObj.put("knowledgeList", jsonArray)
            jsonObj.put("sectionId", sectionId)
            jsonObj
        } catch (e: JSONException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * This builds the per-question array for translateJson and sends answer and multiAnswer as
     * stored, without splitting them.
     */
    private fun translateQuestions(questions: MutableList<QuestionModel>?): JSONArray? {
        if (questions != null) {
            val jsonArray = JSONArray()
            for (model in questions) {
                val jsonObj = JSONObject()
                try {
                    jsonObj.put("tid", model.tid)
                    jsonObj.put("type", model.type)
                    jsonObj.put("question", model.question)
                    jsonObj.put("answer", model.answer)
                    jsonObj.put("multiAnswer", model.multiAnswer)
                    jsonObj.put("voiceUrl", model.voiceUrl)
                    jsonArray.put(jsonObj)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            return jsonArray
        }
        return null
    }

    /**
     * This is the array builder for translateJsonOld. A model's tid is written under "qid" and its
     * question under "content".
     */
    private fun translateQuestionsOld(questions: MutableList<QuestionModel>?): JSONArray? {
        if (questions != null) {
            val jsonArray = JSONArray()
            for (model in questions) {
                val jsonObj = JSONObject()
                try {
                    jsonObj.put("qid", model.tid)
                    jsonObj.put("type", model.type)
                    jsonObj.put("content", model.question)
                    jsonObj.put("answer", translateAnswer(model.answer))
                    jsonArray.put(jsonObj)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            return jsonArray
        }
        return null
    }

    @JvmStatic
    fun translateShushiAnswerRecords(
        shushi: List<ShuShiModel>?,
        uploadImage: Boolean = false
    ): JSONArray? {
        // Each model becomes a nested structure of rows, each holding its cols. A JSONException at
        // any depth drops the whole model, because jsonObj is appended only after all its rows are
        // built.
        if (shushi != null) {
            val jsonArray = JSONArray()
            for (model in shushi) {
                val jsonObj = JSONObject()
                try {
                    jsonObj.put("tid", model.tid)
                    jsonObj.put("type", model.type)
                    jsonObj.put("question", model.question)
                    jsonObj.put("answer", model.answer)
                    jsonObj.put("isCorrect", model.isCorrect)
                    val rowArray = JSONArray()
                    for (row in model.rows) {
                        val rowObj = JSONObject()
                        val itemArray = JSONArray()
                        for (item in row.cols) {
                            val itemObj = JSONObject()
                            itemObj.put("content", item.content)
                            // TextUtils.isEmpty is true for null and for "", so missing answers
                            // and images leave their keys out instead of writing empty values.
                            if (!TextUtils.isEmpty(item.userAnswer)) {
                                itemObj.put("userAnswer", item.userAnswer)
                            }
                            if (!TextUtils.isEmpty(item.imageUrl)) {
                                itemObj.put("imageUrl", item.imageUrl)
                            }
                            // Like translateAnswerRecords, base64 image data is included only when
                            // uploadImage is set, and only for items that have it.
                            if (uploadImage && !TextUtils.isEmpty(item.imageBase64)) {
                                itemObj.put("imageBase64", item.imageBase64)
                            }
                            itemArray.put(itemObj)
                        }
                        // rowType is written after the cols are collected, but JSONObject keys are
                        // unordered, so the sequence of these puts does not change the payload.
                        rowObj.put("rowType", row.rowType)
                        rowObj.put("cols", itemArray)
                        rowArray.put(rowObj)
                    }
                    jsonObj.put("rows", rowArray)
                    jsonArray.put(jsonObj)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            return jsonArray
        }
        return null
    }

    /**
     * 写死第一道题的做法提示
     */
    fun foundShuShiGuideData(): ShuShiModel {
        // Builds a fixed four-row sample: two operand rows of type 1, an empty row of type 3, and
        // a result row of type 2 holding "#", "6", "7".
        val items = mutableListOf<ShuShiRow>()
        val list1 = mutableListOf<ShuShiItem>()
        list1.add(ShuShiItem("#"))
        list1.add(ShuShiItem("3"))
        list1.add(ShuShiItem("5"))
        items.add(ShuShiRow(1, list1))

        val list2 = mutableListOf<ShuShiItem>()
        list2.add(ShuShiItem("+"))
        list2.add(ShuShiItem("3"))
        list2.add(ShuShiItem("2"))
        items.add(ShuShiRow(1, list2))

        val list3 = mutableListOf<ShuShiItem>()
        items.add(ShuShiRow(3, list3))

        val list4 = mutableListOf<ShuShiItem>()
        list4.add(ShuShiItem("#"))
        list4.add(ShuShiItem("6"))
        list4.add(ShuShiItem("7"))
        items.add(ShuShiRow(2, list4))

        // The arguments follow the same positional order that getShushiModels uses: tid "",
        // question "35+32=a", answer "67", type 2, then 0, then the rows.
        return ShuShiModel("", "35+32=a", "67", 2, 0, items)
    }

    /**
     * 获取订正时需要清除的题的tid
     * 形式：flagString = "12,14,17,19"
     */
    fun getClearMistakeWids(upload: UploadModel): String {
        // Collects the tid of every entry whose isCorrect equals 1, taking upload.data first and
        // then upload.shuShiData. Entries with any other isCorrect value are skipped.
        val flagString = StringBuilder()
        if (upload.data != null) {
            // The !! is used because data is re-read from a mutable property; the null check just
            // before guards it for single-threaded use.
            for (model in upload.data!!) {
                if (model.isCorrect == 1) {
                    flagString.append(model.tid)
                    flagString.append(",")
                }
            }
        }
        if (upload.shuShiData != null) {
            for (model in upload.shuShiData!!) {
                if (model.isCorrect == 1) {
                    flagString.append(model.tid)
                    flagString.append(",")
                }
            }
        }

        // 去掉最后一个逗号
        if (flagString.isNotEmpty()) {
            flagString.deleteCharAt(flagString.length - 1)
        }
        return flagString.toString()
    }

    //把逗号分隔的答案转成 JSONArray，去掉末尾的空项
    private fun translateAnswer(answer: String): JSONArray {
        // Null or "" input returns an empty array.
        if (!TextUtils.isEmpty(answer)) {
            // Kotlin's split keeps trailing empty pieces, so "3,4,," gives ["3","4","",""]. The
            // reverse scan below exists to remove those.
            val list = answer.split(",".toRegex())
            var arr = listOf<String>()
            // The iterator starts past the last element and walks backwards until it finds the
            // first non-empty piece from the end.
            var iterator = list.listIterator(list.size)
            while (iterator.hasPrevious()) {
                val value = iterator.previous()
                if (value.isNotEmpty()) {
                    // After previous() returns index i, nextIndex() equals i, so take(i + 1) keeps
                    // everything up to and including that piece. In the "3,4,," example, "4" is
                    // found at index 1 and ["3","4"] is kept. Empty pieces in the middle, as in
                    // "3,,4", stay in the result.
                    arr = list.take(iterator.nextIndex() + 1)
                    break
                }
            }
            // If every piece is empty, as with ",", arr stays an empty list and the method returns
            // an empty JSONArray.
            val jsonA = JSONArray()
            arr.forEach {
                jsonA.put(it)
            }
            return jsonA
        }
        return JSONArray()
    }

    /**
     * Maps each response item field by field into a QuestionModel, keeping the input order.
     */
    fun getQuestionModels(questions: List<ParentarithPracticeQuestions.QuestionListItem>): ArrayList<QuestionModel> {
        val models: ArrayList<QuestionModel> = ArrayList()
        questions.forEach {
            val questionModel = QuestionModel(
                tid = it.tid,
                type = it.type,
                question = it.question,
                answer = it.answer,
                multiAnswer = it.multiAnswer,
                strokesNum = it.strokesNum,
                voiceUrl = it.voiceUrl
            )
            models.add(questionModel)
            // Every non-empty voiceUrl is passed to MediaDownloadUtil.download with a null second
            // argument. Building the models therefore triggers one such call per voiced question,
            // even if those questions are never shown.
            if(!TextUtils.isEmpty(it.voiceUrl)) {
                MediaDownloadUtil.download(it.voiceUrl, null)
            }
        }
        return models
    }

    fun getKnowledgeQuestionModels(questions: List<ParentarithPracticeQuestions.KnowledgeListItem>): ArrayList<KnowledgeModel> {
        val models: ArrayList<KnowledgeModel> = ArrayList()
        questions.forEach {
            // userAnswer and isCorrect start as "" and 0 instead of being copied, so every model
            // begins unanswered whatever the response contains.
            val knowledgeModel = KnowledgeModel(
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
                userAnswer = "",
                isCorrect = 0
            )
            models.add(knowledgeModel)
        }
        return models
    }

    fun getShushiModels(shushi: List<ParentarithPracticeQuestions.ShushiListItem>): ArrayList<ShuShiModel> {
        val models: ArrayList<ShuShiModel> = ArrayList()
        shushi.forEach {
            // Rebuilds each row and column as fresh ShuShiRow and ShuShiItem objects. Only each
            // column's content is copied, so user answers and image fields start empty.
            var shurows: ArrayList<ShuShiRow> = ArrayList()
            it.rows.forEach { itrows ->
                var shucols: ArrayList<ShuShiItem> = ArrayList()
                itrows.cols.forEach { _rows ->
                    var shuitem = ShuShiItem(_rows.content)
                    shucols.add(shuitem)
                }
                shurows.add(ShuShiRow(itrows.rowType, shucols))
            }
            // The fifth argument is fixed at 0, as in foundShuShiGuideData. The local name shushi
            // shadows the function parameter inside this lambda.
            var shushi = ShuShiModel(it.tid, it.question, it.answer, it.type, 0, shurows)
            models.add(shushi)
        }
        return models
    }
}
