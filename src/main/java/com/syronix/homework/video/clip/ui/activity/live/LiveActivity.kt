/*
 * Hosts a live room in which a hybrid web view draws the room page and ZmsLiveEngineWrapper plays
 * the stream natively. onCreate injects the route extras, URL-encodes flowPond and calls initView,
 * which sets up network and keyboard listeners, builds the web view and asks LiveViewModel for the
 * room detail. Both a detail reply with roomStatus 2 and the page's core_live_start action feed
 * startPullStreamSharedFLow. Its collector starts the engine only when the stored detail has a
 * non-empty appId, token and streamName. Native code talks to the page through window.cubeLive
 * with a JSON type code, and exitFlag marks that teardown has begun.
 */
package com.syronix.homework.video.clip.ui.activity.live

import android.annotation.SuppressLint
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.baidu.homework.common.net.model.v1.RoomData
import com.baidu.homework.common.ui.widget.HybridWebView
import com.baidu.homework.common.utils.ActivityUtil
import com.baidu.homework.common.utils.StatusBarHelper
import com.syronix.common.web.WebView
import com.syronix.common.web.WebSwitches
import com.syronix.homework.video.clip.R
import com.syronix.homework.video.clip.cache.MMKVOwner
import com.syronix.homework.video.clip.cache.mmkvInt
import com.syronix.homework.video.clip.cache.mmkvLong
import com.syronix.homework.video.clip.databinding.ActivityShortVideoLiveBinding
import com.syronix.homework.video.clip.dot.liveReport
import com.syronix.homework.video.clip.di.ServiceLocator
import com.syronix.homework.video.clip.hybrid.ShowKeyboardAction
import com.syronix.homework.video.clip.player.ZmsLiveEngineWrapper
import com.syronix.homework.video.clip.utils.ActivityViewBindingProperty
import com.syronix.homework.video.clip.utils.NetUtil
import com.syronix.homework.video.clip.utils.NetWorkState
import com.syronix.homework.video.clip.utils.dip2px
import com.syronix.homework.video.clip.utils.findRootView
import com.syronix.homework.video.clip.utils.onSingleClick
import com.syronix.homework.video.clip.utils.shortLog
import com.syronix.homework.video.clip.utils.toast
import com.syronix.hybrid.util.WebViewPoolUtil
import com.syronix.widget.CacheHybridWebView
import com.alibaba.android.arouter.launcher.ARouter
import java.net.URLEncoder
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import org.json.JSONObject

/**
 * The generated injector fills flowPond, lastfrom and roomId from the intent extras during
 * onCreate, before initView reads them.
 */
@Route(path = "/native/live")
class LiveActivity : AppCompatActivity(R.layout.activity_short_video_live), MMKVOwner {
    /**
     * Arrives raw and is URL-encoded once in onCreate after injection; the encoded value goes into
     * both the page URL and the entry report.
     */
    @JvmField
    @Autowired(name = "flowPond")
    var flowPond = ""

    @JvmField
    @Autowired(name = "lastfrom")
    var lastfrom = ""

    /**
     * Used unencoded in the detail request and in the page URL.
     */
    @JvmField
    @Autowired(name = "roomId")
    var roomId = ""

    private var webViewStartLoadTimestamp = 0L //webView开始加载时间
    private var webViewPageFinishedTimestamp = 0L //webView加载完成时间

    /**
     * Set by the page's core_live_switch_shopping_cart action; when it is 1, back press sends type
     * 5 to the page and resets it to 0 instead of leaving.
     */
    private var switchShoppingCartType = 0

    /**
     * The view model is created on first use from main-thread callbacks, hence the unsynchronized
     * lazy; its factory comes from ServiceLocator.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) { ViewModelProvider(this, ServiceLocator.VMFactory).get(LiveViewModel::class.java) }

    /**
     * Bound from the root of the layout passed to the constructor, so it can be used only after
     * super.onCreate has set the content view.
     */
    val binding: ActivityShortVideoLiveBinding by ActivityViewBindingProperty { activity: ComponentActivity -> ActivityShortVideoLiveBinding.bind(findRootView(activity)) }

