/*
 * Shows a bottom-anchored score dialog with a row of scores from 0 to 10; a low score reveals an
 * extra area with tags and a text box, and the answers go to FeedbackViewModel. newInstance packs
 * the scene key and config into arguments, onCreate reads them back, and onViewCreated styles the
 * window once and runs initView, initStateChange and initListener in that order. Score taps reach
 * onItemClick, which updates currentScore and selectedScore and rebinds the grid. The submit
 * button sends a SubmitFeedback event, and the view model's effects come back through
 * ResultAction. Public fields such as selectedTags, skipAutoScroll, contentET and textLimitTV are
 * shared with the helper listener classes.
 */
package com.baidu.homework.activity.feedback

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.baidu.homework.R
import com.baidu.homework.activity.homepage2.adapter.BaseAdapter
import com.baidu.homework.activity.homepage2.holder.BaseViewHolder
import com.baidu.homework.activity.search.scancode.widget.TagFlowLayout
import com.baidu.homework.base.AppContext
import com.baidu.homework.common.utils.PreferenceUtils2
import com.baidu.homework.decoration.GirdItemDecoration
import com.baidu.homework.layoutmanager.NoScrollerGridLayoutManager
import com.dradenor.base.ui.ext.observeEffect
import com.dradenor.parent.base.CommonPreference
import com.dradenor.parent.common.net.model.v1.KsnpaiNpsSceneConf
import com.dradenor.parent.ext.gone
import com.dradenor.parent.ext.id
import com.dradenor.parent.ext.visible
import com.dradenor.parent.fragment.IFragmentInterface
import com.dradenor.parent.stat.log
import app.display2.DisplayUtils
import homework.holder.HolderFactory
import click.ClickGuard
import com.meituan.robust.ChangeQuickRedirect

