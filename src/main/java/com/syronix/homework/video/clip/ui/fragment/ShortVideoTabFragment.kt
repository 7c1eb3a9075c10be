/*
 * Hosts a vertical pager of short videos and feeds it pages of videos requested from
 * ShortVideoViewModel. Each request records its kind in fetchState first, and
 * handleVideoListResponse reads it back to finish the pull-to-refresh or load-more gesture and to
 * choose whether to replace or append the list. After each response, upcoming streams are queued
 * in PreloadManager. The VideoAdapter and the player engine can outlive the view, and
 * onDestroyView drops the adapter only when the fragment is detached. A "collection" source turns
 * off both pull gestures, replaces the list on every response, and jumps to the video named in
 * ugcExt.
 */
package com.syronix.homework.video.clip.ui.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.dialog2.DialogFactory
import app.stat2.StatisticsLogger
import com.baidu.homework.activity.live.base.BaseFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.syronix.homework.video.clip.R
import com.syronix.homework.video.clip.bean.FlowPond
import com.syronix.homework.video.clip.bean.VideoBean
import com.syronix.homework.video.clip.bean.VideoList
import com.syronix.homework.video.clip.databinding.FragmentShortVideoTabBinding
import com.syronix.homework.video.clip.dot.report
import com.syronix.homework.video.clip.di.ServiceLocator
import com.syronix.homework.video.clip.player.ZmsEngineWrapper
import com.syronix.homework.video.clip.player.cache.PreloadManager
import com.syronix.homework.video.clip.ui.activity.CommonResponseBean
import com.syronix.homework.video.clip.ui.activity.ShortVideoViewModel
import com.syronix.homework.video.clip.ui.adapter.OnLoadMoreListener
import com.syronix.homework.video.clip.ui.adapter.VideoAdapter
import com.syronix.homework.video.clip.ui.host.ShortVideoHostApi
import com.syronix.homework.video.clip.utils.FragmentViewBindingProperty
import com.syronix.homework.video.clip.utils.NetUtil
import com.syronix.homework.video.clip.utils.onSingleClick
import com.syronix.homework.video.clip.utils.shortLog
import com.syronix.homework.video.clip.widget.CustomRefreshHeader
import com.syronix.homework.video.clip.widget.LoadMoreFooter
import com.syronix.homework.video.clip.widget.VideoTabFloatView
import com.syronix.widget.CacheHybridWebView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import java.io.File
import java.util.Arrays

class ShortVideoTabFragment : BaseFragment(), ShortVideoHostApi {

