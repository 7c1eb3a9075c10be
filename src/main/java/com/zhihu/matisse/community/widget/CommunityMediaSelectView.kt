/*
 * Shows the current media selection as a horizontal strip that can be reordered by dragging, with
 * a hint line and a next button. The view inflates its own layout. The host context provides the
 * selection through CommunityMediaHost.getMediaSpec, and it also receives every item event that
 * the adapter raises. Callers set the photo-tab flag and the publish info, then call update
 * whenever the selection changes. The next button either returns the selection to the activity or
 * opens the picker route.
 */
package com.zhihu.matisse.community.widget

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.stat2.StatisticsLogger
import com.zhihu.matisse.R
import com.zhihu.matisse.community.CommunityTopicInfo
import com.zhihu.matisse.community.ICommunityMatisseRoute
import com.zhihu.matisse.community.adapter.AdapterScrollTask
import com.zhihu.matisse.community.adapter.CommunitySelectViewAdapter
import com.zhihu.matisse.community.fragment.CommunityMediaFragment
import com.zhihu.matisse.community.helper.CommunityMediaTouchHelper
import com.zhihu.matisse.internal.entity.Item
import app.provider.SelectionSpec
import selection.CommunityPreviewRouter
import java.util.Collections

class CommunityMediaSelectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {


    /**
     * These views are looked up lazily, so they can only be read after init has inflated the
     * layout. initView runs after inflation, which keeps that order.
     */
    private val previewListView by lazy {
        findViewById<RecyclerView>(R.id.preview_list_view)
    }
    private val tvHint by lazy {
        findViewById<TextView>(R.id.tv_hint)
    }
    private val tvNext by lazy {
        findViewById<TextView>(R.id.tv_next)
    }
    private val adapter = CommunitySelectViewAdapter(context)

    private var publishInfo: String? = ""
    private var isOnlyShowPhotoTab: Boolean? = false

    /**
     * This is set only when the context is a CommunityMediaHost. While it is null, update leaves
     * the list alone and the button count shows 0.
     */
    private var selectedCollection: CommunityPreviewRouter? = null

