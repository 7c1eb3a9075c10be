/*
 * Feeds a ViewPager2 of short-video pages: it keeps the VideoBean list, creates one
 * ShortVideoFragment per position and identifies pages by the hash of each item's vid. When a page
 * is selected, the page-change callback stops the host's player, points it at the new item and at
 * the matching VideoPlayer in linkedHashMap, starts playback and logs statistics. When scrolling
 * settles, it logs another event built from the host's flow object. Load-more is requested when
 * the selected page nears the end, and batches after the first are queued in runnableList and
 * applied only once the inner RecyclerView stops scrolling.
 */
package com.syronix.homework.video.clip.ui.adapter

import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.constraintlayout.core.parser.StatTextHelper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import app.stat2.StatisticsLogger
import com.google.gson.JsonObject
import com.syronix.homework.video.clip.bean.VideoBean
import com.syronix.homework.video.clip.di.ServiceLocator
import com.syronix.homework.video.clip.player.VideoPlayer
import com.syronix.homework.video.clip.ui.fragment.ShortVideoFragment
import com.syronix.homework.video.clip.ui.fragment.ShortVideoTabFragment
import com.syronix.homework.video.clip.ui.host.ShortVideoHostApi
import com.syronix.homework.video.clip.utils.queryUri
import com.syronix.homework.video.clip.utils.shortLog
import com.dradenor.gson.GsonUtils
import java.lang.ref.WeakReference

