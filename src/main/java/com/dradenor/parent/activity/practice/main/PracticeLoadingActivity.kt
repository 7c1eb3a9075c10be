/*
 * Shows a loading animation while practice questions are fetched, then opens the matching practice
 * screen and closes itself. Intent extras are read into fields before the layout is set, then the
 * views are built, then loadData sends one of two requests, chosen by the one-practice flag. A
 * response with questions starts PracticeMainActivity or PracticeKnowledgeActivity with no
 * transition and finishes this screen. An empty result or a network error goes to
 * getQuestionListFailed, which stops the animations, shows a toast and finishes. The companion
 * builds the two intent shapes that initConfig reads.
 */
package com.dradenor.parent.activity.practice.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import com.baidu.homework.activity.base.CompatTitleActivity
import com.baidu.homework.base.AppContext
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.ui.list.core.ListStateSwitcher
import com.baidu.homework.widget.SecurePAGImageView
import com.bumptech.glide.Glide
import com.homework.glidadapter.pag.asPAGFile
import com.homework.glidadapter.pag.into
import com.homework.glidadapter.pag.report
import com.dradenor.parent.R
import com.dradenor.parent.activity.practice.id
import com.dradenor.parent.common.net.model.v1.Arithonetouchexercise
import com.dradenor.parent.common.net.model.v1.ParentarithPracticeQuestions
import com.dradenor.parent.widget.SecureLottieAnimationView
import ui.ToastUtil
import app.display2.DisplayUtils
import app.display2.ListStateView

/**
 * The activity runs in two modes: one-practice mode, keyed by grade and book id, and normal mode,
 * keyed by section, amount, clear flag and time range.
 */
class PracticeLoadingActivity : CompatTitleActivity() {
    private val mLoadingLayout by id<LinearLayout>(R.id.practice_loading_layout)
    private val mSpotAnimView by id<SecureLottieAnimationView>(R.id.practice_spot_anim_view)

    private var moduleId = ""
    private var sectionId = ""
    private var sectionName = ""
    private var questionAmount = ""
    /**
     * Defaults to 1 and is forwarded as the source to the next screen in normal mode; the
     * one-practice hand-off passes 6 instead.
     */
    private var mFrom = 1
    private var isClear = ""
    private var startTime = ""
    private var endTime = ""

    /**
     * Selects which extras initConfig reads and which request loadData sends.
     */
    private var isOnePractice = false
    private var mGradeId = ""
    private var mBookId = ""
    private var mSwitchUtil: ListStateView? = null