    /**
     * This is null when the context does not implement the interface. In that case, adapter events
     * are dropped.
     */
    private var selectMediaStatusListener: CommunitySelectViewAdapter.ItemActionListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.zycommunity_select_view, this)
        if (context is CommunityMediaFragment.CommunityMediaHost) {
            selectedCollection = context.getMediaSpec()
        }
        if (context is CommunitySelectViewAdapter.ItemActionListener) {
            selectMediaStatusListener = context
        }
        initView()
    }

    /**
     * 初始化视图的逻辑
     */
    private fun initView() {
        tvNext.setOnClickListener { onNextClick(this, it) }
        previewListView.layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // The touch helper wraps the same adapter that is attached next, so drag moves act on the
        // items being shown.
        ItemTouchHelper(CommunityMediaTouchHelper(adapter)).attachToRecyclerView(previewListView)
        previewListView.adapter = adapter
        adapter.listener = object : CommunitySelectViewAdapter.ItemActionListener {
            override fun onItemMoved(fromPosition: Int, toPosition: Int) {
                selectMediaStatusListener?.onItemMoved(fromPosition, toPosition)
            }
            override fun onDeleteClicked(position: Int, item: Item) {
                selectMediaStatusListener?.onDeleteClicked(position, item)
            }
            override fun onItemClicked(position: Int, item: Item) {
                selectMediaStatusListener?.onItemClicked(position, item)
            }
            override fun onItemReordered(fromPosition: Int, toPosition: Int) {
                selectMediaStatusListener?.onItemReordered(fromPosition, toPosition)
            }
        }

    }

    /**
     * Both positions must be valid indices of the adapter's list, or Collections.swap throws. Only
     * the displayed copy is reordered; the host's selection is not changed.
     */
    fun notifyItemSwap(fromPosition: Int, toPosition: Int) {
        Collections.swap(adapter.items, fromPosition, toPosition)
        adapter.notifyItemMoved(fromPosition, toPosition)
    }

    /**
     * When this flag is true, onNextClick returns the selection as the activity result instead of
     * opening the route.
     */
    fun setIsOnlyPhotoTab(isOnlyReturnItem: Boolean) {
        this.isOnlyShowPhotoTab = isOnlyReturnItem
    }

    fun setPublishInfo(info: String?) {
        this.publishInfo = info
    }

    /**
     * The adapter list is replaced with a fresh copy of the host's items. For example, growing
     * from 2 shown items to 3 selected posts a scroll task at position 0, while going from 3 to 3
     * or from 3 to 2 does not.
     */
    fun update() {
        val list = selectedCollection?.let {
            ArrayList(it.items)
        }
        val items = adapter.items
        if (list != null) {
            // Scroll only when the selection has grown
            val grew = items.size < list.size
            items.clear()
            items.addAll(list)
            adapter.notifyDataSetChanged()
            if (grew) {
                adapter.recyclerView?.post(AdapterScrollTask(adapter, 0))
            }
        }
        // Tab 2 shows the button with no count. Any other tab shows the number of selected items,
        // for example (3) for three items.
        if (selectedCollection?.selectedTab == 2) {
            tvNext.text = "下一步"
            tvHint.text = "作品最多支持1个视频"
        } else {
            tvNext.text = "下一步(${selectedCollection?.items?.size ?: 0})"
            tvHint.text = "长按素材可排序"
        }
    }

    /**
     * 下一步按钮的点击打点和回调
     */
    private fun onNextClick(view: CommunityMediaSelectView, clickedView: View) {
        // 点击下一步按钮打点
        StatisticsLogger.logEvent("F5D_044")
        // When the cast result of RouterAndAppendHelper.b is null, the click only logs an error.
        val impl = android.support.v4.media.RouterAndAppendHelper.b(
            ICommunityMatisseRoute::class.java
        ) as ICommunityMatisseRoute?
        if (impl == null) {
            Log.e("CommunityGallery", "CommunityMediaSelectView CommunityMatisseRoute impl is null!!")
            return
        }
        if (view.context is Activity) {
            val selectionSpec = SelectionSpec.SelectionSpecHolder.INSTANCE
            val topicId = selectionSpec.defaultTopicId
            val topicName = selectionSpec.defaultTopicName
            // A null flag counts as false here, so only an explicit true takes the result path.
            if (view.isOnlyShowPhotoTab == true) {
                // The result is a copy of the selection, or an empty list when there is no
                // collection. The activity then finishes with RESULT_OK.
                val result = Intent()
                result.putExtra(
                    "extra_result_selection",
                    ArrayList(
                        (view.selectedCollection?.let {
                            ArrayList(it.items)
                        } ?: emptyList())
                    )
                )
                (view.context as Activity).setResult(Activity.RESULT_OK, result)
                (view.context as Activity).finish()
            } else {
                // The selection is copied, the tab falls back to 0 when there is no collection,
                // and requestCode 9999 comes back in the activity's result.
                impl.openMatisse(
                    context = view.context as Activity,
                    selected = ArrayList(view.selectedCollection?.let {
                        ArrayList(it.items)
                    } ?: emptyList()),
                    currentSelectedTab = view.selectedCollection?.selectedTab ?: 0,
                    publishInfo = view.publishInfo,
                    topicInfo = if (topicId.isNullOrEmpty() || topicName.isNullOrEmpty()) {
                        null
                    } else {
                        CommunityTopicInfo(topicId, topicName)
                    },
                    requestCode = 9999
                )
            }
        } else {
            Log.e("CommunityGallery", "CommunityMediaSelectView context is not Activity!!")
        }
    }

    companion object {
        /** The next button's click, as the shared click dispatchers hand it on. */
        @JvmStatic
        fun handleClick(view: CommunityMediaSelectView, clickedView: View) {
            view.onNextClick(view, clickedView)
        }
    }
}