class VideoAdapter : FragmentStateAdapter {
    /**
     * Highest page index selected since the last refreshData; it only grows, through the max taken
     * in onPageSelected.
     */
    var currentMaxPosition = 0
    private var mLoadMoreListener: OnLoadMoreListener? = null
    /**
     * Created lazily in setupViewPagerListeners and then reused, so the same instance can be
     * unregistered before it is registered again.
     */
    var onPageChangeCallback: OnPageChangeCallback? = null
        private set
    /**
     * Item index captured when a drag starts; that page's bottom content is the one dimmed during
     * the drag.
     */
    private var pagerSelected = 0
    // 列表停止滚动后，把暂存的加载任务放到主线程空闲时执行
    private var onScrollListener: RecyclerView.OnScrollListener? = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                shortLog(
                    "VideoAdapter",
                    "onScrollStateChanged: SCROLL_STATE_IDLE ================ runnableList.size ->${runnableList.size}"
                )
                for (runnable in runnableList) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Returning false removes the idle handler after one run, so each batch is
                        // applied once; Looper.getQueue needs API 23, so older devices post to the
                        // main handler instead.
                        Looper.getMainLooper().queue.addIdleHandler {
                            runnable.run()
                            false
                        }
                    } else {
                        handler.post(runnable)
                    }
                }
                // Cleared so a batch is never scheduled twice; runnables already handed to the
                // queue keep their own references.
                runnableList.clear()
            }
        }
    }
    var currentPosition: Int = 0
    /**
     * Cleared by refreshData and set by updateLoadMore when the host's fetchState is 2 or the flag
     * is still false.
     */
    var requestDataFirstFlag = false
    /**
     * While false, the next addData applies its batch immediately; after that call, batches wait
     * for the scroll listener until refreshData clears it again.
     */
    var testFlag = false
    /**
     * Guard flags read by registLoadMoreOrNot; isLoadMoring is set when a request goes out, and
     * both are cleared once new data is applied, so only one request is outstanding at a time.
     */
    private var isRefreshing: Boolean = false
    private var isLoadMoring: Boolean = false
    /**
     * Number of pages left after the current one at or below which load-more fires.
     */
    private var mPreLoadLimit = 1 //预加载一页
    /**
     * Players keyed by page position, read by currentFragment and the page-change callback; no
     * entries are added in this class.
     */
    internal var linkedHashMap = LinkedHashMap<Int, VideoPlayer?>()
    /**
     * Backing list; a pager position is an index into it.
     */
    private val mDataList: MutableList<VideoBean> = ArrayList()
    private val host: ShortVideoHostApi
    /**
     * Source tag passed to each fragment; the value "collection" turns load-more off.
     */
    private val lastFrom: String

    constructor(activity: FragmentActivity, host: ShortVideoHostApi, lastFrom: String) : super(activity) {
        this.host = host
        this.lastFrom = lastFrom
    }

    constructor(fragment: Fragment, host: ShortVideoHostApi, lastFrom: String) : super(fragment) {
        this.host = host
        this.lastFrom = lastFrom
    }

    var firstFlag : Boolean = false;

    /**
     * Checks the current item right away, so a pager already near the end starts loading as soon
     * as a listener is set.
     */
    fun setOnLoadMoreListener(listener: OnLoadMoreListener) {
        mLoadMoreListener = listener
        checkIndexAndCallBack(viewPager.getCurrentItem())
    }

    private fun checkIndexAndCallBack(position: Int) {
        if (mLoadMoreListener == null || lastFrom == "collection") return
        registLoadMoreOrNot(position)
    }

    /**
     * FragmentStateAdapter calls this with ids from getItemId to decide whether a saved fragment
     * still belongs to an item, so it matches by the same vid hash; the scan is linear in the list
     * size.
     */
    override fun containsItem(itemId: Long): Boolean {
        if (itemId == RecyclerView.NO_ID) {
            return false
        }
        // 遍历mDataList查找匹配的itemId
        for (i in mDataList) {
            if (i.vid.hashCode().toLong() == itemId) {
                return true
            }
        }

        return false
    }

    private var hasLoadMore = true

    /**
     * realPosition counts the pages after the current one. With 10 items, position 8 gives 10 - 1
     * - 8 = 1, which is at most 1, so a load starts; position 7 gives 2 and nothing happens.
     * Position 0 never triggers, so a short list waits until the user moves.
     */
    private fun registLoadMoreOrNot(currentPosition: Int) {
        if (!hasLoadMore) return
        if (isLoadMoring || isRefreshing) return
        if (currentPosition == 0) return
        shortLog(
            "VideoAdapter",
            "registLoadMoreOrNot: currentPosition->${currentPosition} "
        )
        val realPosition = mDataList.size - 1 - currentPosition
        shortLog(
            "VideoAdapter",
            "registLoadMoreOrNot: realPosition <= mPreLoadLimit->${realPosition <= mPreLoadLimit} "
        )
        if (realPosition <= mPreLoadLimit) {
            // Set before calling the listener so that later page selections do not request again
            // until data arrives and updateRefreshLoadMoreState clears it.
            isLoadMoring = true
            if (mLoadMoreListener != null) {
                mLoadMoreListener!!.onLoadMore()
            }
        }
    }

    /**
     * Called by ViewPager2 for positions that have no fragment yet; the fragment gets this
     * adapter, its item, its position and lastFrom.
     */
    override fun createFragment(position: Int): Fragment {
        shortLog(
            "VideoAdapter",
            "createFragment: position ->"+position
        )
        return ShortVideoFragment.createFragment(
            this,
            mDataList[position],
            position,
            this.lastFrom
        )
    }

    /**
     * Returns null when the map is empty or the current item falls outside 0 until the map's size;
     * a missing key or a null player also gives null.
     */
    val currentFragment: ShortVideoFragment?
        get() {
            val currentItem = viewPager.getCurrentItem()
            if (linkedHashMap.size > 0 && currentItem < linkedHashMap.size && currentItem >= 0) {
                return linkedHashMap[currentItem]?.fragment
            }
            return null
        }

    /**
     * Returns null for an empty list or an out-of-range current item instead of throwing.
     */
    val currentFragmentData: VideoBean?
        get() {
            val currentItem = viewPager.getCurrentItem()
            if (mDataList.size > 0 && currentItem < mDataList.size && currentItem >= 0) {
                return mDataList[currentItem]
            }
            return null
        }

    /**
     * Exposes the live backing list, so readers see later appends and refreshes.
     */
    val data: List<VideoBean>
        get() = mDataList

    /**
     * Deferred batches from addData, drained by onScrollListener when the RecyclerView reaches
     * SCROLL_STATE_IDLE.
     */
    val runnableList = ArrayList<Runnable>()

    /**
     * Holds only the most recent batch; each addData replaces it, a queued runnable applies
     * whatever it holds when it runs, and idleAddList empties it afterwards.
     */
    private var tempList :ArrayList<VideoBean>  = ArrayList<VideoBean>()

    /**
     * Appends tempList, notifies the adapter, clears the loading flags, then empties tempList;
     * lastIndex is the list size before appending.
     */
    private fun idleAddList(){

        val startTime: Long = System.currentTimeMillis()
        val lastIndex = mDataList.size;
        val currentItem = viewPager.getCurrentItem();
        mDataList.addAll(tempList)

        shortLog(
            "VideoAdapter",
            "addData: updateLoadMore  lastIndex->${lastIndex} "
        )
        shortLog(
            "VideoAdapter",
            "addData: updateLoadMore  currentItem->${currentItem} "
        )
        shortLog(
            "VideoAdapter",
            "addData: updateLoadMore  list.size->${tempList?.size} "
        )
        this.updateLoadMore(lastIndex+1, tempList?.size ?: 0)
        // Clearing isLoadMoring lets the next near-end selection request another page.
        updateRefreshLoadMoreState()
        tempList.clear()
        val endTime: Long = System.currentTimeMillis()
        shortLog("VideoAdapter", "addData: updateLoadMore  cost->${(endTime - startTime)} ")
    }

    /**
     * The first call after construction or refreshData applies the batch at once; later calls
     * queue a runnable that waits for scrolling to stop. A queued runnable for an empty list
     * returns without touching the data.
     */
    fun addData(list: Collection<VideoBean>) {
        shortLog("VideoAdapter", "addData: testFlag ->${testFlag}")
        tempList.clear()
        tempList.addAll(list)
        if(!testFlag){//第一次直接加载
            testFlag = true
            idleAddList()
        }else{//第二次空闲CPU
            val myRunnable = Runnable {
                if (list.isEmpty()) {
                    return@Runnable
                }
                idleAddList()
            }
            runnableList.add(myRunnable)
        }
        // Re-run on every batch so the listeners attach once the pager's inner RecyclerView
        // exists.
        setupViewPagerListeners()
    }

    /**
     * Main-thread handler used for queued batches below API 23.
     */
    val handler: Handler = Handler(Looper.getMainLooper())

    /**
     * Removes the previously registered callback and scroll listener before adding them back, so
     * repeated calls do not stack duplicates. getChildAt(0) is ViewPager2's inner RecyclerView; if
     * the cast fails, no scroll listener is attached and queued batches are not drained.
     */
    fun setupViewPagerListeners() {
        onPageChangeCallback?.let {
            viewPager.unregisterOnPageChangeCallback(it)
        }

        onScrollListener?.let {
            val recyclerView = viewPager.getChildAt(0) as? RecyclerView
            recyclerView?.removeOnScrollListener(it)
        }

        if (onPageChangeCallback == null) {
            onPageChangeCallback = object : OnPageChangeCallback() {
                // Order matters: bookkeeping and the load-more check come first, then logging, and
                // playback of the old item is stopped before the engine is given the new bean,
                // callback and URL.
                override fun onPageSelected(position: Int) {
                    shortLog(
                        "VideoAdapter",
                        "adapter: onPageSelected: position ->$position" + ", currentItem->${viewPager?.getCurrentItem()}"
                    )
                    currentPosition = position
                    currentMaxPosition = Math.max(currentMaxPosition, position)
                    if (mDataList.isEmpty()) return
                    // A fresh random id is set at selection; pageScrollEnd later replaces it with
                    // the settled item's vid.
                    host.flow?.vid = java.util.UUID.randomUUID().toString()
                    checkIndexAndCallBack(currentPosition)
                    // This event is logged only while the current page's loading animation is
                    // visible.
                    if (currentFragment != null && currentFragment!!.binding != null && currentFragment!!.binding!!.lottieVideoLoading != null && currentFragment!!.binding!!.lottieVideoLoading!!.visibility == View.VISIBLE) {
                        StatisticsLogger.logEvent(
                            "F5E_012",
                            100,
                            "community_content_form",
                            "12",
                            "community_source_from",
                            host.lastFrom,
                            "community_content_id",
                            mDataList[position].contentId,
                            "recExt",
                            mDataList[position].recExt.toString()
                        )
                    }
                    shortLog(
                        "VideoAdapter",
                        "TEST_STOP_START priStopPlay pageScrollEnd: 移动结束时判断pagerSelected是否有变化 如果变化了 则停止pagerSelected对应位置的播放 pagerSelected ->$pagerSelected currentItem ->$position"
                    )

                    // Same event for both hosts; the tab host adds an extra "ugc_from" pair.
                    if(host is ShortVideoTabFragment) {
                        StatisticsLogger.logEvent("I12_001",
                            100,
                            "community_content_form",
                            "12",
                            "community_source_from",
                            host.lastFrom,
                            "community_content_id",
                            mDataList[position].contentId,
                            "recExt",
                            mDataList[position].recExt.toString(), "grade",
                            StatTextHelper.b(), "ugc_from", "14")
                    }else {
                        StatisticsLogger.logEvent("I12_001",
                            100,
                            "community_content_form",
                            "12",
                            "community_source_from",
                            host.lastFrom,
                            "community_content_id",
                            mDataList[position].contentId,
                            "recExt",
                            mDataList[position].recExt.toString(), "grade",
                            StatTextHelper.b())
                    }
                    host.zmsEngineWrapper.priStopPlay()
                    host.zmsEngineWrapper.videoBean = mDataList[position]
                    // Held weakly so the engine does not keep the player alive; the reference is
                    // empty when the map has no entry for this position.
                    host.zmsEngineWrapper.callbackRef = WeakReference(linkedHashMap[position])
                    host.zmsEngineWrapper.startPlay(mDataList[position].video.url)
                    viewPager?.isUserInputEnabled = false
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    shortLog(
                        "VideoAdapter",
                        "adapter: onPageScrolled: pagerSelected ->$pagerSelected" + "，position ->$position"
                    )
                }

                // A drag dims the starting page's bottom content to half alpha and records
                // pagerSelected; idle restores full alpha on the page now current and calls
                // pageScrollEnd. If the page changed, the page left behind keeps the dimmed alpha.
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    if (state == ViewPager2.SCROLL_STATE_IDLE) { // 移动结束
                        shortLog("VideoAdapter", "adapter: onPageScrollStateChanged: 翻页结束 ")
                        linkedHashMap[viewPager?.getCurrentItem() ?: 0]?.fragment?.let {
                            // Only fragments still attached have a usable binding, so others are
                            // skipped.
                            if (!it.isDetached && it.isAdded) {
                                it.binding.includeBottomContent.root.alpha = 1f
                            }
                        }
                        pageScrollEnd()
                    } else if (state == ViewPager2.SCROLL_STATE_DRAGGING) { // 开始移动
                        shortLog(
                            "VideoAdapter",
                            "adapter: onPageScrollStateChanged: SCROLL_STATE_DRAGGING" + "  viewPager.currentItem ->" + viewPager?.getCurrentItem()
                        )
                        pagerSelected = viewPager?.getCurrentItem() ?: 0
                        linkedHashMap[pagerSelected]?.fragment?.let {
                            if (!it.isDetached && it.isAdded) {
                                it.binding.includeBottomContent.root.alpha = 0.5f
                            }
                        }
                    }
                }
            }
        }

        onPageChangeCallback?.let {
            viewPager.registerOnPageChangeCallback(it)
        }

        onScrollListener?.let {
            val recyclerView = viewPager.getChildAt(0) as? RecyclerView
            recyclerView?.addOnScrollListener(it)
        }
    }

    /**
     * An empty list is ignored and the current content stays. Otherwise every position and flag is
     * reset, so the next addData applies at once, and the pager jumps to 0 before the full change
     * notification.
     */
    fun refreshData(list: Collection<VideoBean>) {
        if (list.isEmpty()) return
        testFlag = false
        requestDataFirstFlag = false
        currentPosition = 0
        currentMaxPosition = 0
        pagerSelected = 0
        mDataList.clear()
        mDataList.addAll(list)
        viewPager.setCurrentItem(0)
        notifyDataSetChanged()
        updateRefreshLoadMoreState()
        setupViewPagerListeners()
    }

    /**
     * Read from the host on each access instead of being stored.
     */
    val viewPager: ViewPager2
        get() = host.viewPager

    override fun getItemCount(): Int {
        return mDataList.size
    }

    /**
     * Out-of-range positions get NO_ID, which containsItem always rejects.
     */
    override fun getItemId(position: Int): Long {
        if (position >= 0 && position < mDataList.size) {
                return mDataList[position].vid.hashCode().toLong()
        }
        return RecyclerView.NO_ID
    }

    /**
     * Notifies the changed range; the fetchState check only flips requestDataFirstFlag and logs.
     */
    private fun updateLoadMore(lastIndex: Int,netDataSize: Int) {
            shortLog(
                "VideoAdapter",
                "addData: updateLoadMore  requestDataFirstFlag ->${requestDataFirstFlag} "
            )
        notifyItemRangeChanged(lastIndex, netDataSize);
            if(host.fetchState == 2 || !requestDataFirstFlag){
                requestDataFirstFlag = true
                shortLog("VideoAdapter", "addData: updateLoadMore  notifyItemRangeChanged ")
            }

    }

    private fun updateRefreshLoadMoreState() {
        isLoadMoring = false
        isRefreshing = false
    }

    /**
     * Sets the flow's vid to the settled item, serializes the flow with the shared Gson, and reads
     * "ugcFrom" from the JSON in the jumpUrl's "ugcExt" query parameter. Any exception leaves
     * pageFrom at its initial value.
     */
    private fun pageScrollEnd() {
        if (mDataList.isEmpty()) return
        val currentItem = viewPager.getCurrentItem()
        host.flow?.vid = mDataList[currentItem].vid
        val flow = ServiceLocator.gson.toJson(
            host.flow
        )
        var pageFrom = ""
        try {
            val jumpUrl = mDataList[currentItem].jumpUrl
            val ugcFromJson: String? = queryUri(Uri.parse(jumpUrl), "ugcExt", "")
            val ugcFromObject = GsonUtils.fromJsonSafe(ugcFromJson, JsonObject::class.java)
            // toString gives the element's JSON text, so a string keeps its quotes, and a missing
            // key or object gives "null".
            pageFrom = ugcFromObject?.get("ugcFrom").toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        StatisticsLogger.logEvent(
            "HNL_010",
            "flowPond",
            flow,
            "lastfrom",
            host.lastFrom,
            "community_content_id",
            mDataList[currentItem].contentId,
            "teacherid",
            mDataList[currentItem].teacherId,
            "sdk",
            "android",
            "recExt",
            mDataList[currentItem].recExt.toString(),
            "grade",
            StatTextHelper.b(),
            "UgcFrom",
            pageFrom
        )
    }

    companion object
}
