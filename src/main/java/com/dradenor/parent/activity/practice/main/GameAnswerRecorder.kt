/*
 * Keeps one answer record per practice question and uploads the handwriting image for each
 * answered question. initAnswerRecord must run first to build recordData from the question list,
 * and beginPve must run next, because record ignores every call until begin is set. record writes
 * the user's answer and correctness into the record at the given index and stores an image under
 * key "0". For a non-skipped answer with an image path, the upload runs on a TaskExecutor task,
 * and its result reaches the callback through TaskExecutor's handler.
 */
package com.dradenor.parent.activity.practice.main

import android.graphics.Bitmap
import android.text.TextUtils

import com.android.volley.DefaultRetryPolicy
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.base.ResultCallback
import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.utils.StringUtils
import com.baidu.homework.common.utils.PreferenceUtils2
import com.dradenor.parent.base.CommonPreference
import com.dradenor.parent.common.net.model.v1.ParentarithPracticeFileupload
import com.dradenor.parent.utils.ImageUtil
import com.dradenor.recognition.ModelManager

import com.baidu.homework.common.task.Task
import com.baidu.homework.common.task.TaskExecutor

import diagnostics.Logger2

import java.io.File

class GameAnswerRecorder {
    /**
     * Holds one record per question, in the order passed to initAnswerRecord, and record looks
     * them up by currentIndex.
     */
    var recordData = mutableListOf<AnswerRecordModel>()
    internal var log = Logger2.forTag("GameAnswerRecorder")
    //是否已调用beginPve
    private var begin = false

    /**
     * Starts empty, so the first upload asks ModelManager for the version and later uploads reuse
     * the cached value.
     */
    private var modelVersion: String? = ""

    /**
     * 初始化开始之前需要调此方法
     */
    fun initAnswerRecord(questions: List<QuestionModel>) {
        // Clearing first means a second call replaces the earlier records instead of adding to
        // them.
        this.recordData.clear()

        // Only the question fields are copied here; isCorrect, userAnswer and imageList keep their
        // defaults until record fills them.
        questions.forEach {
            val answerRecordModel = AnswerRecordModel()
            answerRecordModel.tid = it.tid
            answerRecordModel.type = it.type
            answerRecordModel.question = it.question
            answerRecordModel.answer = it.answer
            answerRecordModel.multiAnswer = it.multiAnswer
            answerRecordModel.voiceUrl = it.voiceUrl
            this.recordData.add(answerRecordModel)
        }
    }

    /**
     * 如果请求初始化完数据，需要再次调此方法
     */
    fun beginPve() {
        begin = true
    }

    /**
     * An empty question list leaves this false even after initAnswerRecord.
     */
    fun isInit() : Boolean {
        return recordData.isNotEmpty()
    }

    fun record(currentIndex: Int, question: QuestionModel, answer: String, isCorrect: Int, currMillSec: Long,
               imagePath: String = "", bitmap: Bitmap? = null, isSkip: Boolean = false,
               callback: ResultCallback<Boolean>?, homeWorkId: Long = 0L) {
        // A call made before beginPve returns without invoking the callback, so a caller waiting
        // on the result gets no answer.
        if(!begin) {
            log.error("must call begin first!")
            return
        }

        // An out-of-range index also returns without a callback; with 5 records, only indexes 0 to
        // 4 are accepted.
        if (currentIndex < 0 || currentIndex >= this.recordData.size) {
            log.error("error 非法的currentIndex = $currentIndex!")
            return
        }
        val record = this.recordData[currentIndex]
        val time = currMillSec / 100

        record.isCorrect = isCorrect
        record.userAnswer = answer

        if (isSkip) {
            //跳过的题没有图片，用一个空的bitmap占位
            if ((record.imageList["0"] == null || homeWorkId != 0L)) {
                // The 30x30 placeholder has an empty path, so it is never uploaded.
                val bitmap = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888)
                val base = ImageUtil.bitmapToBase64(bitmap)
                val image = ImageInfo("", "", base)
                record.imageList["0"] = image
            }
        } else {
            // A non-skipped answer overwrites key "0" with the new path and bitmap each time.
            val base = ImageUtil.bitmapToBase64(bitmap)
            val image = ImageInfo("", imagePath, base)
            record.imageList["0"] = image
        }


        // A skip reports false directly on the calling thread, not through callBackInMain.
        if (isSkip) {
            callback?.callback(false)
        } else if (!StringUtils.isEmpty(record.imageList["0"]?.imagePath)) {
            TaskExecutor.execute(object : Task() {
                override fun work() {
                    doUpload(record, "0", callback)
                }
            })
        } else {
            callback?.callback(false)
        }
    }

    private fun doUpload(record: AnswerRecordModel, key: String, callback: ResultCallback<Boolean>?) {
        val imagePath = record.imageList[key]?.imagePath
        // The path is read again from the record because this runs later on the task, not inside
        // record.
        if (TextUtils.isEmpty(imagePath)) {
            callBackInMain(callback, false)
            return
        }

        if (imagePath != null) {
            val file = File(imagePath)

            // If the file is missing, false is posted through the handler and nothing is sent.
            if (!file.exists()) {
                callBackInMain(callback, false)
                return
            }
            if (TextUtils.isEmpty(modelVersion)) {
                modelVersion = ModelManager.getModelVersion(BaseApplication.getApplication())
            }

            val expression = record.answer
            // The amount is read before the request and sent with it. The stored amount rises by
            // one only when the server returns ocrRecord 1.
            val recordAmount :Int = PreferenceUtils2.getInt(CommonPreference.HAND_WRITE_MODEL_OCRRECORDAMOUNT)
            // The file is sent as the "image" part, with a 10000 ms timeout, up to 3 retries and a
            // backoff multiplier of 1.0.
            NetRequest.upload(BaseApplication.getApplication(), ParentarithPracticeFileupload.Input.buildInput(expression,
                    record.isCorrect.toString(), modelVersion, java.lang.Integer.toString(recordAmount)),
                    "image", file,
                    object : NetRequest.ResponseListener<ParentarithPracticeFileupload>() {
                        override fun onResponse(imageUpload: ParentarithPracticeFileupload) {
                            val img = record.imageList[key]
                            if (img != null) {
                                // Storing the server path on the same ImageInfo lets later readers
                                // of recordData see it.
                                img.url = imageUpload.path
                            }

                            if (imageUpload.ocrRecord == 1) {
                                PreferenceUtils2.setInt(CommonPreference.HAND_WRITE_MODEL_OCRRECORDAMOUNT, PreferenceUtils2.getInt(CommonPreference.HAND_WRITE_MODEL_OCRRECORDAMOUNT) + 1)
                            }

                            callBackInMain(callback, true)
                        }
                    }, object : NetRequest.ErrorListener() {
                        override fun onErrorResponse(netError: NetException) {
                            callBackInMain(callback, false)
                        }

                    }).setRetryPolicy(DefaultRetryPolicy(10000, 3, 1.0f))
        }

    }

    /**
     * When callback is null, the result is dropped; otherwise it is posted to TaskExecutor's
     * handler instead of being called directly.
     */
    private fun callBackInMain(callback: ResultCallback<Boolean>?, res: Boolean) {
        if (callback != null) {
            TaskExecutor.getHandler().post(Runnable { callback.callback(res) })
        }
    }
}
