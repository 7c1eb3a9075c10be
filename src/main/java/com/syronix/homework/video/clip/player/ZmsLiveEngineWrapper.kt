/*
 * Drives one live RTMP pull stream for LiveActivity through the ZmsEngine SDK and ties it to the
 * activity's lifecycle. The activity registers this singleton as a lifecycle observer, which
 * stores the activity in onCreate. startLive then builds the engine and the pull stream, and the
 * engine's callback object reacts to stream events, building the render and preview once the first
 * frame arrives. Pause and resume stop and restart the stream, while onStop and a 5-second handler
 * loop send viewing-duration reports. Stream events reach the page's JavaScript through
 * setCubeLiveType, and release tears everything down and clears the flags so startLive can run
 * again.
 */
package com.syronix.homework.video.clip.player

import android.os.Build
import android.text.TextUtils
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import stats.LoginManager
import com.syronix.homework.video.clip.dot.liveDurationReport
import com.syronix.homework.video.clip.dot.liveReport
import com.syronix.homework.video.clip.ui.activity.live.LiveActivity
import com.syronix.homework.video.clip.utils.getVersionName
import com.syronix.homework.video.clip.utils.initSdk
import com.syronix.homework.video.clip.utils.shortLog
import com.dradenor.zms.ZmsSdk
import com.dradenor.zms.callback.ZmsRunningEvent
import com.dradenor.zms.constants.PullStreamOptions
import com.dradenor.zms.constants.ZmsEngineConfig
import com.dradenor.zms.constants.ZmsEngineStreamMode
import com.dradenor.zms.engine_stream.StreamAVSource
import com.dradenor.zms.engine_stream.StreamVideoRender
import com.dradenor.zms.engine_stream.SurfaceMode
import com.dradenor.zms.engine_stream.ZmsEngine
import com.dradenor.zms.engine_stream.ZmsEngineInputStream
import com.dradenor.zms.engine_stream.ZmsEnginePreview
import com.dradenor.zms.utils.DeviceStatusUtils
import com.dradenor.zms.utils.DeviceUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import org.json.JSONObject

object ZmsLiveEngineWrapper : DefaultLifecycleObserver, CoroutineScope by MainScope() {

    /**
     * Created in initEngine and cleared in release. The pull stream, preview and render all come
     * from this instance, so it must be non-null whenever any of them exists.
     */
    var zmsEngine: ZmsEngine? = null
        private set

    /**
     * The current pull stream. Engine callbacks compare their stream argument with it and ignore
     * events for any other stream.
     */
    var playerStream: ZmsEngineInputStream? = null
        private set

    /**
     * Set when the current stream delivers its first frame; release is the only place that resets
     * it.
     */
    var inputStreamFirstFrameFlag: Boolean = false

    @Volatile
    var previewFirstFrameFlag: Boolean = false

    /**
     * Makes startLive a no-op while an engine exists. It is set at the end of initEngine and
     * cleared by release or by the posted block in onZmsEngineFailed.
     */
    private var isCreateZmsEngine: Boolean = false

    /**
     * 活动
     */
    var liveActivity: LiveActivity? = null
        private set

    /**
     * Resolved once, on first access, from whichever activity is stored at that moment, and kept
     * afterwards. It throws if liveActivity is still null then.
     */
    val surfaceLive: SurfaceView by lazy {
        liveActivity!!.binding.surfaceLive
    }

