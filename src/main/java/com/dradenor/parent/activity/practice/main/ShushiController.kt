/*
 * Tracks progress through a fixed list of vertical-arithmetic questions for PracticeMainActivity:
 * the current question, the number answered right, and the run of wrong answers. Each accepted
 * recognition result stores the latest handwriting image, then encodes the bitmap and uploads the
 * image file with the expected answer on a background task. onAnswerSubmit grades the current
 * question from its framed cells, resets the activity's recognition controller, and either moves
 * to the next question or ends the game after the last one. The grading and lookup methods read
 * currentIndex, so submissions are expected in question order.
 */
package com.dradenor.parent.activity.practice.main

import android.graphics.Bitmap
import android.text.TextUtils

import com.android.volley.DefaultRetryPolicy
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.base.ResultCallback
import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.utils.PreferenceUtils2
import com.baidu.homework.common.utils.StringUtil
import com.dradenor.parent.base.CommonPreference
import com.dradenor.parent.common.net.model.v1.ParentarithPracticeFileupload
import com.dradenor.parent.utils.ImageUtil
import com.dradenor.recognition.ModelManager

import diagnostics.Logger2

import com.baidu.homework.common.task.Task
import com.baidu.homework.common.task.TaskExecutor

import org.json.JSONObject

import ui.ToastUtil

import java.io.File