    // live tips流量提示 部分
    var liveIsMobileTipsFirstFlag by mmkvInt(-1)
    /**
     * Stays -1 until the first mobile-data tip, then holds the time of the last tip; both values
     * persist through MMKV across launches.
     */
    var liveEveryDayTimeStamp by mmkvLong(-1L)

    /**
     * Holds the last detail the observer accepted; the stream collector reads it again before each
     * engine start.
     */
    var liveDetail: RoomData? = null
        private set

    /**
     * Stays null when there is no network at start, because initView returns before creating it;
     * every use goes through a safe call.
     */
    var webView: CacheHybridWebView? = null
        private set

    /**
     * Makes initWebView run its configuration, page load and listener setup only once per
     * activity.
     */
    private var webViewHadLoaded = false

    /**
     * Root view height minus the bottom of the visible frame, rewritten on every global layout.
     */
    var mKeyboardHeight = 0

    var handle = Handler(Looper.getMainLooper())
        private set

    /**
     * Set on each path that releases the engine and leaves, so the detail observer drops replies
     * that arrive after exit began.
     */
    var exitFlag = false

    var pageFinishFlag = false

    /**
     * Stamped on every start-pull event, even when the checks below then skip starting the engine.
     */
    var liveStartTimestamp = 0L


    /**
     * Order matters here: the close and retry handlers are set before the offline early return, so
     * they still work without a network, while the web view, comment box and detail request come
     * after it.
     */
    @SuppressLint("NewApi")
    private fun initView() {
        //监听网络变化
        if (!networkListenerFlag) {
            // networkListenerFlag lives in the companion object, so this registration happens once
            // per process, not once per activity.
            NetUtil.setNetListener(this@LiveActivity.applicationContext)
            networkListenerFlag = true
        }
        observeKeyboardHeight()
        // Checked once at start; the collector below repeats the check on each MOBILE event.
        showMobileToast()

        //监听网络变化
        lifecycleScope.launchWhenStarted {
            // launchWhenStarted suspends collection while the activity is stopped; only MOBILE
            // states do anything, and all other states are ignored.
            NetUtil.netListenerSharedFlow.collect {
                when (it) {
                    is NetWorkState.MOBILE -> {
                        showMobileToast()
                    }
                    else ->
                        return@collect
                }
            }
        }
        //收到开始拉流事件后启动直播
        lifecycleScope.launchWhenStarted {
            shortLog(TAG, "initView: ==========launchWhenStarted")
            // collectLatest cancels an unfinished handler when a new event arrives. The engine
            // starts only if a detail is already stored and carries all three fields, so a
            // core_live_start that reaches this point before any detail has been stored does
            // nothing.
            viewModel.startPullStreamSharedFLow.collectLatest {
                shortLog(TAG, "initView:core_live_start  ==========launchWhenStarted")
                liveStartTimestamp = System.currentTimeMillis()
                liveDetail?.let { roomData ->
                    if (!TextUtils.isEmpty(roomData.appId) && !TextUtils.isEmpty(roomData.token) && !TextUtils.isEmpty(
                            roomData.streamName)
                    )
                        ZmsLiveEngineWrapper.startLive(this@LiveActivity)
                }
            }
        }
        //沉浸式
        StatusBarHelper.makeStatusBarTransparent(this)
        //设置顶部容器paddingTop为状态栏高度
        binding.llHeadTitleContainer.setPadding(0, StatusBarHelper.getStatusBarHeight(this), 0, 0)

        // The wrapper is a singleton object observing this lifecycle; each exit path below still
        // calls release on it explicitly.
        lifecycle.addObserver(ZmsLiveEngineWrapper)
        binding.aivClose.onSingleClick {
            exitFlag = true
            ZmsLiveEngineWrapper.release()
            finish()
        }
        // 重试 leaves the page as the close button does and starts it again for the same room.
        binding.clError.onSingleClick {
            exitFlag = true
            ZmsLiveEngineWrapper.release()
            finish()
            // Relaunches with this activity's own intent, so the new instance receives the same
            // raw extras and injects them again.
            startActivity(intent)
        }

        //网络不可用直接显示异常提示UI
        if (!NetUtil.isNetWorkConnected(applicationContext)) {
            binding.clError.visibility = View.VISIBLE
            // Returning here leaves webView null and never requests the detail, so nothing more
            // starts until the retry view is tapped.
            return
        }
        // A pooled view is used when the pool returns one; otherwise a new one is built with the
        // same switches.
        webView = WebViewPoolUtil.getInstance().getWebView(this@LiveActivity, WebSwitches.getEnabled())
            ?: CacheHybridWebView(this@LiveActivity, WebSwitches.getEnabled())

        webView?.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        binding.flWebContainer.addView(webView)
        initWebView()
        //评论模块处理
        // 设置输入框的属性
        binding.editComment.inputType = InputType.TYPE_TEXT_FLAG_MULTI_LINE
        binding.editComment.setSingleLine(false)
        binding.editComment.maxLines = 5

        // imeOptions 回车事件触发点
        binding.editComment.setOnEditorActionListener { _, actionId, _ ->
            shortLog(TAG, "initView: ========setOnEditorActionListener ->actionId")
            // Only the send action is consumed; any other action returns false so the editor keeps
            // its default handling.
            when (actionId) {
                EditorInfo.IME_ACTION_SEND -> {
                    shortLog(TAG, "initView: IME_ACTION_SEND ")
                    binding.editComment.requestFocus()
                    //编辑框输入内容 校验
                    if (binding.editComment.text.toString().isEmpty() || binding.editComment.text.toString().isBlank()) {
                        toast("不能发送空白评论")
                    }
                    if (binding.editComment.text.toString().isNotBlank()) {
                        // Type 1 carries the comment text to the page; the box is hidden, the
                        // field cleared and the keyboard dismissed only in the script callback.
                        val jsonObject = JSONObject()
                        jsonObject.put("type", 1)
                        jsonObject.put("msg", binding.editComment.text.toString())
                        val script = "window.cubeLive($jsonObject)"
                        webView?.evaluateJavascript(script) { value ->
                            shortLog(TAG, "evaluateJavascript.end, script: $script, finished: $value")
                            binding.flCommentContainer.visibility = View.INVISIBLE
                            binding.editComment.clearFocus()
                            binding.editComment.setText("")
                            window?.decorView?.postDelayed({ ActivityUtil.hideSoftInputFromWindow(this@LiveActivity) }, 50)
                        }
                    }
                    true
                }
                else -> {
                    false
                }
            }
        }

        binding.editComment.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The toast shows only when the length equals exactly 50; shorter or longer text
                // gives no message here.
                if (s?.length == 50) {
                    toast("最多输入50个字")
                }
            }
        })

        // Null replies and replies that arrive after exit began or after destruction are dropped,
        // so a closing page does not start the stream.
        viewModel.liveDetailLiveData.observe(this) { roomDetailResponse ->
            if (roomDetailResponse == null || exitFlag || isDestroyed) {
                return@observe
            }
            liveDetail = roomDetailResponse
            roomDetailResponse.let {
                if (!TextUtils.isEmpty(it.appId) && !TextUtils.isEmpty(liveDetail?.token) && !TextUtils.isEmpty(
                        liveDetail?.streamName)
                ) {
                    // Only status 2, marked in the code as live, requests a pull; other statuses
                    // just store the detail, which a later core_live_start can still use.
                    if (roomDetailResponse.roomStatus == 2)  //直播中
                        viewModel.startPullStream()
                }
            }
        }
        //获取直播间详情
        viewModel.getLiveDetail(this, roomId)

        //上报进入直播间
        liveReport("HRK_001", flowPond, lastfrom)
    }

    /**
     * Makes the web view a transparent, uncached layer. It then loads the room page with flowPond,
     * status bar height, roomId and screen density as query values, and routes the page's actions.
     */
    private fun initWebView() {
        if (webViewHadLoaded) {
            return
        }
        webViewHadLoaded = true
        shortLog(TAG, "initWebView: ==========")
        webView?.let { webView ->
            webView.setBackgroundColor(0)
            webView.background.alpha = 0
            webView.setAllowFileSchema(true)
            webView.settings.setTextZoom(100)
            webView.settings.settings?.mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            webView.settings.setCacheMode(android.webkit.WebSettings.LOAD_NO_CACHE)
            webView.setCacheStrategy(CacheHybridWebView.CacheStrategy.NO_CACHE)
            // Start time for the load-cost log written in onPageFinished.
            webViewStartLoadTimestamp = System.currentTimeMillis()
            webView.loadUrl("https://web.example/static/extend/live.html?flowPond=$flowPond&statusbarHeight=${StatusBarHelper.getStatusBarHeight(this)}&roomId=$roomId&density=${Resources.getSystem().displayMetrics.density}")
            // The core_live_ actions listed here are handled natively; any other action goes to
            // the web view's own handler, and anything it throws is swallowed.
            webView.addActionListener { action, params, returnCallback ->
                shortLog(TAG, "addActionListener, action $action, params $params,viewModel")
                when (action) {
                    "core_live_start" -> {
                        this.viewModel.startPullStream()
                    }
                    "core_live_close" -> {
                        finish()
                    }
                    "core_live_open_halfpage" -> {
                        binding.goodsDetailsContainer.showGoodsDetails(params.optString("url"))
                    }
                    "core_live_switch_keyboard" -> {
                        ShowKeyboardAction().onAction(this, params, returnCallback)
                    }
                    "core_live_stop" -> {
                        // Stops playback but leaves the activity open.
                        ZmsLiveEngineWrapper.release()
                    }
                    "core_live_switch_shopping_cart" -> {
                        switchShoppingCartType = params.optInt("type")
                    }
                    else -> {
                        try {
                            this.webView?.handleAction(action, params, returnCallback)
                        } catch (throwable: Throwable) {
                        }
                    }
                }
            }
            webView.setPageStatusListener(object : HybridWebView.PageStatusListener {
                override fun onPageStarted(webView: WebView?, url: String?, bitmap: Bitmap?) {
                }

                override fun onPageFinished(webView: WebView?, url: String?) {
                    shortLog(TAG, "onPageFinished, url $url")
                    pageFinishFlag = true
                    // The timestamp guard means the cost log and the type 7 message happen only
                    // for the first finished page; later loads only set pageFinishFlag.
                    if (webViewPageFinishedTimestamp == 0L) {
                        webViewPageFinishedTimestamp = System.currentTimeMillis()
                        val costTime = (webViewPageFinishedTimestamp - webViewStartLoadTimestamp).toString()
                        val density = Resources.getSystem().displayMetrics.density
                        shortLog(
                            TAG,
                            "onPageFinished, cost: $costTime, webViewPageFinishedTimestamp: $webViewPageFinishedTimestamp, webViewStartLoadTimestamp: $webViewStartLoadTimestamp",
                        )
                        // Posted to the header's queue so its height is read after layout; the
                        // page receives that pixel height together with the density.
                        binding.flHeadTitle.post {
                            val jsonObject = JSONObject()
                            jsonObject.put("type", 7)
                            jsonObject.put("height", binding.flHeadTitle.height)
                            jsonObject.put("density", Resources.getSystem().displayMetrics.density)

                            val script = "window.cubeLive($jsonObject)"
                            this@LiveActivity.webView?.evaluateJavascript(script) { value ->
                                shortLog(TAG, "evaluateJavascript.end, script: $script, finished: $value")
                            }
                        }
                    }
                }

                override fun onReceivedError(webView: WebView?, i: Int, s: String?, s1: String?) {
                    shortLog(TAG, "onReceivedError: =========errorCode ->$i  description->$s")
                    // The error layout appears only while the stream has not yet shown a first
                    // frame; once video is showing, page errors leave it hidden.
                    if (!ZmsLiveEngineWrapper.inputStreamFirstFrameFlag) binding.clError.visibility = View.VISIBLE
                }
            })
        }
    }


    /**
     * Detects the soft keyboard from layout passes: a gap above 150 px counts as shown. For
     * example, root height 2340 with visible bottom 1500 gives 840, so shown; bottom 2300 gives
     * 40, so hidden.
     */
    private fun observeKeyboardHeight() {
        val contentView: View = window.decorView.findViewById(android.R.id.content)
        contentView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            // Kept per listener so the shift and hide work runs only when visibility flips, not on
            // every layout pass.
            private var isKeyboardVisible = false
            override fun onGlobalLayout() {
                val r = Rect()
                //r will be populated with the coordinates of your view that area still visible.
                contentView.getWindowVisibleDisplayFrame(r)
                val heightDiff = contentView.rootView.height - r.bottom
                mKeyboardHeight = heightDiff
                if (heightDiff > 150) {
                    // if more than 150 pixels, its probably a keyboard...
                    if (!isKeyboardVisible) {
                        isKeyboardVisible = true
                        shortLog(TAG, "show...." + mKeyboardHeight)
                        // The network tip moves down by the keyboard height while the whole root
                        // moves up by 8 dp.
                        binding.tvNetworkListenerTips.translationY = mKeyboardHeight.toFloat()
                        binding.root.translationY = dip2px(-8f).toFloat()
                        // keyboard probably just became visible
                    }
                } else {
                    // On hide, the comment box closes, the keyboard is dismissed and the page is
                    // sent type 6.
                    if (isKeyboardVisible) {
                        isKeyboardVisible = false
                        shortLog(TAG, "hide...." + mKeyboardHeight)
                        binding.tvNetworkListenerTips.translationY = 0f
                        binding.root.translationY = 0f
                        binding.apply {
                            flCommentContainer.visibility = View.INVISIBLE
                            editComment.clearFocus()
                            window?.decorView?.postDelayed({ ActivityUtil.hideSoftInputFromWindow(this@LiveActivity) }, 50)
                        }
                        val jsonObject = JSONObject()
                        jsonObject.put("type", 6)
                        val script = "window.cubeLive($jsonObject)"
                        webView?.evaluateJavascript(script) { value ->
                            shortLog(TAG, "evaluateJavascript.end, script: $script, finished: $value")
                        }
                    }
                }
            }
        })
    }


    /**
     * Shows the data-usage toast at most once per 24 hours while on mobile data. The first use
     * sets the flag and stamps the time; after that, a stamp older than 86,400,000 ms is renewed
     * and the toast repeats. For example, a stamp 25 hours old shows the toast again, while one 23
     * hours old does not.
     */
    private fun showMobileToast() {
        if (NetUtil.isMobileConnected(applicationContext)) {
            //首次使用 流量提示 MMKV tips为-1  显示流量 提示toast  并构建flag = 完成第一次
            //非首次使用 获取当前时间最近的一次时间戳 和 最早显示mobileTips的flag 进行对比 (相差一天)  大于时更新时间戳 进行显示Toast 流量提示
            if (liveIsMobileTipsFirstFlag == -1) {
                liveIsMobileTipsFirstFlag = 1
                liveEveryDayTimeStamp = System.currentTimeMillis()
                toast("当前非WIFI环境，请注意流量消耗")
            } else if (System.currentTimeMillis() - liveEveryDayTimeStamp > (1000 * 60 * 60 * 24)) {
                liveEveryDayTimeStamp = System.currentTimeMillis()
                toast("当前非WIFI环境，请注意流量消耗")
            }
        }


    }


    /**
     * While the comment box is visible, each finger-up or cancel posts a focus request, so the
     * editor regains focus after the event is dispatched.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        shortLog(TAG, "dispatchTouchEvent:" + event.action + "  binding.flCommentContainer.visibility ->" + binding.flCommentContainer.visibility)
        if ((event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) && binding.flCommentContainer.visibility == View.VISIBLE) {
            shortLog(TAG, "dispatchTouchEvent:    binding.editComment requestFocus")
            binding.editComment.post {
                binding.editComment.requestFocus()
            }
        }
        return super.dispatchTouchEvent(event)
    }

    override fun finish() {
        super.finish()
        shortLog(TAG, "finish: ============")
    }

    /**
     * Back is handled in layers: close the goods panel, otherwise send type 5 to leave cart mode,
     * otherwise go back in web history, otherwise release the engine and leave. Without a web view
     * the activity leaves at once.
     */
    override fun onBackPressed() {
        webView?.let { wv ->
            shortLog(TAG, "onBackPressed: webView.canGoBack() ->" + wv.canGoBack())
            if (binding.goodsDetailsContainer.visibility == View.VISIBLE) {
                binding.goodsDetailsContainer.close()
                return
            }
            if (switchShoppingCartType == 1) {
                val jsonObject = JSONObject()
                jsonObject.put("type", 5)
                val script = "window.cubeLive($jsonObject)"
                wv.evaluateJavascript(script) { value ->
                    shortLog(TAG, "evaluateJavascript.end, script: $script, finished: $value")
                }
                switchShoppingCartType = 0
                return
            }
            if (wv.canGoBack()) {
                wv.goBack()
            } else {
                exitFlag = true
                ZmsLiveEngineWrapper.release()
                super.onBackPressed()
            }
        } ?: super.onBackPressed()
    }

    @SuppressLint("NewApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        // 异常重建 重新启动App
        if (savedInstanceState != null) {
            exitFlag = true
            shortLog(TAG, "onCreate 异常重建 重新启动应用==========")

            ZmsLiveEngineWrapper.release()
            finish()
            // The relaunch passes the injected raw values, because encoding happens only after
            // this branch.
            ARouter.getInstance().build("/native/live").withString("flowPond", flowPond).withString("lastfrom", lastfrom).withString("roomId", roomId).navigation()
            return
        }

        //对flowPond进行编码
        flowPond = URLEncoder.encode(flowPond, "utf-8")
        shortLog(TAG, "onCreate: encode-> flowPond ->$flowPond")

        shortLog(TAG, "onCreate: lastfrom ->$lastfrom")

        shortLog(TAG, "onCreate: roomId ->$roomId")

        initView()
    }

    /**
     * Blanks the page, releases the hybrid layer and detaches the view from its container, then
     * stops loading, turns off scripts, clears history and destroys the view.
     */
    override fun onDestroy() {
        super.onDestroy()
        shortLog(TAG, "onDestroy: ======== webView clearHistory ====")
        webView?.let { wv ->
            wv.loadDataWithBaseURL("", "", "text/html", "utf-8", null)
            wv.release()
            this.webView?.parent?.let { parent -> (parent as ViewGroup).removeView(this.webView) }
            wv.stopLoading()
            wv.settings.setJavaScriptEnabled(false)
            wv.clearHistory()
            wv.systemWebView.clearView()
            wv.removeAllViews()
            wv.destroy()
        }
    }

    /**
     * These values outlive each activity instance; networkListenerFlag keeps the network listener
     * registered once per process.
     */
    companion object {
        private const val TAG = "LiveActivity"
        private var networkListenerFlag = false
    }
}
