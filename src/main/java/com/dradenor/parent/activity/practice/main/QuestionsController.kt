/*
 * Runs a practice session over a fixed question list, with currentIndex marking the active
 * question. Recognition results or skips set the pending image, bitmap and finished flag,
 * onAnswerSubmit records the answer through GameAnswerRecorder, and onNextQuestionSubmit advances
 * the index. Once the index passes the last question, onGameOver recounts correct answers from the
 * recorder and notifies the activity.
 */
package com.dradenor.parent.activity.practice.main

import android.graphics.Bitmap
import diagnostics.Logger2
import org.json.JSONObject

class QuestionsController(activity: PracticeMainActivity, mQuestionsItems: List<QuestionModel>, sectionId: String, questionAmount: String, mFrom: Int) {

    internal var activity: PracticeMainActivity = activity

    var mQuestionsItems: List<QuestionModel> = mQuestionsItems

    var sectionId: String = sectionId

    var questionAmount: String = questionAmount

    var mFrom: Int = mFrom

    internal var log: Logger2 = Logger2.forTag("QuestionsController")

    /**
     * 当前答题索引
     */
    var currentIndex = 0

    var isFinishedAnswer = false

    var isAllQuestionAnswer = false

    /**
     * 答对题目个数
     */
    var rightCount = 0

    val answerRecorder: GameAnswerRecorder = GameAnswerRecorder()

    /**
     * 连续答错次数，答对或跳过时清零
     */
    var mWrongCount = 0

    /**
     * Image path and bitmap from the latest recognition result, handed to the recorder on submit;
     * skipQuestion clears both so a skipped answer carries no image.
     */
    private var currentImagePath = ""
    var currentBitmap: Bitmap? = null

    /**
     * 答题总用时
     */
    var timeUse: Long = 0

    /**
     * Resets rightCount, then counts records with isCorrect == 1, so repeated calls never double
     * count; e.g. 3 correct of 5 records gives 3.
     */
    private fun onGameOver() {
        isAllQuestionAnswer = true
        rightCount = 0

        answerRecorder.recordData.forEach { record ->
            if (record.isCorrect == 1) {
                rightCount ++
            }
        }

        activity.onGameOver(1)
    }

    /**
     * Starts the recorder and fills it from the list at construction; onAnswerSubmit
     * re-initialises it if isInit reports false.
     */
    init {
        answerRecorder.beginPve()
        answerRecorder.initAnswerRecord(mQuestionsItems)
    }

    /**
     * 当前题目的最大笔画数，至少为 1
     */
    fun getStrokesNum(): Int {
        // Starts at 1 so a null or empty strokesNum or an out-of-range index yields 1; otherwise
        // the maximum, e.g. [2, 4, 3] gives 4.
        var i = 1
        if(currentIndex >= 0 && currentIndex < mQuestionsItems.size) {
            val strokesNum = mQuestionsItems[currentIndex].strokesNum
            if(strokesNum != null && strokesNum.isNotEmpty()) {
                for( num in strokesNum) {
                    if(num > i) i = num
                }
            }
        }
        return i
    }

    fun currentTid(): String {
        if(currentIndex >= 0 && currentIndex < mQuestionsItems.size) {
            return mQuestionsItems[currentIndex].tid
        }
        // Empty once the index has run past the list, e.g. after the last question.
        return ""
    }

    fun currentQuestion(): List<QuestionModel> {
         return mQuestionsItems
    }

    /**
     * 提交答案
     */
    fun onAnswerSubmit(answers: String, isCorrect: Int, questionIndex: Int, delayMillis: Int, skip: Boolean = false, homeWorkId: Long = 0) {
        log.debug("onAnswerSubmit")
        val answerIsCorrect = isCorrect == 1
        // A wrong answer is dropped unless recognition finished, it is a skip, or a homework id is
        // given; correct answers always pass.
        if (!isFinishedAnswer && !answerIsCorrect && !skip && homeWorkId == 0L) return
        // Submissions for any index other than the current one are logged and ignored.
        if (currentIndex != questionIndex) {
            log.error("error currentIndex = $currentIndex" + " questionIndex = $questionIndex not match!!")
            return
        }
        if(questionIndex >= 0 && questionIndex < mQuestionsItems.size) {

            // Consecutive wrong count: two wrong then a correct answer goes 1, 2, then 0; a skip
            // also resets it.
            if (answerIsCorrect) {
                mWrongCount = 0
            } else {
                if (skip){
                    mWrongCount = 0
                }else {
                    mWrongCount++
                }
            }
            val item = mQuestionsItems[questionIndex]
            if (!answerRecorder.isInit()) {
                answerRecorder.initAnswerRecord(mQuestionsItems)
            }
            answerRecorder.record(questionIndex, item, answers, isCorrect, 0L, currentImagePath, currentBitmap, skip, null, homeWorkId)

        }else {
            log.error("error questionIndex = $questionIndex!")
        }

    }

    /**
     * 提交当前题，进入下一题
     */
    fun onNextQuestionSubmit() {
        // Clears the finished flag so the next question needs its own recognition result; reaching
        // the list size ends the game.
        currentIndex++
        isFinishedAnswer = false
        if (currentIndex >= mQuestionsItems.size) {
            onGameOver()
        }
    }

    /**
     * 获取答案批改结果
     */
    fun onRecognitionResult(answer: String, imagePath: String, bitmap: Bitmap, isFinished: Boolean, needDelayConfirm: Int): String {
        currentImagePath = imagePath
        currentBitmap = bitmap
        isFinishedAnswer = isFinished
        // Returns JSON holding the answer, isFinished as 1 or 0, and needDelayConfirm.
        return JSONObject().run {
            put("answer", answer)
            put("isFinished", if (isFinished) 1 else 0)
            put("needDelayConfirm", needDelayConfirm)
            toString()
        }
    }

    /**
     * 跳过题目
     */
    fun skipQuestion(): String {
        currentImagePath = ""
        currentBitmap = null

        // Same JSON shape with an empty answer, isFinished 1 and needDelayConfirm 0.
        return JSONObject().run {
            put("answer", "")
            put("isFinished", 1)
            put("needDelayConfirm", 0)
            toString()
        }
    }
}
