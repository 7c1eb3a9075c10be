/*
 * A topic-picker dialog body. Selected topics are shown as deletable tags above a searchable list.
 * On construction it inflates the layout, seeds the selection from defaultTopicList and loads a
 * first page of topics. Each text change runs a keyword search whose results
 * TopicSearchResultHandler puts in place, and scrolling to the end pages further through
 * TopicListScrollListener and doLoadMore. The currentContentText, isLoadingMore and isScrollEnd
 * fields are shared with those helper classes, and the confirm and close actions are reported to
 * the TopicDialogStatusListener.
 */
package com.baidu.homework.activity.newhomepage.d_home.publish

import com.baidu.homework.R
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.homework.activity.search.scancode.widget.TagFlowLayout
import com.baidu.homework.common.net.model.v1.UgcstationTopicSearch
import com.dradenor.parent.ext.gone
import com.dradenor.parent.ext.visible
import app.stat2.StatisticsLogger
import stats.LoginManager

class UgcTopicDialogContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    val defaultTopicList: List<TopicItem>
) : FrameLayout(context, attrs, defStyle), TopicTagAdapter.OnTopicDeleteListener {

    companion object {
        @JvmStatic
        private fun createTopicDataSource(context: Context): BackClickListener {
            // If the context is not a LifecycleOwner, null is passed as the owner.
            val owner = context as? LifecycleOwner
            return BackClickListener(context, owner)
        }

        @JvmStatic
        private fun createTopicListAdapter(context: Context): UgcTopicDialogContentListAdapter {
            return UgcTopicDialogContentListAdapter(context)
        }

        /** A next page of the topic search (PublishClickListener kind 0): its topics go below the list. */
        @JvmStatic
        fun appendLoadMoreResult(view: UgcTopicDialogContentView, searchResp: UgcstationTopicSearch?) {
            val newTopics = mutableListOf<TopicItem>()
            searchResp?.list?.forEach { topic ->
                val item = topic.toPublishTopic()
                if (item != null) {
                    newTopics.add(item)
                }
            }
            // The loading placeholder is removed before the new rows are added, so it does not end
            // up in the middle of the results.
            view.topicListAdapter.removeLoadingItem()
            view.topicListAdapter.addTopics(newTopics)
            // Clearing the flag lets the scroll listener request the following page.
            view.isLoadingMore = false
        }

        /** The confirm button's click (UgcPublishClickListener2 kind 0): hands on the chosen topics. */
        @JvmStatic
        fun initListenerLambda(view: UgcTopicDialogContentView, v: View?) {
            view.topicDialogStatusListener?.onTopicsSelected(view.selectedTopicList)
        }

        /** The close button's click (CloseClickListener2 kind 0): tells the status listener. */
        @JvmStatic
        fun handleCloseClick(view: UgcTopicDialogContentView, v: View?) {
            view.topicDialogStatusListener?.onCloseClick()
        }
    }

    /**
     * Created on first access, which happens during init through loadDefaultTopic.
     */
    internal val topicDataSource: BackClickListener by lazy {
        createTopicDataSource(context)
    }

    /**
     * First used in initTopicList, which runs inside init.
     */
    internal val topicListAdapter: UgcTopicDialogContentListAdapter by lazy {
        createTopicListAdapter(context)
    }

    // 当前输入框内容
    internal var currentContentText = ""

    // 当前选中的话题
    internal val selectedTopicList = mutableListOf<TopicItem>()

    // 是否正在加载更多
    internal var isLoadingMore = false

    // 列表是否已滚动到底部
    internal var isScrollEnd = false

    /**
     * These views are looked up in initView right after inflation. They are nullable because
     * findViewById returns null for an id the layout lacks.
     */
    private var ivClose: ImageView? = null
    private var etTopicInput: EditText? = null
    private var tvTopicHint: TextView? = null
    private var selectedTopicLayout: TagFlowLayout? = null
    internal var topicRecyclerView: RecyclerView? = null
    internal var topicEmptyView: LinearLayout? = null
    private var tvConfirm: TextView? = null

    /** Receives a tap on a topic row; [contentView] is the dialog whose selection it changes. */
    interface OnTopicClickListener {
        val contentView: UgcTopicDialogContentView
        fun onTopicItemClick(v: View?, index: Int, item: TopicItem)
    }

    /**
     * onTopicsSelected receives the view's own selectedTopicList object, so later edits to the
     * selection show through the list that was handed over.
     */
    interface TopicDialogStatusListener {
        fun onTopicsSelected(topics: List<TopicItem>)

        fun onCloseClick()
    }

    /**
     * Declared before the init block, so it is already initialised (null) when initView's click
     * lambdas are built. Those lambdas read it only at click time, so setting a listener after
     * construction still works.
     */
    private var topicDialogStatusListener: TopicDialogStatusListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.ugc_publish_topic_dialog, this)
        initView()
        loadDefaultTopic()
    }

    fun setOnTopicDialogStatusListener(listener: TopicDialogStatusListener) {
        this.topicDialogStatusListener = listener
    }

    /**
     * The first page replaces the adapter contents, dropping entries that convert to null.
     * onFinish does nothing, and the empty view is not toggled here.
     */
    private fun loadDefaultTopic() {
        topicDataSource.loadFirstTopicPage(
            onSuccess = { searchResp ->
                val newTopics = mutableListOf<TopicItem>()
                searchResp?.list?.forEach { topic ->
                    val item = topic.toPublishTopic()
                    if (item != null) {
                        newTopics.add(item)
                    }
                }
                topicListAdapter.setTopics(newTopics)
            },
            onFinish = { }
        )
    }

    private fun initView() {
        ivClose = findViewById(R.id.iv_topic_close_icon)
        etTopicInput = findViewById(R.id.et_topic_input)
        tvTopicHint = findViewById(R.id.tv_selected_topic_hint)
        selectedTopicLayout = findViewById(R.id.flowlayout_topic)
        topicRecyclerView = findViewById(R.id.rv_topic_dialog_recycler_view)
        topicEmptyView = findViewById(R.id.ll_topic_empty_view)
        tvConfirm = findViewById(R.id.tv_topic_confirm)
        // These lambdas look up topicDialogStatusListener when clicked, not when attached.
        ivClose?.setOnClickListener { topicDialogStatusListener?.onCloseClick() }
        tvConfirm?.setOnClickListener { topicDialogStatusListener?.onTopicsSelected(selectedTopicList) }
        // The views must be found before the next calls, because initDefaultSelectedTopic writes
        // to tvTopicHint and selectedTopicLayout.
        adjustConfirmButtonMargin()
        initDefaultSelectedTopic()
        initTopicInput()
        initTopicList()
    }

    private fun adjustConfirmButtonMargin() {
        val confirmView = tvConfirm
        val lp = confirmView?.layoutParams
        val marginLayoutParams = lp as? ViewGroup.MarginLayoutParams
        marginLayoutParams?.let {
            // 底部留出导航栏高度
            val resources = context.resources
            // The platform dimen "navigation_bar_height" is looked up by name and used as the
            // bottom margin of the confirm button.
            it.bottomMargin = resources.getDimensionPixelSize(
                resources.getIdentifier("navigation_bar_height", "dimen", "android")
            )
        }
        tvConfirm?.layoutParams = marginLayoutParams
    }

    private fun initDefaultSelectedTopic() {
        // The selection is copied into its own mutable list, so deleting a tag never changes
        // defaultTopicList.
        selectedTopicList.clear()
        selectedTopicList.addAll(defaultTopicList)
        updateSelectedTopic()
    }

    private fun initTopicInput() {
        etTopicInput?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The text is stored trimmed, so "  math " is kept as "math". Every edit,
                // including clearing the field, starts a new search.
                currentContentText = s?.toString()?.trim() ?: ""
                topicDataSource.searchTopicByKeyword(
                    keyword = s?.toString()?.trim().toString(),
                    onSuccess = TopicSearchResultHandler(this@UgcTopicDialogContentView),
                    onFinish = EmptyResultCallback
                )
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Each time the input gains focus, an event is logged with the user's grade id.
        etTopicInput?.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                val gradeId = LoginManager.getInstance().gradeId.toString()
                StatisticsLogger.logEvent("F5D_051", 100, "gradeid", gradeId)
            }
        }
    }

    /**
     * 初始化话题列表
     */
    private fun initTopicList() {
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        topicRecyclerView?.layoutManager = layoutManager
        topicRecyclerView?.adapter = topicListAdapter
        // Clearing the item animator turns off row change animations when setTopics or addTopics
        // swaps rows.
        topicRecyclerView?.itemAnimator = null

        topicRecyclerView?.animation = null

        topicListAdapter.setTopicClickListener(object :
            UgcTopicDialogContentListAdapter.TopicClickListener {
            override val contentView: UgcTopicDialogContentView
                get() = this@UgcTopicDialogContentView

            override fun onTopicItemClick(v: View?, index: Int, item: TopicItem) {
                // A click with a null view is ignored. Otherwise a new TopicItemClickListener is
                // built for this row and click.
                TopicItemClickListener(topicListAdapter, index, item).onClick(v ?: return)
            }
        })

        // 加载更多监听
        topicRecyclerView?.addOnScrollListener(
            TopicListScrollListener(layoutManager, this)
        )

        // The empty view starts hidden and is shown only by TopicSearchResultHandler when a search
        // returns nothing.
        topicEmptyView?.gone()
    }

    internal fun doLoadMore() {
        // The flag and the placeholder row are set before the request, so further scroll events do
        // not start a second page.
        isLoadingMore = true
        topicListAdapter.addLoadingItem()

        // Both callbacks clear the placeholder and the flag, so they are reset whichever callback
        // runs.
        topicDataSource.nextPage(
            keyword = currentContentText,
            onSuccess = { searchResp -> appendLoadMoreResult(this, searchResp) },
            onFinish = {
                topicListAdapter.removeLoadingItem()
                isLoadingMore = false
            }
        )
    }

    override fun onDeleteClick(position: Int, topicItem: TopicItem?) {
        val gradeId = LoginManager.getInstance().gradeId.toString()
        // A null item is logged with an empty topic id.
        val topicId = topicItem?.topicId ?: ""
        StatisticsLogger.logEvent("F5D_055", 100, "gradeid", gradeId, "topic_id", topicId)
        // The item is removed by equality, which takes out the first matching entry. The tags are
        // then rebuilt.
        selectedTopicList.remove(topicItem)
        updateSelectedTopic()
    }

    /**
     * An empty selection hides the tag layout and shows a recommendation hint. Otherwise the hint
     * counts down from 5, so two selected topics give "还可以添加3个话题".
     */
    internal fun updateSelectedTopic() {
        if (selectedTopicList.isEmpty()) {
            selectedTopicLayout?.gone()
            tvTopicHint?.text = "为你推荐以下话题"
        } else {
            selectedTopicLayout?.visible()
            tvTopicHint?.text = "还可以添加" + (5 - selectedTopicList.size) + "个话题"
            // A new TopicTagAdapter is built over the live list on every call, with this view
            // registered to receive deletes.
            val adapter = TopicTagAdapter(context, selectedTopicList)
            adapter.setOnTopicDeleteListener(this)
            selectedTopicLayout?.adapter = adapter
        }
    }
}