class ShushiController(
  internal var activity: PracticeMainActivity,
  var mShuShiItems: List<ShuShiModel>, var sectionId: String,
  var questionAmount: String, var mFrom: Int
) {
  internal var log = Logger2.forTag("QuestionsController")
  /**
   * Holds the most recently recognized image path; skipQuestion clears it along with
   * currentBitmap.
   */
  var currentImagePath: String? = ""
  var currentBitmap: Bitmap? = null
  var currentIndex: Int = 0
  var timeUse: Long = 0
  var rightCount = 0

  // "4" and "5" are written with two strokes
  fun getStrokesNum(selectItem: ShuShiItem? = null): Int {
    // Any other answer, or a null item, counts as one stroke.
    if (selectItem != null && (selectItem.answer == "5" || selectItem.answer == "4")) {
      return 2
    } else {
      return 1
    }
  }

  private fun onGameOver() {
    activity.onGameOver(2)
  }

  fun currentQuestion(): List<ShuShiModel> {
    return mShuShiItems
  }

  fun currentQuestionModel(): ShuShiModel? {
    val size = mShuShiItems.size
    // An index outside the list, including any index on an empty list, gives null rather than
    // throwing.
    if (currentIndex in 0 until size) {
      return mShuShiItems[currentIndex]
    }
    return null
  }

  fun currentTid(): String {
    val size = mShuShiItems.size
    if (currentIndex in 0 until size) {
      return mShuShiItems[currentIndex].tid
    }
    // An out-of-range index gives an empty tid.
    return ""
  }

  /**
   * Counts consecutive wrong submissions. A correct answer or a skip resets it.
   */
  var mWrongCount = 0
  fun isCorrect(): Boolean {
    // Starts true, so an out-of-range index or a question with no framed cells in rows of type 2
    // grades as correct.
    var isCorrect = true
    val size = mShuShiItems.size
    if (currentIndex in 0 until size) {
      val items = mShuShiItems[currentIndex]
      val rows = items.rows
      for (row in rows) {
        if (row.rowType == 2) {
          for (col in row.cols) {
            // Dots are removed from the expected content before it is compared with the trimmed
            // user answer, so content "1.5" matches the input "15".
            if (col.isFrame && !col.content.replace(".", "", false).equals(
                col.userAnswer.trim().toString()
              )
            ) {
              isCorrect = false
            }
          }
        }
      }
    }
    return isCorrect
  }


  fun onAnswerSubmit(answers: String, isCorrect: Int, questionIndex: Int, skip: Boolean = false) {
    val correct = if (isCorrect()) 1 else 0
    // A mismatch is only logged. Grading and advancing still go on.
    if (currentIndex != questionIndex) {
      log.error("error currentIndex = $currentIndex" + " questionIndex = $questionIndex not match!!")
    }
    activity.mRecognitionController.cleanRecordTimer()
    activity.mRecognitionController.cleanWriteView(300)
    activity.mRecognitionController.resetWriteCount()
    mShuShiItems[currentIndex].isCorrect = correct
    if (correct != 0) {
      rightCount++
      mWrongCount = 0
    } else if (!skip) {
      mWrongCount++
      if(mWrongCount >= 3 && !PreferenceUtils2.getBoolean(CommonPreference.HAND_WRITE_WRONG_TOAST)){
        ToastUtil.showToast("可点击右上角的“跳过”继续答题哦")
        PreferenceUtils2.setBoolean(CommonPreference.HAND_WRITE_WRONG_TOAST ,true)
      }
    } else {
      mWrongCount = 0
    }
    // Whether to advance depends on questionIndex. With 5 questions, questionIndex 3 moves on to
    // the next question and questionIndex 4 calls onGameOver.
    if (questionIndex < mShuShiItems.size - 1) {
      currentIndex++
    } else {
      onGameOver()
    }
  }

  var isFinishedAnswer: Boolean = false


  fun onRecognitionResult(
    selectItem: ShuShiItem?, answer: String, imagePath: String,
    bitmap: Bitmap, isFinished: Boolean, isCorrect: Boolean
  ) {
    // Answers that fail the view's number pattern, and calls with no selected cell, are dropped
    // before any state changes.
    if (!ShuShiView.PRACTICE_SHUSHI_ANSWER_NUMBER.matches(answer) || selectItem == null) {
      return
    }
    currentImagePath = imagePath
    currentBitmap = bitmap
    isFinishedAnswer = isFinished
    // Encoding and upload run off the calling thread. No callback is passed, so the result is only
    // seen through the cell's imageUrl.
    TaskExecutor.execute(object : Task() {
      override fun work() {
        selectItem.imageBase64 = ImageUtil.bitmapToBase64(bitmap)
        doUpload(selectItem, imagePath, isCorrect, null)
      }
    });
  }

  var modelVersion: String? = ""

  /**
   * Clears the stored image and returns {"answer":""}.
   */
  fun skipQuestion(): String {
    currentImagePath = ""
    currentBitmap = null
    val result = JSONObject()
    result.put("answer", "")
    return result.toString()

  }

  private fun doUpload(
    record: ShuShiItem,
    filePath: String,
    isCorrect: Boolean,
    callback: ResultCallback<Boolean>?
  ) {
    // An empty path or a missing file ends early and reports false if a callback was given.
    if (StringUtil.isEmpty(filePath)) {
      callback?.callback(false)
      return
    }
    val file = File(filePath)
    if (!file.exists()) {
      callback?.callback(false)
      return
    }
    // The model version is looked up once and then cached in modelVersion.
    if (TextUtils.isEmpty(modelVersion)) {
      modelVersion = ModelManager.getModelVersion(BaseApplication.getApplication())
    }
    val finalAnswer = record.answer
    // The stored count of OCR records is sent with each upload as a string.
    val ocrRecordAmount = PreferenceUtils2.getInt(CommonPreference.HAND_WRITE_MODEL_OCRRECORDAMOUNT)
    val input = ParentarithPracticeFileupload.Input.buildInput(
      finalAnswer,
      if (isCorrect) "1" else "0",
      modelVersion,
      "$ocrRecordAmount"
    )
    // The file is sent as the "image" part. The retry policy sets a 10-second timeout, 3 retries
    // and a backoff multiplier of 1.
    NetRequest.upload(BaseApplication.getApplication(), input,
      "image", file,
      object : NetRequest.ResponseListener<ParentarithPracticeFileupload>() {
        override fun onResponse(imageUpload: ParentarithPracticeFileupload) {

          // Saves the server's path on the answered cell.
          record.imageUrl = imageUpload.path
          // The stored count rises only when the server flags the upload as an OCR record. It is
          // then set to the currently stored value plus one.
          if (imageUpload.ocrRecord == 1) {
            PreferenceUtils2.setInt(
              CommonPreference.HAND_WRITE_MODEL_OCRRECORDAMOUNT,
              PreferenceUtils2.getInt(CommonPreference.HAND_WRITE_MODEL_OCRRECORDAMOUNT) + 1
            )
          }
          callback?.callback(true)
        }
      },
      object : NetRequest.ErrorListener() {
        // On error, imageUrl stays unchanged and false is reported.
        override fun onErrorResponse(netError: NetException) {
          // fail
          callback?.callback(false)
        }
      }).setRetryPolicy(DefaultRetryPolicy(10 * 1000, 3, 1f))
  }
}