    private var mLoadingPagView: SecurePAGImageView? = null
    /**
     * Read only in normal mode and passed unchanged to whichever screen follows.
     */
    var mTypeArithBookReport: Long = 0
    var mTypeArithBookReportId: Long = 0
    private var mShowResultRank = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initConfig needs only the intent, so it can run before the layout, but it must run
        // before loadData because the request inputs come from the fields it fills.
        initConfig()
        setContentView(R.layout.base_practice_layout_loading)
        setTitleVisible(false)
        setSwapBackEnabled(false)
        // initViews must come before loadData, since showLoading uses mSwitchUtil and the PAG view
        // created here.
        initViews()
        loadData()
    }

    private fun initConfig() {
        // Intents from createIntent do not carry this extra, so the flag stays false and the
        // normal branch runs.
        if (intent.hasExtra(INPUT_IS_ONE_PRACTICE)) {
            isOnePractice = intent.getBooleanExtra(INPUT_IS_ONE_PRACTICE, false)
        }
        mFrom = intent.getIntExtra("INPUT_FROM", 1)
        if (isOnePractice) {
            mGradeId = intent.getStringExtra("INPUT_GRADEID") ?: ""
            mBookId = intent.getStringExtra("INPUT_BOOKID") ?: ""
        } else {
            isClear = intent.getStringExtra("isClear") ?: ""
            // Stored in a shared field on PracticeHelper, so code outside this activity can read
            // the clear flag.
            PracticeHelper.wrongbookisClear = isClear
            startTime = intent.getStringExtra("startTime") ?: ""
            endTime = intent.getStringExtra("endTime") ?: ""
            moduleId = intent.getStringExtra("INPUT_MODULEID") ?: ""
            sectionId = intent.getStringExtra("INPUT_SECTIONID") ?: ""
            questionAmount = intent.getStringExtra("INPUT_QUESTIONAMOUNT") ?: ""
            sectionName = intent.getStringExtra("INPUT_SECTIONNAME") ?: ""
            mTypeArithBookReport = intent.getLongExtra("INPUT_TYPEARITHBOOKREPORT", 0)
            mTypeArithBookReportId = intent.getLongExtra("INPUT_TYPEARITHBOOKREPORTID", 0)
            mShowResultRank = intent.getBooleanExtra("INPUT_SHOW_RESULT_RANK", false)
        }
    }

    fun initViews() {
        // retry reloads the questions
        mSwitchUtil = ListStateView(this, mRootView) { loadData() }
        mSwitchUtil!!.switcher.setCustomDrawable(ListStateSwitcher.StateViewType.ERROR_VIEW, R.drawable.empty_icon_default)
        // A 150 by 106 dp box, converted to pixels, for the PAG loading view.
        val params = LinearLayout.LayoutParams(
            DisplayUtils.dpToPx(AppContext.context, 150f),
            DisplayUtils.dpToPx(AppContext.context, 106f)
        )
        mLoadingPagView = SecurePAGImageView(this)
        // Index 0 puts the PAG view ahead of the layout's existing children.
        mLoadingLayout.addView(mLoadingPagView, 0, params)
    }

    fun loadData() {
        showLoading()
        /**
         * 一口气 - 加载数据
         */
        if (isOnePractice) {
            NetRequest.request(
                this,
                Arithonetouchexercise.Input.buildInput(mGradeId, mBookId),
                object : NetRequest.ResponseListener<Arithonetouchexercise?>() {
                    override fun onResponse(response: Arithonetouchexercise?) {
                        // Each question_list entry is copied field by field into a QuestionModel;
                        // a null response or list leaves mList empty.
                        val mList = ArrayList<QuestionModel>()
                        if (response?.question_list != null) {
                            val size = response.question_list!!.size
                            for (i in 0 until size) {
                                mList.add(
                                    QuestionModel(
                                        response.question_list!![i].tid,
                                        response.question_list!![i].question_type,
                                        response.question_list!![i].question,
                                        response.question_list!![i].answer,
                                        response.question_list!![i].multiAnswer,
                                        response.question_list!![i].strokes_num
                                    )
                                )
                            }
                        }
                        // Zero questions is treated like a failure, so the activity closes with a
                        // toast instead of opening an empty practice.
                        if (mList.isEmpty()) {
                            getQuestionListFailed("题目数 0")
                            return
                        }
                        // Passes "99" and empty strings as module, section id and section name,
                        // the list size as the amount, no shushi models, and 6 as the source.
                        val intent = PracticeMainActivity.createQuestionIntent(
                            this@PracticeLoadingActivity,
                            "99", "", "", mList.size.toString(), mList, null,
                            6
                        )
                        startActivity(intent)
                        // Zero animation ids suppress the transition, so the loading screen hands
                        // off without a visible slide.
                        overridePendingTransition(0, 0)
                        finish()
                    }
                },
                object : NetRequest.ErrorListener() {
                    override fun onErrorResponse(netError: NetException?) {
                        getQuestionListFailed("网络不给力哦~")
                    }
                }
            )
            // Returns so the normal-mode request below is not also sent.
            return
        }

        val intent = intent
        // May be null; it is forwarded unchanged to PracticeMainActivity.
        val getActivityParam: String? = intent?.getStringExtra("getActivityParam")

        NetRequest.request(
            this,
            ParentarithPracticeQuestions.Input.buildInput(
                sectionId,
                questionAmount,
                isClear,
                startTime,
                endTime
            ),
            object : NetRequest.ResponseListener<ParentarithPracticeQuestions?>() {
                override fun onResponse(response: ParentarithPracticeQuestions?) {
                    // Continues only if at least one of the three lists has entries. For example,
                    // an empty questionList, a null shushiList and three knowledge entries pass
                    // this check, then fail the next one and open the knowledge screen.
                    if (!(
                            (
                                response?.questionList != null && response.questionList!!.isNotEmpty() ||
                                    (response?.shushiList != null && response.shushiList!!.isNotEmpty()) ||
                                    (response?.knowledgeList != null && response.knowledgeList!!.isNotEmpty())
                                )
                            )
                    ) {
                        getQuestionListFailed("题目数 0")
                        return
                    }

                    // True only when neither questions nor shushi entries exist, which leaves only
                    // knowledge entries after the check above.
                    if (!(
                            response?.questionList != null && response.questionList!!.isNotEmpty() ||
                                (response?.shushiList != null && response.shushiList!!.isNotEmpty())
                            )
                    ) {
                        // response cannot be null here, because the first check returns when it is
                        // null.
                        val knowledgeModels = PracticeHelper.getKnowledgeQuestionModels(response!!.knowledgeList)
                        val intent = PracticeKnowledgeActivity.createIntent(
                            this@PracticeLoadingActivity,
                            moduleId, sectionId, sectionName, knowledgeModels, mFrom, "",
                            1,
                            typeArithBookReport = mTypeArithBookReport,
                            typeArithBookReportId = mTypeArithBookReportId
                        )
                        startActivity(intent)
                        overridePendingTransition(0, 0)
                        finish()
                        return
                    }
                    // Either list may still be null or empty here; only one of them needs to have
                    // entries to reach this point.
                    val questionModels = PracticeHelper.getQuestionModels(response!!.questionList)
                    val shushiModels = PracticeHelper.getShushiModels(response.shushiList)
                    val intent = PracticeMainActivity.createQuestionIntent(
                        this@PracticeLoadingActivity, moduleId, sectionId,
                        sectionName, questionAmount, questionModels, shushiModels, mFrom,
                        typeArithBookReport = mTypeArithBookReport,
                        typeArithBookReportId = mTypeArithBookReportId,
                        showResultRank = mShowResultRank,
                        getActivityParam = getActivityParam
                    )
                    startActivity(intent)
                    overridePendingTransition(0, 0)
                    finish()
                }
            },
            object : NetRequest.ErrorListener() {
                override fun onErrorResponse(netError: NetException?) {
                    getQuestionListFailed("网络不给力哦~")
                }
            }
        )
    }

    /**
     * Because finish is called here, the activity closes rather than waiting on the error view.
     */
    private fun getQuestionListFailed(error: String) {
        mSwitchUtil?.showView(ListStateSwitcher.StateViewType.ERROR_VIEW)
        stopLoading()
        ToastUtil.showToast(error)
        overridePendingTransition(0, 0)
        finish()
    }

    /**
     * 释放loading动画
     */
    private fun releaseLoadingAnim() {
        // Pauses only when playing, so a view that never started is left alone.
        if (mLoadingPagView?.isPlaying == true) {
            mLoadingPagView?.pause()
        }
        mSpotAnimView.cancelAnimation()
        // Clearing the drawable makes the Lottie view let go of its rendered content during
        // teardown.
        mSpotAnimView.setImageDrawable(null)
    }

    private fun showLoading() {
        // Switches back from the error view, so the animation is visible again when loading
        // repeats.
        mSwitchUtil?.showMainView()

        // Fetches the PAG animation from a remote address through Glide and plays it in the view
        // created by initViews.
        Glide.with(this).asPAGFile(BaseApplication.getApplication())
            .load("https://assets.example/appClient/jz/loading.pag")
            .report()
            .into(mLoadingPagView)
        val imagesFolder = "anim/practice/spot/images"
        // Loading is asynchronous; if the composition comes back null, the callback does nothing
        // and no spot animation plays.
        mSpotAnimView.loadCompositionFromAsset("anim/practice/spot/data.json") { composition ->
            if (composition != null) {
                mSpotAnimView.useHardwareAcceleration(true)
                // A count of -1 makes Lottie loop the animation forever.
                mSpotAnimView.repeatCount = -1
                mSpotAnimView.setComposition(composition)
                // The image folder tells Lottie where to find the bitmaps that the JSON
                // composition refers to.
                mSpotAnimView.imageAssetsFolder = imagesFolder
                // The guard keeps a running animation from restarting when loadData is called
                // again.
                if (!mSpotAnimView.isAnimating) {
                    mSpotAnimView.playAnimation()
                }
            }
        }
    }

    /**
     * Unlike releaseLoadingAnim, this keeps the composition and drawable, and rewinds to frame 0
     * so the view can be played again.
     */
    private fun stopLoading() {
        if (mLoadingPagView?.isPlaying == true) {
            mLoadingPagView?.pause()
        }
        if (mSpotAnimView.composition != null) {
            if (mSpotAnimView.isAnimating) {
                mSpotAnimView.cancelAnimation()
                mSpotAnimView.frame = 0
            }
        }
    }

    override fun onDestroy() {
        // Animations are released before the superclass tears down the activity.
        releaseLoadingAnim()
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun createIntent(
            context: Context,
            moduleId: String = "",
            sectionId: String = "",
            sectionName: String = "",
            questionAmount: String,
            from: Int = 1,
            isClear: String = "",
            startTime: String = "",
            endTime: String = "",
            typeArithBookReport: Long = 0,
            typeArithBookReportId: Long = 0,
            showResultRank: Boolean = false,
            getActivityParam: String? = null
        ): Intent {
            val intent =
                androidx.documentfile.provider.ExtraIntentBuilder.a(context, PracticeLoadingActivity::class.java, "INPUT_MODULEID", moduleId)
            // These keys match the ones initConfig reads in normal mode; the one-practice flag is
            // left unset.
            intent.putExtra("INPUT_SECTIONID", sectionId)
            intent.putExtra("INPUT_QUESTIONAMOUNT", questionAmount)
            intent.putExtra("INPUT_SECTIONNAME", sectionName)
            intent.putExtra("INPUT_FROM", from)
            intent.putExtra("isClear", isClear)
            intent.putExtra("startTime", startTime)
            intent.putExtra("endTime", endTime)
            intent.putExtra("INPUT_TYPEARITHBOOKREPORT", typeArithBookReport)
            intent.putExtra("INPUT_TYPEARITHBOOKREPORTID", typeArithBookReportId)
            intent.putExtra("INPUT_SHOW_RESULT_RANK", showResultRank)
            // A null value is stored as a null extra, so getStringExtra returns null and the
            // parameter is forwarded as null.
            intent.putExtra("getActivityParam", getActivityParam)
            return intent
        }

        /**
         * isOnePractice defaults to false, and then initConfig takes the normal branch and ignores
         * the grade and book extras, so callers must pass true for the one-practice request.
         */
        @JvmStatic
        fun createOnePracticeIntent(
            activity: Activity,
            gradeId: String = "",
            bookId: String = "",
            from: Int,
            isOnePractice: Boolean = false
        ): Intent {
            val intent = Intent(activity, PracticeLoadingActivity::class.java)
            intent.putExtra("INPUT_GRADEID", gradeId)
            intent.putExtra("INPUT_BOOKID", bookId)
            intent.putExtra("INPUT_FROM", from)
            intent.putExtra(INPUT_IS_ONE_PRACTICE, isOnePractice)
            return intent
        }

        /**
         * The single key shared by createOnePracticeIntent and initConfig for the mode flag.
         */
        private const val INPUT_IS_ONE_PRACTICE = "INPUT_IS_ONE_PRACTICE"
    }
}