class FeedbackDialog : DialogFragment(), View.OnClickListener, IFragmentInterface,
    ClickGuard<Int> {

    companion object Factory {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * The bundle keys here must match the ones onCreate reads. A null sceneConf is allowed:
         * every text then falls back to an empty string, and the negative area can never open.
         */
        fun newInstance(sceneKey: String, sceneConf: KsnpaiNpsSceneConf.SceneConf?): FeedbackDialog {
            val dialog = FeedbackDialog()
            val args = Bundle().apply {
                putString("INPUT_SCENE_KEY", sceneKey)
                putSerializable("INPUT_FEEDBACK_DATA", sceneConf)
            }
            dialog.arguments = args
            return dialog
        }
    }

    // ViewModel 委托属性
    private val viewModel: FeedbackViewModel by viewModels()

    // 懒加载视图
    val scrollView: NestedScrollView by id(R.id.feedback_scroll_view)
    // FeedbackLayoutListener scrolls the content to the bottom when it outgrows the scroll view,
    // unless skipAutoScroll is set for that layout pass.
    @JvmField
    val contentLayoutLazy: Lazy<ConstraintLayout> = id(R.id.feedback_content_layout)
    @JvmField
    var skipAutoScroll = false
    private val headerView: View by id(R.id.iv_header_transparent)
    private val closeButton: ImageView by id(R.id.iv_close)
    private val questionView: TextView by id(R.id.feedback_question)
    private val lowScoreLabel: TextView by id(R.id.feedback_label_low)
    private val highScoreLabel: TextView by id(R.id.feedback_label_high)
    private val scoreRecyclerView: RecyclerView by id(R.id.feedback_score_recycler_view)
    /**
     * The 11 passed here equals the number of scores, 0 to 10, that initStateChange appends.
     */
    private val scoreLayoutManager = NoScrollerGridLayoutManager(context, 11)
    private val negativeFeedbackTextView: TextView by id(R.id.negative_feedback_textView)
    private val tagLayout: TagFlowLayout by id(R.id.feedback_tag_layout)
    private val feedbackEditText: EditText by id(R.id.feedback_text_view)
    // The input and its "n/150" counter, which FeedbackTextWatcher updates.
    val contentET: EditText get() = feedbackEditText
    val textLimitTV: TextView by id(R.id.feedback_text_limit)
    private val submitHintView: TextView by id(R.id.submit_hint_view)
    private val submitButton: TextView by id(R.id.feedback_button)

    private val scoreItemDecoration =
        GirdItemDecoration(0, DisplayUtils.dpToPx(AppContext.app, 4f))
    /**
     * Only read in this class, when onClick builds the submit event. It is never cleared after a
     * submit.
     */
    val selectedTags = arrayListOf<String>()

    private val scoreAdapter: BaseAdapter<Int> = BaseAdapter(object : HolderFactory {
        override fun getHolderByItemType(context: Context, parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
            // Holders get a lambda rather than a value, so each call reads the current
            // selectedScore after notifyDataSetChanged rebinds them.
            return FeedbackScoreHolder(context, parent) { selectedScore }
        }
    }, this)

    var tagAdapter: FeedbackTagAdapter? = null

    private var sceneKey = "" // 场景key
    private var sceneConf: KsnpaiNpsSceneConf.SceneConf? = null
    private var isScoreChanged = false // 是否修改了分数
    /**
     * Once set to true, nothing in this class resets it, so the area stays open even if a higher
     * score is picked later.
     */
    private var isNegativeFeedbackShown = false // 是否已经显示了负反馈区域
    /**
     * Both are -1 until the first score tap. selectedScore is the grid position and currentScore
     * is the tapped item's value.
     */
    private var selectedScore = -1 //当前选中的位置
    private var currentScore = -1 //当前分数
    private lateinit var rootViewContainer: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sceneKey = arguments?.getString("INPUT_SCENE_KEY") ?: ""
        // A missing argument or one of another type yields null through the safe cast, not an
        // exception.
        sceneConf = arguments?.getSerializable("INPUT_FEEDBACK_DATA") as? KsnpaiNpsSceneConf.SceneConf
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Reuses the view inflated earlier. While the fragment is attached, the view is removed
        // from its old parent so it can be returned again. If it was never inflated, it is
        // inflated with no parent.
        if (::rootViewContainer.isInitialized && !isDetached) {
            if (rootViewContainer.parent != null) {
                (rootViewContainer.parent as ViewGroup).removeView(rootViewContainer)
            }
        } else if (!::rootViewContainer.isInitialized) {
            rootViewContainer = inflater.inflate(R.layout.dialog_feedback, null as ViewGroup?)
        }
        return rootViewContainer
    }

    /**
     * Throws if called before onCreateView, because rootViewContainer is lateinit.
     */
    override fun rootView(): View {
        return rootViewContainer
    }

    private var isViewInitialized = false
    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)
        // The view can be reused, so this guard stops listeners and the item decoration from being
        // added twice.
        if (isViewInitialized) return
        isViewInitialized = true
        dialog?.setCanceledOnTouchOutside(false)

        dialog?.window?.run {
            setBackgroundDrawableResource(android.R.color.transparent)
            attributes?.let {
                it.width = ViewGroup.LayoutParams.MATCH_PARENT
                it.height = ViewGroup.LayoutParams.WRAP_CONTENT
                it.gravity = Gravity.BOTTOM
                // Full width, wrapped height and bottom gravity anchor the dialog to the bottom of
                // the screen. ADJUST_RESIZE shrinks the window when the keyboard opens, so the
                // text box stays in view.
                it.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                attributes = it
            }
        }

        initView()
        initStateChange()
        initListener()
        // 记录最后一次显示时间
        PreferenceUtils2.setLong(CommonPreference.KEY_NPS_LAST_SHOW, System.currentTimeMillis())
        // An interval of 0 is treated as unset and replaced with 30. An interval saved earlier is
        // left as it is.
        if (PreferenceUtils2.getInt(CommonPreference.KEY_NPS_SHOW_INTERVAL) == 0) {
            PreferenceUtils2.setInt(CommonPreference.KEY_NPS_SHOW_INTERVAL, 30)
        }
        log(" DVC_023", "page", sceneKey)
    }

    private fun initView() {
        scrollView.viewTreeObserver.addOnGlobalLayoutListener(FeedbackLayoutListener(this))
        tagLayout?.setOnTagClickListener(FeedbackClickListener(this))
        feedbackEditText.addTextChangedListener(FeedbackTextWatcher(this))
        closeButton.setOnClickListener(this)
        submitButton.setOnClickListener(this)
    }

    private fun initStateChange() {
        // 设置基础内容
        questionView.text = sceneConf?.npsQuestionText ?: ""

        // Index 0 labels the low end and index 1 the high end. Any further entries are ignored,
        // and a null or empty list leaves both labels as the layout set them.
        sceneConf?.scorePrompt?.forEachIndexed { index, s ->
            when (index) {
                0 -> lowScoreLabel.text = s
                1 -> highScoreLabel.text = s
            }
        }
        // 初始化RecyclerView
        scoreRecyclerView.layoutManager = scoreLayoutManager
        scoreRecyclerView.addItemDecoration(scoreItemDecoration)
        scoreRecyclerView.adapter = scoreAdapter
        // The items are 0 through 10, so each item's position equals its score.
        scoreAdapter.appendItems(arrayListOf<Int>(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10))


        // 设置负反馈区域
        negativeFeedbackTextView.text = sceneConf?.negativeFeedbackText ?: ""

        // 设置标签
        val tags = sceneConf?.tagList
        // Tags are only shown when the list is non-empty and a context is available. Otherwise the
        // tag layout is hidden here, and showNegativeFeedback hides it again.
        if (tags != null && tags.isNotEmpty()) {
            context?.let { ctx ->
                tagAdapter = FeedbackTagAdapter(ctx, tags)
                tagLayout?.setAdapter(tagAdapter)
            }
        } else {
            tagLayout.gone()
        }


        // 设置反馈文本编辑框
        feedbackEditText.hint = sceneConf?.defaultInputText ?: ""
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_close -> {
                log("DVC_025", "page", sceneKey)
                dismissAllowingStateLoss()
            }

            R.id.feedback_button -> {
                // The score sent here is still -1 if no score has been tapped.
                val content = feedbackEditText?.text.toString()
                viewModel.handleEvent(
                    FeedbackViewModel.Event.SubmitFeedback(
                        sceneKey,
                        currentScore, selectedTags,
                        content
                    )
                )
                log("DVC_024", "score", currentScore.toString(), "page", sceneKey)
            }
        }
    }

    override fun onItemClick(view: View, position: Int, data: Int?) {
        //更新提交按钮为可点击状态
        val score = data ?: 0
        currentScore = score
        submitButton.isEnabled = true
        // Tapping the cell that is already selected only refreshes currentScore and the button
        // state; it skips the threshold check and the rebind.
        if (selectedScore != position) {
            //是否不高于负反馈阈值
            if (!isNegativeFeedbackShown) {
                // A missing threshold becomes -1, which no position can reach. With a threshold of
                // 6, tapping 4 opens the negative area and tapping 8 does not.
                if (position <= (sceneConf?.negativeFeedbackThreshold ?: -1)) {
                    showNegativeFeedback()
                }
            }
            isScoreChanged = true
            selectedScore = position
            // Rebinds every cell so that the old and new selections redraw through the
            // selectedScore lambda.
            scoreAdapter.notifyDataSetChanged()
        }
    }

    private fun showNegativeFeedback() {
        isNegativeFeedbackShown = true
        negativeFeedbackTextView.visible()
        // Checks the tag list again, so a scene without tags keeps the tag layout hidden while the
        // label, text box and hint are shown.
        if (sceneConf?.tagList?.isNotEmpty() == true) {
            tagLayout.visible()
        } else {
            tagLayout.gone()
        }
        feedbackEditText.visible()
        submitHintView.visible()
    }

    override fun dismissAllowingStateLoss() {
        // Any exception from dismissing is printed and swallowed, so a close tap never crashes the
        // caller.
        try {
            super.dismissAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initListener() {
        // A new ResultAction is built for each effect and given this dialog so it can close it.
        viewModel.uiEffect.observeEffect(
            lifecycleScope,
            lifecycle,
        ) { effect ->
            // The view model posts the submit result as a toast effect; ResultAction shows it and
            // closes the dialog on success.
            ResultAction(this@FeedbackDialog, 0).invoke(effect)
        }
    }
}
