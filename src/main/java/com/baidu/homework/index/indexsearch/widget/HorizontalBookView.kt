/*
 * Shows a horizontal list of books with a load-more panel to its right, which the user reveals by
 * dragging the whole row left once the list has been scrolled to its end. setData fills the
 * RecyclerView and adds a scroll listener that sets mNeedIntercept when the last item is fully
 * visible. onInterceptTouchEvent then takes leftward moves, and onTouchEvent scrolls this layout
 * by the finger's movement, clamped to 0..mMenuWidth. On release the row springs back through the
 * OverScroller and computeScroll, and it fires the load-more action if at least two thirds of the
 * panel was shown.
 */
package com.baidu.homework.index.indexsearch.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.OverScroller
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bookdata.BookDot
import bookdata.SugItemBook
import com.baidu.homework.R
import com.baidu.homework.feature.home.pages.knowledge.viewmodel.HomeStateMapper
import com.dradenor.gson.GsonUtils
import com.dradenor.parent.activity.practice.id
import com.dradenor.parent.stat.log
import kotlin.math.abs

class HorizontalBookView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {
    private val mRvBook by id<RecyclerView>(R.id.rv_hot_book_list)
    private val mLoadMoreContainer by id<LinearLayout>(R.id.ll_load_more_container)

    /**
     * Set by setData and invoked on release when the row was dragged at least mShowMoreMenuWidth.
     */
    private var mLoadMoreAction: (() -> Unit)? = null

    /**
     * Kept so that a later setData call can remove the previous listener before adding its own, so
     * listeners do not pile up.
     */
    private var mScrollListener: RecyclerView.OnScrollListener? = null

    // 当 item 不少于 BOOK_LEAST_NUM 个时，滑动到最后一个 item 才显示更多按钮
    private var mNeedIntercept = false

    /**
     * X of the last applied event; each move is measured from it, and it is updated only when the
     * move was not clamped.
     */
    private var mLastX = 0f
    private var mLastDownX = 0f
    private var mLastDownY = 0f
    private var isTouchLeft = false

    private val mScroller: OverScroller

    /**
     * Measured width of the load-more container, which is the largest scrollX the drag allows.
     */
    private var mMenuWidth = 0
    /**
     * Two thirds of mMenuWidth with integer division: 100 gives 100/3=33, then 33*2=66.
     */
    private var mShowMoreMenuWidth = 0

    init {
        orientation = HORIZONTAL
        View.inflate(context, 2131494357, this)
        mScroller = OverScroller(context)
    }

    /**
     * Drops any running animation so the new one starts from the current scrollX and returns it to
     * 0 over 300 ms; the scroller only computes positions, and computeScroll applies them.
     */
    private fun smoothCloseMenu() {
        mScroller.forceFinished(true)
        mScroller.startScroll(scrollX, 0, -scrollX, 0, 300)
        invalidate()
    }