    /**
     * Binds against requireView(), so it can only be read while this fragment has a view, from
     * onViewCreated until the view is destroyed.
     */
    val binding: FragmentShortVideoTabBinding by FragmentViewBindingProperty { fragment: Fragment ->
        FragmentShortVideoTabBinding.bind(fragment.requireView())
    }
    /**
     * Shared with the adapter through ShortVideoHostApi. Its lifecycle observer is added when the
     * adapter is created in initView and removed in onDestroy.
     */
    override val zmsEngineWrapper: ZmsEngineWrapper by lazy { ZmsEngineWrapper() }
    private val dialogUtil by lazy { DialogFactory() }
    /**
     * The ViewModel is scoped to this fragment, so it and its LiveData survive view recreation.
     * NONE mode assumes access only from the main thread.
     */
    private val viewModel: ShortVideoViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this, ServiceLocator.VMFactory
        )[ShortVideoViewModel::class.java]
    }
    /**
     * Can outlive the view. Only onDestroyView on a detached fragment sets it to null, which makes
     * the next view build a fresh adapter and load again.
     */
    var adapter: VideoAdapter? = null
        private set

    /**
     * The value "collection" switches the refresh layout, the engine's mPlayNextStream,
     * replace-versus-append of responses, and the jump to a given video.
     */
    override var lastFrom = "ugcstation"
        private set
    override var hostForCookie = "ugcstation"
        private set
    private var pvid = "" // pvid 什么时候生成的
    override var achorComment = ""
        private set
    override var priorityCommentId = ""
        private set
    override var priorityCommentL3IndexNo = ""
        private set
    override var flow: FlowPond? = null
        private set
    /**
     * Makes sure HNL_009 is reported only for the first non-empty response this fragment instance
     * receives.
     */
    private var firstReport = false
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null // 添加页面切换监听器引用

    /**
     * Each of these makes its block in handleVideoListResponse run once. hasFloatViewShowed is
     * cleared again only by a detached onDestroyView.
     */
    private var hasCollectionDialogShowed = false
    private var hasFloatViewShowed = false

    /**
     * Set just before each request and read when the response arrives. The adapter's load-more
     * callback sets 0, so its response is appended without touching the refresh footer.
     */
    override var fetchState = 0 // 0-无需更新，1-下拉刷新，2-上拉刷新

    /**
     * Passed unchanged as the fourth argument of every getVideoList call.
     */
    @JvmField
    var isImp = 0

    /**
     * Sent with every request, and in collection mode parsed as a JSON object for its videoId and
     * collectionId keys.
     */
    @JvmField
    var ugcExt = ""

    private var mVideoTabFloatView: VideoTabFloatView? = null

    /**
     * Reset each time a view is created, not only once per fragment.
     */
    override var createTime: Long = 0
        private set

    /**
     * Does nothing until a banner response has created the float view.
     */
    fun moveFloatViewUp(upValue: Float) {
        mVideoTabFloatView?.moveUp(upValue)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflates without attaching to the container. The binding is bound lazily from the
        // resulting view.
        return inflater.inflate(R.layout.fragment_short_video_tab, container, false)
    }

    /**
     * When the view is recreated, initView keeps a surviving adapter and sets up the new view. The
     * observer is set up again, and the initial load runs only when the adapter is empty.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        createTime = System.currentTimeMillis()
        // 只有在 adapter 未初始化时才进行初始化
        // 检查 adapter 是否已初始化并且 ViewPager 已设置
        if (adapter != null && binding.viewPager.adapter != null) {
            shortLog("ShortVideoTabFragment", "onViewCreated: adapter already exists, skipping initialization")
            // 重新注册页面切换监听器，确保在视图重建后仍然能够工作
            setupPageChangeCallback()
        } else {
            // A surviving adapter already holds the loaded items, so only an empty one loads again.
            val restored = (adapter?.itemCount ?: 0) > 0
            initView()
            // The observer is tied to viewLifecycleOwner, so every new view has to register it
            // again.
            setupDataObserver()
            if (restored) {
                binding.clLoading.visibility = View.GONE
                adapter?.setupViewPagerListeners()
                binding.viewPager.setCurrentItem(adapter?.currentPosition ?: 0, false)
            } else {
                loadInitialData()
            }
        }
    }

    private fun initView() {
        // 检查 adapter 是否已存在
        if (adapter != null) {
            shortLog("ShortVideoTabFragment", "initView: adapter already exists, reusing it for the new view")
        } else {
            // 初始化 Adapter
            zmsEngineWrapper.hostApi = this
            lifecycle.addObserver(zmsEngineWrapper)
            adapter = VideoAdapter(this, this, lastFrom)
        }

        // Each new view gets its own listener, which hides the guidance overlay when the animation
        // started by showGuidanceAnimation ends.
        binding.lottieGuidance.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                super.onAnimationEnd(animation)
                binding.clGuidance.visibility = View.GONE
            }
        })

        // 设置 viewPager
        binding.viewPager.offscreenPageLimit = 1
        // The pager saves no state of its own: a kept adapter is not fresh, so the pager could not
        // restore into it. A recreated view selects the kept position itself.
        binding.viewPager.isSaveEnabled = false
        binding.viewPager.adapter = adapter

        // 设置页面切换监听器以重新显示悬浮视图
        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                mVideoTabFloatView?.reShowFloatView()
            }
        }
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback!!)

        setupRefreshLayout()
        setupClickListeners()

        // 设置上滑加载更多回调
        adapter?.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                fetchState = 0
                binding.smartLayout.setEnableLoadMore(true)
                viewModel.getVideoList(
                    requireContext(),
                    ugcExt,
                    0,
                    isImp,
                    14,
                )
            }
        })

        // True only for the collection source, and set again on every initView.
        zmsEngineWrapper.mPlayNextStream = lastFrom == "collection"
    }

    private fun setupPageChangeCallback() {
        // The old callback is unregistered first, so a recreated view never ends up with two
        // callbacks that both re-show the banner.
        pageChangeCallback?.also {
            binding.viewPager.unregisterOnPageChangeCallback(it)
        }
        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                mVideoTabFloatView?.reShowFloatView()
            }
        }
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback!!)
    }

    private fun loadInitialData() {
        // Without a network no request is sent. The error panel is shown, and its retry button
        // starts the load again.
        if (NetUtil.isNetWorkConnected(requireContext()).not()) {
            binding.clLoading.visibility = View.GONE
            binding.clError.visibility = View.VISIBLE
            return
        }
        viewModel.getVideoList(
            requireContext(),
            ugcExt,
            1,
            isImp,
            14,
        )
    }

    private fun m3u8Cache(list: VideoList, m3u8DirPath: File?) {
        val m3u8Urls = ArrayList<String>()
        if (adapter?.data.isNullOrEmpty().not()) {
            shortLog("ShortVideoTabFragment", "m3u8Cache: ->adapter.getData().size ->${adapter?.data?.size}")
            shortLog("ShortVideoTabFragment", "m3u8Cache: ->binding.viewPager.currentItem ->${binding.viewPager.currentItem}")
            // Compares the server's cacheNum with the number of items after the current one. If
            // enough remain, at most the next three are queued, whatever cacheNum is. Example:
            // size 10, current 2, cacheNum 3 gives 3 <= 7, max = 5, and URLs for items 3 to 5.
            // Otherwise every remaining item is queued. Example: size 5, current 2, cacheNum 4
            // queues items 3 and 4.
            if (list.cacheNum <= (adapter?.data?.size ?: 0) - (binding.viewPager.currentItem + 1)) {
                // Caps the range at the last index when fewer than three items follow. For
                // example, size 5 and current 3 gives 7 > 5, so max = 4. On the last item the
                // range is empty.
                val max =
                    if (binding.viewPager.currentItem + 4 > (adapter?.data?.size
                            ?: 0)
                    ) (adapter?.data?.size
                        ?: 0) - 1 else binding.viewPager.currentItem + 3
                for (i in binding.viewPager.currentItem + 1..max) {
                    shortLog("ShortVideoTabFragment", "m3u8Cache: adapter.getData()[i].url ->${adapter?.data?.get(i)?.video?.url}")
                    m3u8Urls.add(adapter?.data?.get(i)?.video?.url ?: "")
                }
            } else {
                for (i in binding.viewPager.currentItem + 1 until (adapter?.data?.size ?: 0)) {
                    m3u8Urls.add(adapter?.data?.get(i)?.video?.url ?: "")
                }
            }
        }
        shortLog("ShortVideoTabFragment", "m3u8Cache: m3u8Urls ->${Arrays.toString(m3u8Urls.toTypedArray())}")
        // Only the list's cacheNum is used from the response. The URLs all come from the adapter's
        // data as it is after this response was applied.
        m3u8Urls.forEach {
            PreloadManager.getInstance(context).addPreloadTask(it, 0)
        }
    }

    private fun setupClickListeners() {
        // The retry request is sent 500 ms after the loading panel appears. The context check
        // skips it if the fragment has lost its host by then.
        binding.tvRetry.onSingleClick {
            binding.clError.visibility = View.GONE
            binding.clLoading.visibility = View.VISIBLE
            binding.clLoading.postDelayed({
                val ctx = context ?: return@postDelayed
                viewModel.getVideoList(
                    ctx,
                    ugcExt,
                    1,
                    isImp,
                    14,
                )
            }, 500)
        }
    }

    /**
     * Every response, whether initial, refresh, load-more or retry, arrives through this one
     * observer.
     */
    private fun setupDataObserver() {
        // 监听视频列表数据
        viewModel.videoListLiveData.observe(viewLifecycleOwner) { response ->
            handleVideoListResponse(response)
        }
    }

    private fun handleVideoListResponse(response: CommonResponseBean<VideoList>) {
        // 6003：内容已不存在
        if (response.error?.errorCode?.code == 6003) {
            if (fetchState == 1) {
                binding.smartLayout.finishRefresh()
            } else if (fetchState == 2) {
                binding.smartLayout.finishLoadMore()
                binding.viewPager.isUserInputEnabled = true
            }
            showErrorResultDeleted()
            return
        }

        // Only a non-empty list counts as success. An empty list, or a detached fragment, goes to
        // the generic error branch.
        if (response.response?.list.isNullOrEmpty().not() && !isDetached) {
            val current = System.currentTimeMillis()

            binding.clLoading.visibility = View.GONE

            shortLog("ShortVideoTabFragment", "handleVideoListResponse: it.cacheNum ->${response.response?.cacheNum}")
            shortLog("ShortVideoTabFragment", "handleVideoListResponse: it.cacheQueueLength ->${response.response?.cacheQueueLength}")
            shortLog("ShortVideoTabFragment", "handleVideoListResponse: it.cacheSeconds.toLong() ->${response.response?.cacheSeconds}")

            // Engine cache limits come from each successful response, and 0 is used when a field
            // is absent.
            zmsEngineWrapper.mMaxCacheFileCount = response.response?.cacheQueueLength ?: 0
            zmsEngineWrapper.mCacheTime = response.response?.cacheSeconds?.toLong() ?: 0L
            if (!firstReport) {
                firstReport = true
                report(
                    "HNL_009",
                    flow,
                    lastFrom,
                    response.response!!.list[0].vid,
                    response.response!!.list[0].contentId,
                    response.response!!.list[0].teacherId,
                    response.response!!.list[0].recExt.toString()
                )
            }
            // A pull-down refresh stops playback and replaces the whole list, and firstFlag is set
            // on the adapter before the new data goes in.
            if (fetchState == 1) {
                adapter?.firstFlag = true
                viewModel.refresh()
                zmsEngineWrapper.priStopPlay()
                binding.smartLayout.finishRefresh()
                adapter?.refreshData(
                    list = response.response!!.list
                )
                m3u8Cache(response.response!!, null)
            } else {
                // A footer load-more closes the footer in its no-more-data state and lets the user
                // swipe the pager again.
                if (fetchState == 2) {
                    binding.smartLayout.finishLoadMore(true)
                    binding.smartLayout.finishLoadMoreWithNoMoreData()
                    binding.smartLayout.closeHeaderOrFooter()
                    shortLog("ShortVideoTabFragment", "handleVideoListResponse: 手动上拉加载 closeHeaderOrFooter  viewPager.isUserInputEnabled = true")
                    binding.viewPager.isUserInputEnabled = true
                }
                // 刷新数据
                val list = response.response!!.list
                shortLog("ShortVideoTabFragment", "list: " + list.size)
                // Collection responses replace the list, while every other source appends to it.
                if (lastFrom == "collection") {
                    adapter?.refreshData(list)
                } else {
                    adapter?.addData(list)
                }

                m3u8Cache(response.response!!, null)
            }
            // Measures only this method's UI work, not the network request.
            val dur = System.currentTimeMillis() - current
            val fragmentData: VideoBean? = adapter?.currentFragmentData
            StatisticsLogger.logEvent(
                "F5E_006",
                100,
                "content_id",
                fragmentData?.contentId
            )
            shortLog("ShortVideoTabFragment", "handleVideoListResponse: cost ->$dur")

            if (lastFrom == "collection" && !hasCollectionDialogShowed) {
                val type = object : TypeToken<Map<String, Any>>() {}.type
                var mutableMap: Map<String, Any> = LinkedHashMap()
                // If ugcExt is not a valid object, the map stays empty, so contentId and
                // collectionId both fall back to "".
                try {
                    mutableMap = Gson().fromJson(ugcExt, type)
                } catch (e: Exception) {
                    shortLog("ShortVideoTabFragment", "ugcExtMap: ======  Gson().fromJson(ugcExt, type) Error${e.stackTraceToString()}")
                }

                val contentId = mutableMap["videoId"] ?: ""
                val collectionId = (mutableMap["collectionId"] ?: "").toString()

                adapter?.let {
                    // 定位到外部传入的视频
                    val targetIndex = it.data.indexOfFirst { item -> item.contentId == contentId }
                    if (targetIndex != -1) {
                        // Posted so the jump runs in a later main-thread message, after the data
                        // just set.
                        it.viewPager.post {
                            it.viewPager.setCurrentItem(targetIndex, false)
                        }
                    }
                }

                StatisticsLogger.logEvent(
                    "F5D_031",
                    100,
                    "collection_id",
                    collectionId
                )
                hasCollectionDialogShowed = true
            }
            binding.clError.visibility = View.GONE

            if (!hasFloatViewShowed) {
                // A banner is built only when both its picture URL and its target URL are
                // non-empty. Later responses never replace it.
                if (!response.response?.banner?.picUrl.isNullOrEmpty() &&
                    !response.response?.banner?.targetUrl.isNullOrEmpty()
                ) {
                    mVideoTabFloatView = VideoTabFloatView(
                        requireActivity(),
                        response.response?.banner?.picUrl!!,
                        response.response?.banner?.targetUrl!!,
                        binding.root
                    )
                    mVideoTabFloatView?.safeShowFloatView()
                    hasFloatViewShowed = true
                }
            }

        } else {
            // Reached for an empty list, a failed response or a detached fragment. The gesture is
            // finished so the refresh header or footer does not stay open.
            if (fetchState == 1) {
                binding.smartLayout.finishRefresh()
            } else if (fetchState == 2) {
                binding.smartLayout.finishLoadMore()
                binding.viewPager.isUserInputEnabled = true
            }
            showErrorResultDefault()
        }
    }

    private fun setupRefreshLayout() {
        val smartRefreshLayout = binding.smartLayout
        // In collection mode both pull gestures are disabled and no listener is installed, so
        // fetchState stays at the value set by other paths.
        if (lastFrom != "collection") {
            smartRefreshLayout.setRefreshHeader(CustomRefreshHeader(requireActivity()))
            smartRefreshLayout.setRefreshFooter(LoadMoreFooter(requireActivity()))
            // With auto load-more off, the footer loads only when the user actively pulls up.
            smartRefreshLayout.setEnableAutoLoadMore(false)

            // 设置下拉刷新开关
            smartRefreshLayout.setEnableRefresh(true)

            // 设置刷新和加载监听
            smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                // Swiping stays off while the footer is loading. Every response for fetchState 2
                // turns it back on.
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // Swiping stays off while the footer is loading. Every response for
                    // fetchState 2 turns it back on.
                    binding.viewPager.isUserInputEnabled = false
                    fetchState = 2
                    viewModel.getVideoList(
                        requireContext(),
                        ugcExt,
                        0,
                        isImp,
                        14,
                    )
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    fetchState = 1
                    viewModel.getVideoList(
                        requireContext(),
                        ugcExt,
                        0,
                        isImp,
                        14,
                    )
                }
            })
        } else {
            smartRefreshLayout.setEnableRefresh(false)
            smartRefreshLayout.setEnableLoadMore(false)
        }
    }

    private fun showErrorResultDefault() {
        // The error panel covers the pager only when nothing is loaded. If items are already
        // shown, the failure is silent. A null adapter also fails this check.
        if (adapter?.itemCount == 0) {
            binding.apply {
                clLoading.visibility = View.GONE
                clError.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Same rule as the default error, but with a fixed hint and no retry button.
     */
    private fun showErrorResultDeleted() {
        if (adapter?.itemCount == 0) {
            binding.apply {
                clLoading.visibility = View.GONE
                clError.visibility = View.VISIBLE
                tvRetryHint.text = "内容不见了"
                tvRetry.visibility = View.GONE
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A detached fragment tears everything down, including the adapter, so the next view
        // starts from scratch. Otherwise only the listeners are removed and the adapter is kept
        // for the next view.
        if (isDetached) {
            // 清理所有监听器
            adapter?.onPageChangeCallback?.also {
                binding.viewPager.unregisterOnPageChangeCallback(it)
            }
            (binding.viewPager.getChildAt(0) as? RecyclerView)?.clearOnScrollListeners()

            // 清理页面切换监听器
            pageChangeCallback?.also {
                binding.viewPager.unregisterOnPageChangeCallback(it)
            }
            pageChangeCallback = null

            zmsEngineWrapper.hostApi = null

            adapter?.testFlag = false
            adapter?.requestDataFirstFlag = false

            // 释放 zmsEngineWrapper 资源
            zmsEngineWrapper.release()

            // 清理悬浮视图相关资源
            mVideoTabFloatView?.let {
                it.hideFloatView()
                if (it.getFloatView() != null) {
                    binding.rootLayout.removeView(it.getFloatView())
                }
            }
            mVideoTabFloatView = null
            hasFloatViewShowed = false

            // 最后清理 adapter
            adapter = null
        } else {
            // 清理所有监听器
            adapter?.onPageChangeCallback?.also {
                binding.viewPager.unregisterOnPageChangeCallback(it)
            }
            (binding.viewPager.getChildAt(0) as? RecyclerView)?.clearOnScrollListeners()
            // 清理页面切换监听器
            pageChangeCallback?.also {
                binding.viewPager.unregisterOnPageChangeCallback(it)
            }
            pageChangeCallback = null
            // Detaches the kept adapter, which cannot be attached to the next view's pager while
            // still attached to this one.
            binding.viewPager.adapter = null
        }
    }

    /**
     * Balances the addObserver in initView. The fragment's lifecycle, unlike the view's, ends
     * here.
     */
    override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(zmsEngineWrapper)
    }

    override fun onResume() {
        super.onResume()
        val fragmentShortVideo = adapter?.currentFragment
        if (null != fragmentShortVideo) {
            // Removing the pending message first means repeated resumes leave only one delayed
            // UPDATE_DETAIL_FOLLOW queued.
            val handler = fragmentShortVideo.handler
            if (null != handler) {
                handler.removeMessages(ShortVideoFragment.UPDATE_DETAIL_FOLLOW)
                handler.sendEmptyMessageDelayed(
                    ShortVideoFragment.UPDATE_DETAIL_FOLLOW,
                    ShortVideoFragment.delayTime
                )
            }
        }
        // ViewPager 的 adapter 被清空时重新设置
        if (adapter != null && binding.viewPager.adapter == null) {
            shortLog("ShortVideoTabFragment", "onResume: ViewPager adapter is null, re-setting adapter")
            binding.viewPager.adapter = adapter
        }
        // The guidance plays once when the engine's flag is -1, and the flag is set to 1 before it
        // plays.
        if (zmsEngineWrapper.guidanceFlag == -1) {
            zmsEngineWrapper.guidanceFlag = 1
            showGuidanceAnimation()
        }
    }

    /**
     * These host properties go through the binding, so they are only valid while the view exists.
     */
    override val rootView: View
        get() = binding.root

    override val viewPager: ViewPager2
        get() = binding.viewPager

    /**
     * Hiding pauses only a player that is playing. Showing resumes it and hides the play icon of
     * the player stored under the current position in the adapter's linkedHashMap.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        shortLog("ShortVideoTabFragment", "onHiddenChanged: hidden = $hidden")
        if (hidden) {
            zmsEngineWrapper.videoView?.also {
                if (it.isPlaying) it.pause()
            }
        } else {
            zmsEngineWrapper.videoView?.resume()
            adapter?.let {
                val currentItem = it.viewPager.currentItem
                val currentPlayer = it.linkedHashMap[currentItem]
                currentPlayer?.fragment?.binding?.ivPlay?.visibility = View.INVISIBLE
                shortLog("ShortVideoTabFragment", "onHiddenChanged: 隐藏当前播放器的 ivPlay 按钮，position = $currentItem")
            }
        }
    }

    /**
     * Null when there is no adapter or no current page fragment.
     */
    fun getCommentDialogWebView(): CacheHybridWebView? {
        return adapter?.currentFragment?.dialogWebView
    }

    companion object {

    }

    /**
     * Host callbacks that this tab does not act on.
     */
    override fun showTopButton(isSelf: Boolean) {

    }

    override fun hideTopButton() {

    }

    /**
     * The overlay is hidden again by the Lottie end listener added in initView.
     */
    override fun showGuidanceAnimation() {
        binding.clGuidance.visibility = View.VISIBLE
        binding.lottieGuidance.playAnimation()
    }

    override fun handleShareAndMorePosition(isShow: Boolean, isSelf: Boolean) = Unit

    override fun showCommentInput() = Unit
}