    /**
     * 拉流
     */
    private var _remoteAvSource: StreamAVSource?=null
    private var _remoteRender: StreamVideoRender?=null
    /**
     * Kept so that priStopPullStream can unregister the same instance it registered on the holder.
     */
    private var _remotePreviewCallback: SurfaceHolder.Callback?=null
    private var _remotePreview: ZmsEnginePreview?=null
    /**
     * Shared by both render-creation paths. Its surface is overwritten with the current holder
     * surface before each render is created.
     */
    private var remote_surfaceMode: SurfaceMode?=null

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        shortLog("ZmsLiveEngineWrapper", "onCreate: ===========")
        // The cast throws if this observer is attached to any owner other than LiveActivity.
        val activity = owner as LiveActivity
        liveActivity = activity
        initSdk(activity)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        shortLog("ZmsLiveEngineWrapper", "onPause: ===========")
        // Lets the screen turn off while the app is in the background; onResume turns
        // keep-screen-on back on.
        liveActivity?.binding?.root?.setKeepScreenOn(false)
        playerStream?.let { stream ->
            liveActivity?.binding?.aivLiveCover?.let {
                it.visibility = View.VISIBLE
            }
            // The stream is only stopped, not released, so onResume can start the same object
            // again.
            stream.stop()
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        shortLog("ZmsLiveEngineWrapper", "onResume: ===========")
        liveActivity?.binding?.root?.setKeepScreenOn(true)
        //将可能的异常转义
        runCatching {
            if (liveActivity?.pageFinishFlag == true) {
                liveActivity?.webView?.evaluateJavascript("""window.fePageResume()""") {
                }
            }
        }
        playerStream?.let { stream ->
            liveActivity?.binding?.aivLiveCover?.let {
                it.visibility = View.VISIBLE
            }
            stream.start()
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        shortLog("ZmsLiveEngineWrapper", "onStop: ===========")

        val courseId = liveActivity?.flowPond ?: ""
        val sceneCode = liveActivity?.lastfrom ?: ""
        liveReport("HRK_006", courseId, sceneCode)
        // Removes every pending callback on the activity's handler, including the 5-second
        // duration runnable, so periodic reporting halts while stopped.
        liveActivity?.handle?.removeCallbacksAndMessages(null)
        val liveStartTimestamp = liveActivity?.liveStartTimestamp ?: 0
        if (liveStartTimestamp > 0) {
            // Reports the time since the last report, capped at 5000 ms. A start 3200 ms ago
            // reports 3200; a start 12000 ms ago reports 5000.
            liveDurationReport("HRK_009", liveActivity?.flowPond ?: "", liveActivity?.lastfrom ?: "", if (System.currentTimeMillis() - liveStartTimestamp > 5 * 1000L) 5 * 1000L else System.currentTimeMillis() - liveStartTimestamp)
            // Resetting the timestamp makes the next report count from now, so this span is not
            // reported twice.
            liveActivity?.liveStartTimestamp = System.currentTimeMillis()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        shortLog("ZmsLiveEngineWrapper", "onDestroy: =========")
    }

    /**
     * Reports viewing time every 5 seconds while liveStartTimestamp is positive. It reposts itself
     * to keep the loop going and ends when the timestamp is not positive or when onStop clears the
     * handler. Being private, it is scheduled only from initEngine.
     */
    private val runnable = object : Runnable {
        override fun run() {
            val liveStartTimestamp = liveActivity?.liveStartTimestamp ?: 0
            if (liveStartTimestamp > 0) {
                setDuration(if (System.currentTimeMillis() - liveStartTimestamp > 5 * 1000L) 5 * 1000L else System.currentTimeMillis() - liveStartTimestamp)
                // Each tick reports a fixed 5000 ms, while onStop reports the capped real elapsed
                // time.
                liveDurationReport("HRK_009", liveActivity?.flowPond ?: "", liveActivity?.lastfrom ?: "", 5 * 1000L)
                liveActivity?.liveStartTimestamp = System.currentTimeMillis()
                liveActivity?.handle?.postDelayed(this, 5 * 1000L)
            }
        }
    }

    fun setDuration(time: Long) {

    }

    /**
     * 开始直播
     */
    fun startLive(context: LiveActivity) {
        // Repeat calls are ignored until release or an engine failure clears the flag.
        if (isCreateZmsEngine) {
            return
        }
        // The order matters because priStartPullStream dereferences zmsEngine with !!.
        initEngine(context)
        priStartPullStream()
    }

    private fun initEngine(context: LiveActivity) {
        shortLog("ZmsLiveEngineWrapper", "initEngine: ${context.getVersionName()}")
        val engineConfig = ZmsEngineConfig().apply {
            roomId = "8813"
            // A missing uid and a uid of -1 both map to userId 0.
            val uid = LoginManager.getInstance().uid ?: -1L
            userId = if (uid == -1L) 0 else uid
            // Engine logs are written under the app's private files directory.
            logPath = context.filesDir.path + "/zmslog_live"
            apiServer = "https://smt.example"

            appVersion = context.getVersionName()
            osVersion = Build.VERSION.SDK_INT.toString()
            device = Build.BRAND

            rtcUseDOH = 1

            useHwDecode = 1
            deviceStatus = DeviceStatusUtils(context.applicationContext)
            screeResolution = DeviceUtils.getScreenResolution(context.applicationContext)
        }
        // The engine reports its initialisation result and all stream events through
        // zmsRunningEvent.
        zmsEngine = ZmsEngine(zmsRunningEvent)
        shortLog("ZmsLiveEngineWrapper", "initEngine: context.liveDetail?.appId ->${context.liveDetail?.appId}")
        // The token is logged only as present ("***") or absent, never by value.
        shortLog("ZmsLiveEngineWrapper", "initEngine: context.liveDetail?.token ->${if (context.liveDetail?.token != null) "***" else null}")
        zmsEngine?.initEngine(context.liveDetail?.appId, context.liveDetail?.token, engineConfig)
        // Elvis binds tighter than >, so this reads (timestamp ?: 0) > 0. The duration loop starts
        // only if a start time is already recorded.
        if (liveActivity?.liveStartTimestamp ?: 0 > 0) {
            liveActivity?.handle?.postDelayed(runnable, 5 * 1000L)
        }
        isCreateZmsEngine = true
    }

    private fun priStartPullStream() {
        val streamName = liveActivity?.liveDetail?.streamName
        // A null or empty stream name returns without creating a stream. The engine created by
        // initEngine stays in place, and the guard flag stays set.
        if (TextUtils.isEmpty(streamName)) {
            //错误处理
            return
        }
        val pullConfig = PullStreamOptions().apply {
            protocol = "rtmp"
            mediaInfoReliable = true
            // The side-info payload bytes are converted to a String with the platform default
            // charset, for logging only.
            mediaSideInfoListener = PullStreamOptions.MediaSideInfoListener { streamname, msgNode, len, msgID ->
                val msg =
                    "收到" + streamname + "发送的媒体次要信息:" + String(msgNode) + "len:" + len + "msgId:" + msgID
                shortLog("ZmsLiveEngineWrapper", "priStartPullStream: MediaSideInfoListener ->$msg")
            }
        }
        //使用自定义的渲染
        val pullStreamName = liveActivity?.liveDetail?.streamName ?: ""
        remote_surfaceMode = SurfaceMode().apply {
            x = 0
            y = 0
            // 预览的缩放模式
            scaleType = 1
        }
        // 设置一个surfaceHolder的回调监听器
        _remotePreviewCallback = object : SurfaceHolder.Callback {
            // Runs whenever the SurfaceView's surface is created again. It binds a new render to
            // the new surface and swaps it into the preview. This happens only if a preview
            // already exists, because before the first frame onInputStreamFirstFrame builds both
            // itself.
            override fun surfaceCreated(holder: SurfaceHolder) {
                shortLog("ZmsLiveEngineWrapper", "surfaceCreated:========= SurfaceHolder.Callback")
                // 在surface创建时为预览更换视频渲染器
                if (_remotePreview != null) {
                    remote_surfaceMode?.surface = surfaceLive.holder.surface
                    _remoteRender = zmsEngine!!.createStreamAVWithRenders(remote_surfaceMode)
                    _remotePreview!!.changeVideoRender(_remoteRender)
                }
            }

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
                shortLog("ZmsLiveEngineWrapper", "SurfaceHolder.Callback _remotePreviewCallback surfaceChanged width:$width,height:$height")
                _remotePreview?.let { preview ->
                }
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                shortLog("ZmsLiveEngineWrapper", "surfaceDestroyed: ==========SurfaceHolder.Callback")
            }
        }
        // 添加对之前和之后的监听对Surface持有者surfaceView
        surfaceLive.holder.addCallback(_remotePreviewCallback)
        // 设置是否在顶层，以便显示
        surfaceLive.setZOrderOnTop(false)
        // 设置Surface是否放置在窗口Surface上面
        surfaceLive.setZOrderMediaOverlay(false)
        //创建拉流
        playerStream = zmsEngine!!.createPullStream(pullStreamName, pullConfig)
        // createPullStream may return null. In that case nothing is started and no AV source
        // exists, so no preview can be built later.
        if (playerStream != null) {
            playerStream?.start()
            // The AV source is kept for onInputStreamFirstFrame, which pairs it with a render to
            // create the preview.
            _remoteAvSource = zmsEngine?.createStreamAVSource(playerStream)
        }
    }

    /**
     * 实现流回调
     */
    private val zmsRunningEvent = object : ZmsRunningEvent() {

        // Stream callbacks in this object act only when their stream equals the current
        // playerStream, so late events from a released stream do nothing.
        override fun onZmsEngineSuccess(engine: ZmsEngine?) {
            shortLog("ZmsLiveEngineWrapper", "init ZmsEngine success!")
        }

        override fun onZmsEngineFailed(
            engine: ZmsEngine?,
            err: Int,
            err_msg: String
        ) {
            shortLog("ZmsLiveEngineWrapper", "Engine 初始化失败:$err_msg")
            // Posted, so it runs after initEngine has set the flag: a later start can try again.
            launch {
                isCreateZmsEngine = false
                liveActivity?.binding?.clError?.visibility = View.VISIBLE
            }
        }

        override fun onReleaseEngineFinished(engine: ZmsEngine?) {
            shortLog("ZmsLiveEngineWrapper", "Engine 释放完毕")
            // release() starts the engine release; the SDK itself is released here, once the
            // engine reports that it has finished.
            ZmsSdk.releaseSdk()
        }

        override fun onInputStreamConnected(engine: ZmsEngine?, inputStream: ZmsEngineInputStream) {
            if (inputStream == playerStream) {
                shortLog("ZmsLiveEngineWrapper", "OnInputStreamConnected, 拉流成功")
            }
        }

        override fun onInputStreamFailed(
            engine: ZmsEngine?,
            inputStream: ZmsEngineInputStream,
            err: Int,
            err_msg: String?
        ) {
            if (inputStream == playerStream) {
                shortLog("ZmsLiveEngineWrapper", "OnInputStreamFailed, 拉流失败")
                // This tears down the preview, render, source and stream. The guard flag stays
                // set, so a new stream requires release() before startLive.
                priStopPullStream()
            }
        }

        override fun onInputStreamDisconnect(
            engine: ZmsEngine?,
            inputStream: ZmsEngineInputStream
        ) {
            if (inputStream == playerStream) {
                shortLog("ZmsLiveEngineWrapper", "OnInputStreamDisconnect")
                // Tells the page type 2 and leaves the stream object in place.
                setCubeLiveType(2)
            }
        }

        override fun onInputStreamConnFailed(
            engine: ZmsEngine?,
            playerStream: ZmsEngineInputStream
        ) {
            // The parameter shadows the property, so the property is qualified with the object
            // name here.
            if (playerStream == ZmsLiveEngineWrapper.playerStream) {
                shortLog("ZmsLiveEngineWrapper", "onInputStreamConnFailed")
                this@ZmsLiveEngineWrapper.priStopPullStream()
                setCubeLiveType(2)
            }
        }

        override fun onInputStreamReconnected(
            engine: ZmsEngine?,
            inputStream: ZmsEngineInputStream
        ) {
            if (inputStream == playerStream) {
                shortLog("ZmsLiveEngineWrapper", "OnInputStreamReconnected")
            }
        }

        override fun onInputStreamFirstFrame(
            engine: ZmsEngine?,
            inputStream: ZmsEngineInputStream
        ) {
            if (inputStream == playerStream) {
                inputStreamFirstFrameFlag = true
                shortLog("ZmsLiveEngineWrapper", "onInputStreamFirstFrame")
                // Render and preview are built on the main thread, using the surface that is
                // current when the block runs. liveActivity!! throws if no activity is stored.
                this@ZmsLiveEngineWrapper.launch {
                    remote_surfaceMode?.surface = liveActivity!!.binding.surfaceLive.holder.surface
                    _remoteRender = zmsEngine?.createStreamAVWithRenders(remote_surfaceMode)
                    _remotePreview = zmsEngine?.createPreview(_remoteAvSource, _remoteRender, false)
                    _remotePreview?.start()
                }
                // The page receives type 4 at once, possibly before the launched block above has
                // run.
                setCubeLiveType(4)
            }
        }

        override fun onInputStreamBuffering(
            engine: ZmsEngine?,
            inputStream: ZmsEngineInputStream?,
            isBuffering: Boolean
        ) {
            super.onInputStreamBuffering(engine, inputStream, isBuffering)
        }

        override fun onInputStreamVideoSizeChanged(
            engine: ZmsEngine?,
            inputStream: ZmsEngineInputStream,
            width: Int,
            height: Int
        ) {
            if (inputStream == playerStream) {
                shortLog("ZmsLiveEngineWrapper", "onInputStreamVideoSizeChanged width:$width,height:$height")
                shortLog("ZmsLiveEngineWrapper", "清晰度切换成功，width：$width,height:$height")
            }
        }

        override fun onInputStreamFrameDetail(
            engine: ZmsEngine?,
            inputStream: ZmsEngineInputStream,
            jsonData: String
        ) {
            if (inputStream == playerStream) {
                shortLog("ZmsLiveEngineWrapper", "onInputStreamFrameDetail: $jsonData")
            }
        }

        override fun onInputStreamSetStreamModeDisconnect(
            engine: ZmsEngine?,
            inputStream: ZmsEngineInputStream
        ) {
            if (inputStream == playerStream) {
                shortLog("ZmsLiveEngineWrapper", "onInputStreamSetStreamModeDisconnect: ")
            }
        }

        override fun onInputStreamSetStreamChangeSuccess(
            engine: ZmsEngine?,
            inputStream: ZmsEngineInputStream,
            zmsEngineStreamMode: ZmsEngineStreamMode
        ) {
            if (inputStream == playerStream) {
                // Stream modes other than these two are not logged.
                if (zmsEngineStreamMode == ZmsEngineStreamMode.STREAM_MODE_REAL) {
                    shortLog("ZmsLiveEngineWrapper", "onInputStreamSetStreamChangeSuccess,上麦成功:$zmsEngineStreamMode")
                } else if (zmsEngineStreamMode == ZmsEngineStreamMode.STREAM_MODE_DEFAULT) {
                    shortLog("ZmsLiveEngineWrapper", "onInputStreamSetStreamChangeSuccess,下麦成功:$zmsEngineStreamMode")
                }
            }
        }

        override fun onInputStreamStartSwitchDefinition(
            engine: ZmsEngine?,
            inputStream: ZmsEngineInputStream
        ) {
            if (inputStream == playerStream) {
                shortLog("ZmsLiveEngineWrapper", "开始切换清晰度: ")
                shortLog("ZmsLiveEngineWrapper", "onInputStreamStartSwitchDefinition: ")
            }
        }

        override fun onInputStreamSetStreamModeFailed(
            engine: ZmsEngine?,
            inputStream: ZmsEngineInputStream,
            zmsEngineStreamMode: ZmsEngineStreamMode,
            err: Int,
            err_msg: String
        ) {
            if (inputStream == playerStream) {
                shortLog("ZmsLiveEngineWrapper", "onInputStreamSetStreamModeFailed, mode:$zmsEngineStreamMode,err:$err,msg:$err_msg")
            }
        }

        override fun onPreviewSuccess(engine: ZmsEngine?, preview: ZmsEnginePreview) {
            shortLog("ZmsLiveEngineWrapper", "onPreviewSuccess:拉流预览成功 ")
        }

        override fun onPreviewFailed(
            engine: ZmsEngine?,
            preview: ZmsEnginePreview,
            err: Int,
            err_msg: String
        ) {
            shortLog("ZmsLiveEngineWrapper", "拉流预览失败, code:$err,msg:$err_msg")
        }

        override fun onPreviewFirstFrame(
            engine: ZmsEngine?,
            enginePreview: ZmsEnginePreview
        ) {
            shortLog("ZmsLiveEngineWrapper", "onPreviewFirstFrame remote")
            // HRK_002 is sent once per session, but the cover is hidden on every preview first
            // frame.
            if (!previewFirstFrameFlag) {
                val courseId = liveActivity?.flowPond ?: ""
                val sceneCode = liveActivity?.lastfrom ?: ""
                liveReport("HRK_002", courseId, sceneCode)
                this@ZmsLiveEngineWrapper.previewFirstFrameFlag = true
            }
            this@ZmsLiveEngineWrapper.launch {
                liveActivity?.binding?.aivLiveCover?.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * 停止拉流
     */
    fun priStopPullStream() {
        // This local shadows the lazy surfaceLive and is read from the activity stored now.
        val surfaceLive = liveActivity?.binding?.surfaceLive
        val holder = surfaceLive?.holder
        // Unregistering first stops surfaceCreated from building a render for a preview that is
        // about to be released.
        holder?.removeCallback(_remotePreviewCallback)
        _remotePreviewCallback = null
        if (_remotePreview != null) {
            _remotePreview?.stop()
            // The !! relies on the engine outliving the preview; release calls this method before
            // releasing the engine.
            zmsEngine!!.releasePreview(_remotePreview)
            _remotePreview = null
        }
        _remoteAvSource = null
        _remoteRender = null
        // A second call finds these fields null and skips every release step except unregistering
        // the holder callback.
        if (playerStream != null) {
            playerStream!!.stop() // 停止拉流
            zmsEngine!!.releasePullStream(playerStream)
            playerStream = null
        }
    }

    /**
     * 释放
     */
    fun release() {
        shortLog("ZmsLiveEngineWrapper", "release: ========")
        // Resetting the flags lets the next session send HRK_002 and track its first frame again.
        inputStreamFirstFrameFlag = false
        previewFirstFrameFlag = false
        priStopPullStream()
        // The engine release completes asynchronously, after which onReleaseEngineFinished
        // releases the SDK.
        zmsEngine?.releaseEngine()
        zmsEngine = null
        // Clearing the guard lets startLive build a fresh engine and stream.
        isCreateZmsEngine = false
        launch(Dispatchers.IO) {
        }
    }

    fun setCubeLiveType(type: Int) {
        // Runs on the main thread, where WebView methods must be called.
        launch {
            val json = JSONObject().apply {
                put("type", type)
            }
            // For type 4 this evaluates window.cubeLive({"type":4}).
            val script = """window.cubeLive(${json})"""
            liveActivity?.webView?.evaluateJavascript(script) {
                shortLog("LiveActivity", "evaluateJavascript.end, script: ${script}, finished: $it")
            }
        }
    }

}