    /**
     * Runs while drawing; as long as the scroller is active it applies the current position and
     * invalidates again, so the next frame continues the animation.
     */
    override fun computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.currX, mScroller.currY)
            invalidate()
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                mLastX = ev.x
                mLastDownY = ev.y
                mLastDownX = ev.x
                // Claims the gesture at touch-down so ancestors cannot intercept before the drag
                // direction is known.
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                isTouchLeft = mLastDownX - ev.x > 0
                val offsetX = abs(ev.x - mLastDownX)
                val offsetY = abs(ev.y - mLastDownY)
                // A drag that has moved more vertically than horizontally hands interception back
                // to the ancestors.
                if (offsetY > offsetX) {
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_MOVE -> {
                val offsetX = mLastX - ev.x
                // mLastX still holds the down x at this point. Only a leftward move while the list
                // sits at its end is stolen; every other move reaches the RecyclerView.
                return offsetX > 0 && mNeedIntercept
            }
        }
        return false
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Read before super.onLayout, so it uses the width from the preceding measure pass.
        mMenuWidth = mLoadMoreContainer.measuredWidth
        mShowMoreMenuWidth = mMenuWidth / 3 * 2
        super.onLayout(changed, l, t, r, b)
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_MOVE -> {
                val offsetX = mLastX - ev.x
                // Example with mMenuWidth 150 and scrollX 120: offsetX 40 gives 160 >= 150, so the
                // row is pinned at 150 without advancing mLastX.
                if (offsetX > 0 && (offsetX >= mMenuWidth || offsetX + scrollX >= mMenuWidth)) {
                    this.scrollTo(mMenuWidth, 0)
                    return true
                } else if (offsetX < 0 && offsetX + scrollX <= 0) {
                    scrollTo(0, 0)
                    return true
                }
                scrollBy(offsetX.toInt(), 0)
                mLastX = ev.x
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // The spring-back only changes scrollX on later frames, so the threshold check
                // below still sees the dragged position.
                smoothCloseMenu()
                mNeedIntercept = false
                val offsetX = mLastX - ev.x
                // With mMenuWidth 150 the threshold is 100; releasing at scrollX 110 fires the
                // action while the row closes.
                if (offsetX + scrollX >= mShowMoreMenuWidth) {
                    mLoadMoreAction?.invoke()
                }
            }
        }
        return super.onTouchEvent(ev)
    }

    /**
     * Can be called repeatedly, because it replaces the adapter and the scroll listener each time;
     * loadMoreAction is both stored for the drag and passed to the adapter.
     */
    fun setData(
        models: List<SugItemBook>,
        itemClick: (SugItemBook) -> Unit,
        loadMoreAction: () -> Unit
    ) {
        mLoadMoreAction = loadMoreAction
        val manager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mRvBook.layoutManager = manager
        mRvBook.adapter = FeedHotBookAdapter(context, loadMoreAction).apply {
            items.addAll(models)
            // A book's click reaches itemClick through HomeStateMapper (kind 4, invokeItemClick).
            viewModel = HomeStateMapper(itemClick, 4)
        }
        mScrollListener?.let { mRvBook.removeOnScrollListener(it) }
        val scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                val lastCompletelyVisibleItemPosition =
                    manager.findLastCompletelyVisibleItemPosition()
                val positionCount = manager.childCount
                val count = manager.itemCount
                // Recomputed only when the scroll state changes, so a list that is never scrolled
                // keeps false. Example: 6 items with position 5 fully visible gives true, and 5
                // items always give false.
                mNeedIntercept =
                    count >= BOOK_LEAST_NUM && positionCount > 0 && lastCompletelyVisibleItemPosition == count - 1
            }
        }
        mScrollListener = scrollListener
        mRvBook.addOnScrollListener(scrollListener)

        // 打平台 log
        runCatching {
            val idList = ArrayList<BookDot>()
            models.filter { bookData -> bookData.bookId.isNotEmpty() }.forEach {
                idList.add(BookDot(type = it.isCollected, bookid = it.bookId))
            }
            if (idList.isNotEmpty()) {
                log("DLF_026", "bookidlist", GsonUtils.toJson(idList))
            }
        }.onFailure {
            it.printStackTrace()
        }
    }

    companion object {
        const val TYPE_DATA = 1
        const val TYPE_LOAD_MORE = 2
        const val ITEM_BOOK_JUMP_URL =
            "zyb://xd-search/page/bookDetail?ZybHideTitle=1&ZybScreenFull=1&webviewFrameNotAdapterIphoneX=1&hideNativeTitleBar=1&ZybDisableSlipBack=1&bookId=%s&ZybNotScreenshots=1"
        const val LOAD_MORE_URL =
            "zyb://search-vue/page/text-search?content=教辅榜&dasousource=myjiaofu&from=native&SupportKeyBoard=1&needEncode=0&hideNativeTitleBar=1&ZybScreenFull=1"
        const val BOOK_LEAST_NUM = 6

        @JvmStatic
        fun invokeItemClick(itemClick: (SugItemBook) -> Unit, item: SugItemBook) {
            itemClick.invoke(item)
        }
    }
}
