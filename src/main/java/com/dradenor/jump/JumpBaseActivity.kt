/*
 * Runs one camera-based exercise session (rope jumping, touch-ball and the other type codes) as a
 * phase machine kept in mCurState: init, detection, countdown, running, end. onCreate reads the
 * intent extras and then runs confirmOrientation, which picks a template, inflates the layout,
 * starts the ViewModel collectors and asks for permissions. The permission result leads to
 * afterShowGuide, either directly or through the guide screen's activity result; afterShowGuide
 * builds the SportManager from getConfig and shows the detection view. SDK listener callbacks move
 * the phases forward and feed counts into SportViewModel, whose flows update the running view.
 * Only one overlay view sits in frontFrameLayout at a time, and subclasses supply sound and UI
 * reactions through the abstract hooks.
 */
package com.dradenor.jump

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.drawable.AnimationDrawable
import android.hardware.Camera
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.baidu.homework.activity.base.ZybBaseActivity
import com.baidu.homework.base.AppContextHolder
import com.baidu.homework.common.ui.dialog.DialogUtils
import com.baidu.homework.common.utils.BitmapUtils2
import com.baidu.homework.common.utils.PreferenceUtils2
import com.syronix.sport.BaseListener
import com.syronix.sport.CounterListener
import com.syronix.sport.DetectConfig
import com.syronix.sport.DetectionListener
import com.syronix.sport.GameListener
import com.syronix.sport.GameResult
import com.syronix.sport.SportManager
import com.syronix.sport.body.SportInfo
import com.syronix.sport.report.StatLogger
import com.syronix.view.CameraTextureView
import com.syronix.view.ImageUtil2
import com.dradenor.jump.models.JumpResultData
import com.dradenor.jump.models.JumpScene
import com.dradenor.jump.models.PreModel
import com.dradenor.jump.router.SRouter
import com.dradenor.jump.template.BaseTemplate
import com.dradenor.jump.template.TemplateDefault
import com.dradenor.jump.template.TemplateRopeByTime
import com.dradenor.jump.template.TemplateTouchBall
import com.dradenor.base.ExceptionReporter
import com.dradenor.jump.utils.ABUtil
import com.dradenor.jump.utils.DataUtil
import com.dradenor.jump.utils.JumpCommonUtil
import com.dradenor.jump.utils.OrientationDetect
import com.dradenor.jump.utils.OrientationHelper
import com.dradenor.jump.utils.PermissionHelper
import com.dradenor.jump.utils.SPUtil
import com.dradenor.jump.utils.getFilename
import com.dradenor.jump.utils.getNormalType
import com.dradenor.jump.utils.getVideoUrl
import com.dradenor.jump.utils.isJumpMode
import com.dradenor.jump.utils.isLandScapeMode
import com.dradenor.jump.utils.isShowSceneIcon
import com.dradenor.jump.utils.isSideWayRec
import com.dradenor.jump.utils.isTypeCountMode
import com.dradenor.jump.utils.isTypeFreeMode
import com.dradenor.jump.utils.isTypeTimeMode
import com.dradenor.jump.utils.isWirelessRopeMode
import com.dradenor.jump.utils.log
import com.dradenor.jump.utils.sLog
import com.dradenor.jump.utils.showToast
import com.dradenor.jump.utils.toLogcat
import com.dradenor.jump.utils.url2Bitmap
import com.dradenor.jump.viewmodel.JumpStatus
import com.dradenor.jump.viewmodel.SportViewModel.SportUiState
import com.dradenor.jump.viewmodel.SportViewModel
import com.dradenor.jump.viewmodel.ext.dp2px
import com.dradenor.parent.activity.practice.flowOnSingleLifecycle
import com.dradenor.jump.viewmodel.ext.flowWithLifecycle2
import com.dradenor.jump.views.JumpInitView
import com.dradenor.jump.views.JumpQuitReasonView2
import com.dradenor.jump.views.JumpRunningView
import com.dradenor.jump.views.JumpShowSceneView
import com.dradenor.jump.views.JumpStartDetectView
import com.dradenor.jump.views.JumpStartDownGo
import com.dradenor.jump.views.dialog.JumpBackDialog
import com.dradenor.jump.views.dialog.PopWindow
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * Subclasses implement the abstract hooks below; this base class calls them from listener
 * callbacks, Handler-posted lambdas and flow collectors, and never shows its own result screen.
 */
abstract class JumpBaseActivity : ZybBaseActivity() {

    var main: GraphicOverlay? = null //绘制点、连线等
    var camera: CameraTextureView? = null //显示视频帧
    var frontFrameLayout: FrameLayout? = null //可操作的View视图
    /**
     * Defaults to 1 (JUMP_TYPE_TIME) until onCreate reads the "type" extra. It then selects the
     * template, the listener kind, the camera position, the orientation and the ready count.
     */
    var type: Int = 1
    /**
     * Read from the "time" extra. createIntent writes 0 here for non-time types, and the value is
     * handed to the ViewModel, the running view and showResultView.
     */
    var totalTime: Int = 60
    /**
     * Read from the "count" extra and used as DetectConfig's start index when the session starts.
     */
    var totalCount: Int = 0
    var jumpFrom: String = ""
    var activityId: String = ""
    var taskId: String = ""
    var behaviorId: String = ""
    /**
     * Read from the "gttype" extra and forwarded to the ViewModel in initBaseData and
     * onBackPressed.
     */
    @JvmField var gtType = 0

    /**
     * Assigned only in showRunningView, so before the running phase the collectors' runingView?.…
     * calls do nothing.
     */
    var runingView: JumpRunningView? = null

    /**
     * Holds the jpg/mp4 paths that initDataPath fills asynchronously and the optional recording
     * path. reset() replaces the whole object.
     */
    var data: JumpResultData = JumpResultData() //临时数据

    /**
     * Holds one of the STATE_* constants. Listener callbacks, back handling and the End collector
     * all check it before acting.
     */
    @JvmField var mCurState = STATE_JUMP_INIT  //跳绳阶段
    /**
     * Makes onReachNewRecord fire at most once per session; reset() clears it.
     */
    var hasNotifyNewRecord = false //本次是否已播报新纪录

    /**
     * Created in afterShowGuide. It stays null if the constructor throws, so every use goes
     * through ?. and turns into a no-op.
     */
    @JvmField var jumpRopeCounter: SportManager? = null
    var isMuted: Boolean = false//是否静音
    /**
     * Set when a detection view is shown and passed to buryPointRecTime once detection succeeds.
     */
    var startSystemTime: Long = 0L
    var jumpStartDetectView: JumpStartDetectView? = null//开始检测距离View
    /**
     * Makes the first-frame event log only once for the whole activity, because reset() does not
     * clear it.
     */
    private var mJumpShow = false //首帧是否已上报

    /**
     * Quit-reason popup built in processBackReason2. While it is showing, back presses and the
     * delayed orientation check are skipped.
     */
    @JvmField var backBuilder: PopWindow? = null //退出原因弹窗
    @JvmField var mBackReasonDialog: JumpBackDialog? = null

    var isJumpStart = false
    /**
     * Set from the permission result and passed to DetectConfig as the mirrored flag.
     */
    private var needRecordVideo: Boolean = false
    private var sceneGuidePop: PopWindow? = null
    /**
     * These timestamps are passed to processErrRemind as the last time each error was shown. A
     * value of 0 lets the first reminder through at once.
     */
    var errSitUpHandKneeShowTime: Long = 0L//仰卧起坐手没扶膝错误信息展示时间
    var errSitUpHandBehindShowTime: Long = 0L//仰卧起坐手没扶后脑错误信息展示时间
    var errSitReachLegRightShowTime: Long = 0L//坐位体前屈腿部没对准尺子的错误信息展示时间
    var errDistanceFarShowTime: Long = 0L
    var errDistanceNearShowTime: Long = 0L
    var errLightLowShowTime: Long = 0L
    var errLightHighShowTime: Long = 0L
    var errShakeShowTime: Long = 0L
    var errTiltShowTime: Long = 0L
    private var hasAddSportCoinShader = false

    var mTemplate: BaseTemplate? = null

    /**
     * Lets handlePreviewCallBack start the guide/SDK setup only once, even if the permission
     * callback arrives again.
     */
    private var hasInit = false //首次进来需要init camera
    @JvmField
    var preModel: PreModel = PreModel() //动效预取
    /**
     * Created on first access in requestSportInfo during onCreate, so listener callbacks later
     * find it already built. NONE skips locking.
     */
    val mViewModel: SportViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(viewModelStore, ViewModelProvider.NewInstanceFactory()).get(SportViewModel::class.java)
    }

    /**
     * The ready count needed to leave detection: 10 for JUMP_TYPE_TOUCH_BALL (12) and 20 for every
     * other type, including JUMP_KS_TOUCH_BALL (45). The SDK config, the progress bar maximum and
     * onJumpReady all use this value.
     */
    private val detectSucCount: Int
        get() = if (type == JUMP_TYPE_TOUCH_BALL) 10 else 20

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //屏幕常亮
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)//隐藏状态栏
        // Keys match what createIntent writes. A missing "type" falls back to time mode and a
        // missing "time" to 60.
        type = intent.getIntExtra("type", JUMP_TYPE_TIME)
        totalTime = intent.getIntExtra("time", 60)
        totalCount = intent.getIntExtra("count", 0)
        jumpFrom = intent.getStringExtra("jumpfrom") ?: ""
        activityId = intent.getStringExtra("gtactivityId") ?: ""
        taskId = intent.getStringExtra("gttaskId") ?: ""
        behaviorId = intent.getStringExtra("gtbehaviorId") ?: ""
        gtType = intent.getIntExtra("gttype", 0)

        "EUE_056".log()

        //先切换方向再初始化资源
        confirmOrientation()
    }

    abstract fun onReachNewRecord()
    abstract fun onJumpBegin()
    abstract fun onJumpEnd()
    abstract fun onTimeDown(time: Int)
    abstract fun onJumpCount(count: Int)
    abstract fun onJumpIngSound()
    abstract fun onDetectStep(step: Int)
    abstract fun onDetectStart(isFirstDetect: Boolean = true)
    abstract fun onMuteChange(muted: Boolean)
    abstract fun onJumpBeginIntroduce(type: Int)
    abstract fun onDetectSuccess()
    abstract fun onRunningErrorChange(state: Int)
    abstract fun onTouchBallVoice(level: Int, state: Int, score: Int, isKsBall: Boolean)

    /**
     * Runs the setup in a fixed order: template, window mode, layout and views, then enableEffect.
     * The ViewModel requests depend on enableEffect, and the permission dialog comes last because
     * its callback starts the camera pipeline.
     */
    private fun confirmOrientation() {
        initDataPath()

        // Type 1 gets the rope-by-time template, types 12 and 45 get the touch-ball one, and every
        // other value (for example 2, count mode) gets the default template.
        mTemplate = when (type) {
            JUMP_TYPE_TIME-> TemplateRopeByTime()
            JUMP_TYPE_TOUCH_BALL, JUMP_KS_TOUCH_BALL -> TemplateTouchBall()
            else -> TemplateDefault()
        }.apply {
            setType(this@JumpBaseActivity.type)
        }

        // Full screen for landscape types is applied before setContentView inflates the layout.
        if (type.isLandScapeMode()) {
            OrientationHelper.setFullScreen(this, true)
        }
        setContentView(R.layout.activity_jump_index)
        setSwapBackEnabled(false)

        main = findViewById(R.id.main_view)
        camera = findViewById(R.id.camera_view)
        frontFrameLayout = findViewById(R.id.front_frame_layout)
        // Routes the SDK's statistic events to the app's log helper and its crashes to
        // ExceptionReporter.
        StatLogger.setListener(object : StatLogger.StatListener {
            override fun onNlogStatEvent(key: String, params: Array<String>) {
                key.log(*params)
            }

            override fun reportCrash(t: Throwable) {
                ExceptionReporter.report(t)
            }
        })
        //测试组分配
        enableEffect = ABUtil.hasEffect()
        hasInit = false
        //初始化页面
        val initView = JumpInitView(this)
        initView.setOnBackClick { finish() }
        // A placeholder view occupies the front layer until showDetectView replaces it. Its back
        // button simply finishes.
        addViewToParent(initView)

        registerEvent()

        //请求运动数据
        requestSportInfo()
        //请求权限
        PermissionHelper().showPermissionDialog(type, this) {
            // The callback receives whether video recording is allowed and continues
            // initialisation from there.
            handlePreviewCallBack(it)
        }

    }

    //初始化请求运动信息
    private fun requestSportInfo() {
        // Seeds the ViewModel with the intent values. KS touch-ball sessions also request their
        // own data, and scene lists are fetched only when effects are enabled and the type shows a
        // scene icon.
        mViewModel.initBaseData(totalTime, type, totalCount, jumpFrom, behaviorId, taskId, activityId, gtType)
        if (type == JUMP_KS_TOUCH_BALL) {
            mViewModel.requestKsTouchBall(this)
        }
        if (enableEffect && type.isShowSceneIcon()) {
            mViewModel.requestSceneList(this, type, SPUtil.sceneId)
        }
    }

    /**
     * Builds a fresh SportInfo with new listener objects on each call. Both afterShowGuide and
     * reset() call it, so a restarted session never reuses the old listeners.
     */
    private fun getConfig(): SportInfo {
        val detectionListener = object : DetectionListener {
            override fun onJumpError(errorType: Int) {
                finish()
            }

            // Called repeatedly with a growing ready value that drives the progress bar. Only the
            // call whose value equals detectSucCount starts the countdown.
            override fun onJumpReady(poses: Array<PointF>?, ready: Int) {
                //起跳检测成功进入计数阶段
                jumpStartDetectView?.setProgress(ready)
                if (ready == detectSucCount) {
                    mTemplate?.buryPointRecTime(startSystemTime, type,jumpFrom)
                    mTemplate?.recordSportStartTime()
                    // Cancels the 5-second hint timer started in showDetectView, since detection
                    // is over.
                    mainHandler.removeMessages(WHAT_HINT_TEXT)
                    // The countdown state makes onBackPressed ignore back. It also stops
                    // onLightState, which acts only during detection.
                    mCurState = STATE_JUMP_COUNT_DOWN
                    // Gives the SDK the jpg/mp4 paths that initDataPath filled in the meantime.
                    jumpRopeCounter?.setVideoPath(data.jpgFilePath, data.mp4FilePath)
                    // Delays the start view and the success hook by 100 ms on the main looper.
                    mainHandler.postDelayed({
                        showStartView()
                        onDetectSuccess()
                    }, 100)
                    showPoseGraphic(poses)
                }
            }

            override fun onBodyFrame(rect: RectF, width: Int, height: Int) {

                // The callback may arrive off the main thread, so the range overlay is updated
                // through runOnUiThread.
                runOnUiThread { jumpStartDetectView?.updateRange(rect, width, height) }

            }

            override fun onPreviewVideoReady(timeout: Boolean, path: String?) {
                // Upload success flag: 0 if the preview video timed out, 1 otherwise. A null path
                // means nothing is uploaded.
                val success = if (timeout) 0 else 1
                path?.let { mViewModel.uploadVideoFile(this@JumpBaseActivity, it, success, type) }
            }

            override fun onPreviewSize(width: Int, height: Int) {
                val displayMetrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(displayMetrics)
                // Passes the preview frame size to the overlay with the mirror flag off, so drawn
                // points match the frames.
                main?.setImageSourceInfo(width, height, false)
            }

            override fun onFrameAvailable() {
                if (!mJumpShow) {
                    mJumpShow = true
                    "EUE_033".log("type", type.toString())
                }
            }

            // Brightness is checked only during detection, while tilt, shake and distance below
            // are checked only while running. Error codes follow a pattern: the tens digit names
            // the category (1 distance, 2 shake, 3 tilt, 4 light) and units 0 means normal.
            override fun onLightState(state: Int) {
                if (mCurState != STATE_JUMP_REC) return
                when (state) {
                    -21 -> {
                        mTemplate?.add(2)
                        toLogcat(state = "亮度:太暗，42")
                        // For example, -21 (too dark) records template item 2 and asks for error
                        // 42. It is shown on the detection view because mCurState is passed, and
                        // only if 10 s have passed since the timestamp.
                        processErrRemind(errLightLowShowTime, 42, mCurState)
                    }

                    -22 -> {
                        mTemplate?.add(1)
                        toLogcat(state = "亮度:太亮，41")
                        processErrRemind(errLightHighShowTime, 41, mCurState)
                    }

                    -20 -> {
                        toLogcat(state = "亮度:正常，40")
                        // The normal code 40 goes straight to the view, bypassing the 10-second
                        // throttle.
                        showRunningErrorState(40, mCurState)
                    }

                }
            }

            override fun onFrontCover(path: String) {

            }


            override fun onTiltState(state: Int) {
                // Tilt: 2 shows 30 at once. -32 records template item 6 and requests 31 through
                // the throttle. Other codes are ignored.
                if (mCurState != STATE_JUMP_ING) return
                when (state) {
                    2 -> {
                        toLogcat(state = "倾斜:正常，30")
                        showRunningErrorState(30)
                    }

                    -32 -> {
                        mTemplate?.add(6)
                        toLogcat(state = "倾斜:异常，31")
                        processErrRemind(errTiltShowTime, 31)
                    }

                    else -> {
                    }

                }
            }

            override fun onShakeState(state: Int) {
                // Shake: 1 shows 20 at once. -31 records template item 5 and requests 21 through
                // the throttle.
                if (mCurState != STATE_JUMP_ING) return
                when (state) {
                    1 -> {
                        toLogcat(state = "摇晃:正常，20")
                        showRunningErrorState(20)
                    }

                    -31 -> {
                        mTemplate?.add(5)
                        toLogcat(state = "摇晃:异常，21")
                        processErrRemind(errShakeShowTime, 21)
                    }

                    else -> {
                    }

                }
            }

            override fun onJumpDistanceError(errorType: Int, spineDistance: Float, imgHeight: Float) {
                // Distance: -12 shows 10. -11 (too near) records item 3 and requests 11. -10 (too
                // far) records item 4 and requests 12.
                if (mCurState != STATE_JUMP_ING) return
                when (errorType) {
                    -12 -> {
                        toLogcat(state = "距离:正常，10")
                        showRunningErrorState(10)
                    }

                    -11 -> {
                        mTemplate?.add(3)
                        toLogcat(state = "距离:太近，11")
                        processErrRemind(errDistanceNearShowTime, 11)
                    }

                    -10 -> {
                        mTemplate?.add(4)
                        toLogcat(state = "距离:太远，12")
                        processErrRemind(errDistanceFarShowTime, 12)
                    }

                    else -> {
                    }

                }
            }
        }

        //触球模式回调游戏结果，其它模式回调计数结果
        val listener: BaseListener = when (type) {
            // Touch-ball types get a GameListener that also passes the good-ball total to the
            // template and ball-state voice events to the subclass. Every other type gets a
            // CounterListener. Both push the count and interrupt count into the ViewModel.
            JUMP_TYPE_TOUCH_BALL, JUMP_KS_TOUCH_BALL ->
                object : GameListener {
                    override fun onGameResult(gameResult: GameResult?) {
                        gameResult?.let {
                            mTemplate?.setData(it.totalGoodBall)
                            mViewModel.syncDataCount(it.sportNumber, it.interruptCount)
                            showPoseGraphic(it.pointsCoord)
                        }
                    }

                    override fun onBallState(level: Int, state: Int, score: Int) {
                        sLog("level: $level,state: $state,score: $score")
                        // The last argument tells the subclass whether the session uses the KS
                        // touch-ball type.
                        onTouchBallVoice(level, state, score, type == JUMP_KS_TOUCH_BALL)
                    }
                }
            else -> CounterListener { counterResult ->
                mViewModel.syncDataCount(counterResult.sportNumber, counterResult.interruptCount)
                showPoseGraphic(counterResult.pointsCoord)
            }
        }

        // Camera position is 2 for side-way types and 1 otherwise. Orientation is 2 for landscape
        // types and 1 otherwise. The ready count is the same detectSucCount that onJumpReady
        // compares against.
        return SportInfo.Builder()
            .setSportId(type)
            .setCameraPosition(if (type.isSideWayRec()) 2 else 1)
            .setReadyCount(detectSucCount)
            .setOrientation(if (type.isLandScapeMode()) 2 else 1)
            .setListener(detectionListener)
            .setConfig(listener)
            .build()
    }

    /**
     * Collectors live in lifecycleScope. Count, time, break count and new-record are collected
     * only while RESUMED, the end status while STARTED. collectLatest drops a handler still
     * running when a newer value arrives.
     */
    private fun registerEvent() {
        lifecycleScope.launch {
            mViewModel.currentNumber.flowOnSingleLifecycle(lifecycle, Lifecycle.State.RESUMED).collectLatest {
                runingView?.setCount(it)
                onJumpCount(it)
            }
        }
        lifecycleScope.launch {
            mViewModel.currentTime.flowOnSingleLifecycle(lifecycle, Lifecycle.State.RESUMED).collectLatest {
                runingView?.setTime(it)
                onTimeDown(it)
            }
        }
        lifecycleScope.launch {
            mViewModel.currentBreakCount.flowOnSingleLifecycle(lifecycle, Lifecycle.State.RESUMED).collectLatest {
                runingView?.setBreakCount(it)
            }
        }
        lifecycleScope.launch {
            mViewModel.isNewRecord.flowOnSingleLifecycle(lifecycle, Lifecycle.State.RESUMED).collectLatest {
                // Only the first true after a start or reset triggers the hook, even if the flow
                // emits true again.
                if (it && !hasNotifyNewRecord) {
                    hasNotifyNewRecord = true
                    onReachNewRecord()
                }
            }
        }
        // The pre-info (coin entry, the chosen scene, the touch-ball questions) and the new-scene
        // flag come as parts of the UI state; their handlers apply them to this screen.
        mViewModel.uiStateFlow.flowWithLifecycle2(this, SportUiState::preStatus) {
            PreStatusHandler(lifecycleScope, this).emit(it)
        }
        mViewModel.uiStateFlow.flowWithLifecycle2(this, SportUiState::sceneNewStatus) {
            SceneNewStatusHandler(lifecycleScope, this).emit(it)
        }
        lifecycleScope.launch {
            mViewModel.jumpStatus.flowOnSingleLifecycle(lifecycle, Lifecycle.State.STARTED).collectLatest {
                // Ends the session only from the running state; an End emitted during detection or
                // countdown is ignored. The state changes first, so this block cannot run twice.
                if (it == JumpStatus.End && mCurState == STATE_JUMP_ING) {
                    mCurState = STATE_JUMP_END
                    mTemplate?.recordSportEndTime()
                    onJumpEnd()
                    showResultView(totalTime, 0)
                }
            }
        }
    }

    /**预览录制视频回调**/
    private fun handlePreviewCallBack(hasVideoRight: Boolean) {
        // The permission result is persisted and needRecordVideo updated on every callback, but
        // the guide/SDK setup below runs only once.
        PreferenceUtils2.putBoolean(JumpPreference.KEY_USER_ALLOW_RECORD, hasVideoRight)
        //权限回来后init
        needRecordVideo = hasVideoRight
        if (hasInit) {
            return
        }
        hasInit = true
        // When the guide should show, it opens with the AUTO request code, and onActivityResult
        // then calls afterShowGuide.
        if (SPUtil.isShowSportGuide(this, type)) {
            showSportGuide(true)
        } else {
            afterShowGuide()
        }
    }

    /**
     * Creates the SDK and the detection view. The orientation check is scheduled before the
     * detection view exists, but its 2-second delay means it runs after showDetectView has set the
     * detection state.
     */
    private fun afterShowGuide() {
        buryPoint001()

        try {
            // If construction throws, the activity finishes and shows a toast. jumpRopeCounter
            // stays null, so the calls that follow do nothing.
            jumpRopeCounter = SportManager(this, getConfig(), AppContextHolder.isDebug())
        } catch (e: Exception) {
            //初始化失败（错误）后直接退出！
            finish()
            showToast("数据错误，请重试")
        }
        // Preview starts disabled; the guide result, dialog dismissals and the continue button
        // enable it again.
        jumpRopeCounter?.setPreviewEnabled(false)
        // For touch-ball types the stored facing is forced: back camera in QA/debug builds, front
        // camera otherwise. It is changed only when it currently holds the opposite value.
        if (type == JUMP_TYPE_TOUCH_BALL || type == JUMP_KS_TOUCH_BALL) {
            if (SRouter.isQaOrDebug()) {
                if (SPUtil.cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    jumpRopeCounter?.setCameraFacing(Camera.CameraInfo.CAMERA_FACING_BACK)
                    SPUtil.cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK
                }
            } else {
                if (SPUtil.cameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    jumpRopeCounter?.setCameraFacing(Camera.CameraInfo.CAMERA_FACING_FRONT)
                    SPUtil.cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT
                }
            }
        }

        onDetectStart()
        // After 2 s the orientation detector starts only if detection is still running, the
        // activity is not finishing and neither exit popup is open.
        delay(2000) {
            val pop = backBuilder
            if (mCurState == STATE_JUMP_REC && !isFinishing && pop?.isShowing() != true && mBackReasonDialog?.isShowing() != true) {
                val detect = OrientationDetect(this)
                detect.setCallback(AfterShowGuideCallback(detect, this))
                detect.enable()
            }
        }

        mViewModel.initTimer()
        //初始化起跳View
        showDetectView()

        // The int read from KEY_USER_LAST_USE_CAMERA_STATE is applied after the touch-ball
        // adjustment above.
        val isFront = PreferenceUtils2.getInt(JumpPreference.KEY_USER_LAST_USE_CAMERA_STATE)
        jumpRopeCounter?.setCameraFacing(isFront)

        if (ABUtil.enableRecVideo()) {
            data.apply {
                // Recording needs a file path only when the remote switch enables it; a null
                // filename becomes an empty string.
                recFilePath = getFilename(REC_VIDEO_PATH, "mp4") ?: ""
                jumpRopeCounter?.setRecordPath(recFilePath)
            }
        }

        // The preview view is attached last, after facing and paths are configured.
        jumpRopeCounter?.setCameraView(camera)
    }

    //展示检测View
    private fun showDetectView(isFirst: Boolean = true) {

        // After 5 s the handler hides the hint text; onJumpReady cancels this message when
        // detection succeeds first.
        mainHandler.sendEmptyMessageDelayed(WHAT_HINT_TEXT, 5000)
        mTemplate?.buryPoint("EUE_030", type, jumpFrom)

        val view = JumpStartDetectView(this, null, 0, type)
        view.resetErrorState()
        view.setErrorStateChange { onRunningErrorChange(it) }
        view.setOnBackClick {
            "EUE_011".log("type", view.type.toString(), "jumpfrom", jumpFrom)
            onBackPressed()
        }

        // The progress maximum equals the ready count, so the bar is full exactly when onJumpReady
        // reaches the threshold.
        view.setMaxProgress(detectSucCount)
        view.showDetectStyle()

        // Opens the guide with the BY_USER code. Detection time is marked invalid and preview is
        // paused until the result re-enables it.
        view.setOnShowGuideClick {
            showSportGuide(false)
            "EUE_032".log("type", view.type.toString(), "jumpfrom", jumpFrom)
            mTemplate?.setRecTimeValid(false)
            jumpRopeCounter?.setPreviewEnabled(false)
        }

        view.setOnSceneClick(mViewModel.currentPropList) {
            showSceneDialog()
        }

        // Swaps the SDK camera, then flips the stored facing. Any unknown stored value becomes
        // front.
        view.setOnCameraSwitch {
            "EUE_008".log("type", view.type.toString())
            jumpRopeCounter?.switchCamera()
            when (SPUtil.cameraFacing) {
                Camera.CameraInfo.CAMERA_FACING_BACK -> {
                    SPUtil.cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT
                }

                Camera.CameraInfo.CAMERA_FACING_FRONT -> {
                    SPUtil.cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK
                }

                else -> {
                    SPUtil.cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT
                }
            }
        }

        view.setOnVoiceClick {
            if (it.isSelected) {
                "EUE_010".log("type", view.type.toString(), "jumpfrom", jumpFrom)
            } else {
                "EUE_009".log("type", view.type.toString(), "jumpfrom", jumpFrom)
            }
            // The mute flag is the inverse of the button's selected state, matching
            // setVoiceState(!isMuted) below.
            setMute(!it.isSelected)
        }

        view.setVoiceState(!isMuted)
        jumpStartDetectView = view

        if (enableEffect && type.isShowSceneIcon()) {
            jumpStartDetectView?.showSceneIcon(true)
            if (SPUtil.isShowSceneGuide()) {
                // post plus a 300 ms delay lets the head image be laid out, because showSceneGuide
                // uses its height for the popup offset.
                jumpStartDetectView?.post {
                    delay(300) {
                        showSceneGuide(jumpStartDetectView?.getHeadImageView())
                    }
                }
            }
        } else {
            jumpStartDetectView?.showSceneIcon(false)
        }
        jumpStartDetectView?.let {
            addViewToParent(it)
        }
        // Timestamp of when detection began, reported once onJumpReady succeeds.
        startSystemTime = System.currentTimeMillis()
        //非首次检测在此开始
        if (!isFirst) {
            onDetectStart(false)
        }
        // Set last, so the detection-only light checks start once the view is in place.
        mCurState = STATE_JUMP_REC
    }

    //展示预启动View
    private fun showStartView() {
        // Builds the DetectConfig used when the countdown ends.
        runOnUiThread {
            val startView = JumpStartDownGo(this)
            val config = DetectConfig.Builder()
                    .setStartIndex(totalCount)
                    .setMirrored(needRecordVideo)
                    .setModelPath(preModel.ksTouchBall.let {
                        // An empty prefetched touch-ball model path falls back to the bundled
                        // default data.
                        if (it.isEmpty()) {
                            DataUtil.getDefaultKsTouchBallData()
                        } else {
                            it
                        }
                    })
                    .setFineModeEnabled(enableEffect && type.isWirelessRopeMode())
                    .setShowDebugView(type.isJumpMode() && enableEffect)
                    .also {
                        if (type.isTypeCountMode()) {
                            // Count-mode types get debug output, a buffer size of 5 and a list of
                            // 10 point colours. Every other type has debug turned off.
                            it.setDebug(true).setBufferSize(5).setPointBuffer(intArrayOf(
                                    Color.argb(255, 255, 235, 0), Color.argb(255, 161, 255, 0), Color.argb(255, 132, 240, 0),
                                    Color.argb(255, 132, 240, 0), Color.argb(255, 161, 255, 0), Color.argb(255, 255, 235, 0),
                                    Color.argb(255, 255, 172, 64), Color.argb(255, 255, 111, 80), Color.argb(255, 255, 111, 80),
                                    Color.argb(255, 255, 172, 64)))
                        } else {
                            it.setDebug(false)
                        }
                        // The scene bitmap and its rotation are used only when a bitmap exists
                        // with positive height; a null bitmap makes the check false.
                        if (preModel.sceneModel.sceneBitmap?.let { it.height > 0 } == true) {
                            it.setPreviewBitmap(preModel.sceneModel.sceneBitmap)
                            it.setRotation(preModel.sceneModel.scenePos)
                        }
                    }
                    .build()
            addViewToParent(startView)
            startView.onPreCountDown { delayTime ->
                onJumpBeginIntroduce(delayTime)
            }
            startView.setPkInfo(false, preModel.pkOnline.rivalAvatar, preModel.pkOnline.rivalName)
            // The first callback starts the subclass's begin hook. The second starts the SDK with
            // the config and swaps to the running view.
            startView.start(type, {
                onJumpBegin()
            }, {
                jumpRopeCounter?.start3(config)
                showRunningView()
            })
        }
    }

    /**显示跳绳中的View**/
    fun showRunningView() {
        // The state is set before the UI-thread hop, so listener callbacks see the running state
        // immediately.
        mCurState = STATE_JUMP_ING
        runOnUiThread {
            val view = JumpRunningView(this, type)
            runingView = view
            view.setOnBackClick {
                "EUE_011".log("type", type.toString(), "jumpfrom", jumpFrom)
                onBackPressed()
            }

            view.setOnVoiceClick {
                setMute(!it.isSelected)
            }

            view.setStopClick {
                // Stop only asks the ViewModel to finish; the jumpStatus collector performs the
                // end transition.
                mViewModel.finishJump()
            }

            view.setVoiceState(!isMuted)

            // The display starts from zero count, full totalTime and zero breaks, whatever the
            // previous session showed.
            view.setCount(0)
            view.setTime(totalTime)
            //重置为0
            view.setBreakCount(0)
            view.setProgressInfo(title,progressTip)
            view.resetErrorState()
            view.setErrorStateChange { errorState -> onRunningErrorChange(errorState) }
            addViewToParent(view)
            onJumpIngSound()
        }

    }

    /**显示跳绳结果的View**/
    fun showResultView(runningTime: Int, runningCount: Int) {
        // Hides the gold coin on the running view and logs; it builds no result screen of its own.
        runingView?.hideGoldCoin()
        "EUE_012".log("type", type.toString())
    }

    override fun onResume() {
        super.onResume()
        // The SDK resumes after the activity's own resume, and pauses before super.onPause below.
        jumpRopeCounter?.onResume()
        mViewModel.onResume()
    }

    override fun onPause() {
        jumpRopeCounter?.onPause()
        super.onPause()
        mViewModel.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        mTemplate?.reset()
        mViewModel.onDestroy()
        // Dropping every queued message keeps delayed lambdas and hint/scene timers from running
        // after destroy.
        mainHandler.removeCallbacksAndMessages(null)
        mCurState = STATE_JUMP_INIT
        jumpRopeCounter?.destroy()
    }

    /**
     * 重置状态
     */
    fun reset() {
        mTemplate?.setRecTimeValid(true)
        mViewModel.reset()
        hasNotifyNewRecord = false
        data = JumpResultData()
        jumpRopeCounter?.restart(this, getConfig())
        initDataPath()
        if (ABUtil.enableRecVideo()) {
            data.recFilePath = getFilename(REC_VIDEO_PATH, "mp4") ?: ""
            jumpRopeCounter?.setRecordPath(data.recFilePath)
        }
        jumpRopeCounter?.setVideoPath(data.jpgFilePath, data.mp4FilePath)
        SoundPoolManager.getInstance().stopSound(12)
    }

    /**
     * Resets, shows a repeat detection view (isFirst = false, so onDetectStart(false) runs), logs,
     * and reapplies the current scene.
     */
    private fun jumpAgain() {
        reset()
        showDetectView(false)
        buryPoint001()
        updateHeadScene(preModel.sceneModel)
    }

    /**
     * Both file names share one millisecond-timestamp base name. They are computed on the IO
     * dispatcher and written into whatever object data holds when collection completes on the main
     * thread.
     */
    private fun initDataPath() {
        lifecycleScope.launch {
            flow {
                val name = System.currentTimeMillis().toString()
                emit(JumpResultData().apply {
                    jpgFilePath = getFilename(name, "jpg") ?: ""
                    mp4FilePath = getFilename(name, "mp4") ?: ""
                })
            }.flowOn(Dispatchers.IO).collect {
                data.jpgFilePath = it.jpgFilePath
                data.mp4FilePath = it.mp4FilePath
            }
        }
    }

    /**
     * Keeps a single child in the front layer. On the main thread runOnUiThread runs the removal
     * immediately, so the old view is gone before the new one is added.
     */
    private fun addViewToParent(view: View) {
        removeAllChildView()
        frontFrameLayout?.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    private fun removeAllChildView() {
        runOnUiThread { frontFrameLayout?.removeAllViews() }
    }

    /**
     * Routes the error code to the detection view in the detection state and to the running view
     * in the running state. Other states, or a view not shown, ignore it.
     */
    open fun showRunningErrorState(state: Int, sportState: Int = STATE_JUMP_ING) {
        runOnUiThread {
            when (sportState) {
                STATE_JUMP_REC -> {
                    jumpStartDetectView?.let {
                        if (it.isShown) {
                            it.setErrorState(state)
                        }
                    }
                }

                STATE_JUMP_ING -> {
                    runingView?.let {
                        if (it.isShown) {
                            it.setErrorState(state)
                        }
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // AUTO continues the deferred setup. BY_USER and the orientation request only turn preview
        // back on.
        when (requestCode) {
            REQUEST_CODE_SHOW_GUIDE_AUTO -> afterShowGuide()
            REQUEST_CODE_SHOW_GUIDE_BY_USER -> jumpRopeCounter?.setPreviewEnabled(true)
            REQUEST_CODE_LAND_DETECT_ORIENTATION -> jumpRopeCounter?.setPreviewEnabled(true)
            else -> {
            }
        }
    }

    /**
     * 设置是否静音
     *
     * @param muted
     */
    fun setMute(muted: Boolean) {
        // Stores the flag and lets the subclass react; both views read isMuted when they are
        // created.
        this.isMuted = muted
        onMuteChange(muted)
    }

    fun showSceneGuide(anchor: ImageView?) {
        // Without an anchor nothing is shown. Otherwise the shown-flag is saved first, so the
        // guide is not offered again.
        anchor ?: return
        PreferenceUtils2.putBoolean(JumpPreference.KEY_USER_SHOW_SCENE_GUIDE, true)
        jumpRopeCounter?.setPreviewEnabled(false)
        var animDrawable: AnimationDrawable? = null
        // The popup dismisses itself after 3 s via WHAT_SCENE. Tapping the image cancels that
        // timer and opens the scene dialog.
        sceneGuidePop = PopWindow.Builder(this)
                .setView(R.layout.item_layout_scene_guide)
                .setWidthAndHeight(200.dp2px(), WindowManager.LayoutParams.WRAP_CONTENT)
                .setBackGroundLevel(1f)
                .setOutsideTouchable(true)
                .setChildrenView { view, layoutResId, pop ->
                    mainHandler.sendEmptyMessageDelayed(WHAT_SCENE, 3000)
                    view.findViewById<ImageView>(R.id.iv_scene_guide2).apply {
                        animDrawable = (background as? AnimationDrawable)?.apply { start() }
                        setOnClickListener {
                            mainHandler.removeMessages(WHAT_SCENE)
                            sceneGuidePop?.dismiss()
                            showSceneDialog()
                        }
                    }
                }
                .create()
        // On dismissal, whether by timer, tap or outside touch, preview is re-enabled and the
        // frame animation stopped.
        sceneGuidePop?.setOnDismissListener {
            jumpRopeCounter?.setPreviewEnabled(true)
            animDrawable?.stop()
        }
        sceneGuidePop?.showOnTargetTop(anchor, 2, -30.dp2px(), anchor.height / 2 + 28.5.dp2px())
    }

    private fun showSceneDialog() {
        // Opens only during detection, when a detection view exists. Detection time is marked
        // invalid while choosing.
        jumpStartDetectView ?: return
        mTemplate?.setRecTimeValid(false)
        jumpRopeCounter?.setPreviewEnabled(false)
        PopWindow.Builder(this)
                .setView(R.layout.dialog_jump_scene)
                .setWidthAndHeight(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .setBackGroundLevel(0.5f)
                .setOutsideTouchable(true)
                .setAnimStyle(R.style.AnimUp)
                .setChildrenView { view, layoutResId, pop ->
                    view.findViewById<ImageView>(R.id.iv_close).apply {
                        setOnClickListener { pop.dismiss() }
                    }
                    view.findViewById<JumpShowSceneView>(R.id.jump_scene_view).apply {
                        requestSceneData(this@JumpBaseActivity.type, preModel.sceneModel.sceneId)
                        // Picking a scene closes the popup and applies it through updateHeadScene.
                        setOnItemClick { pop.dismiss();updateHeadScene(it) }
                    }
                }
                .create()
                .apply {
                    // Both the dismiss listener and the callback given to showAtLocation turn
                    // preview back on.
                    setOnDismissListener {
                        jumpRopeCounter?.setPreviewEnabled(true)
                    }
                    showAtLocation(findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0) {
                        jumpRopeCounter?.setPreviewEnabled(true)
                    }
                }
    }

    fun updateHeadScene(sceneModel: JumpScene) {
        // Types without a scene icon ignore scene changes entirely.
        if (!type.isShowSceneIcon()) return
        preModel.sceneModel.sceneId = sceneModel.sceneId
        jumpStartDetectView?.setSceneHead(sceneModel)
        SPUtil.updateSceneId(sceneModel.sceneId)
        // Scene id 0 clears the bitmap, so showStartView skips the preview image. Otherwise a
        // local resource is decoded synchronously or a remote image is loaded via url2Bitmap. When
        // decoding returns null, the previous bitmap and position stay.
        if (sceneModel.sceneId != 0){
            if (sceneModel.useLocalRes){
                BitmapUtils2.decodeResource(this, sceneModel.localRes)?.let {
                    preModel.sceneModel.sceneBitmap = it
                    preModel.sceneModel.scenePos = sceneModel.scenePos
                }
            }else{
                sceneModel.sceneImg.url2Bitmap(this) {
                    preModel.sceneModel.sceneBitmap = it
                    preModel.sceneModel.scenePos = sceneModel.scenePos
                }
            }
        }else{
            preModel.sceneModel.sceneBitmap = null
        }
    }

    private fun showSportGuide(fromAuto: Boolean) {
        // The request code tells onActivityResult whether to continue setup (AUTO) or only resume
        // preview (BY_USER).
        val mRequestCode = if (fromAuto) REQUEST_CODE_SHOW_GUIDE_AUTO else REQUEST_CODE_SHOW_GUIDE_BY_USER

        startActivityForResult(JumpIntroduceActivity.createIntent(type, this, type.getVideoUrl(), ""), mRequestCode)

        // Passing 0 and 0 starts the guide screen without a transition animation.
        overridePendingTransition(0,0)
    }

    override fun onBackPressed() {
        // Back is swallowed during the countdown and while either exit popup is open. Otherwise
        // the confirm dialog may take over; if not, free-mode sessions report to the ViewModel
        // before the activity closes.
        if (mCurState == STATE_JUMP_COUNT_DOWN) return      //倒计时阶段屏蔽返回
        if (backBuilder?.isShowing() == true) return        //退出原因弹窗屏蔽返回
        if (mBackReasonDialog?.isShowing() == true) return  //返回确认弹窗屏蔽返回
        if (processBackReason1()) return
        if (type.isTypeFreeMode()) {
            mViewModel.onBackPressed(this, data.localId ?: "", behaviorId, taskId, activityId, gtType, 0)
        }
        super.onBackPressed()
    }

    private fun processBackReason1(): Boolean {
        // exitPart is "1" for an exit during detection and "2" for one during running. The dialog
        // is offered only in those two states.
        val exitPart = if (mCurState == STATE_JUMP_REC) "1" else "2"
        if (mCurState != STATE_JUMP_REC && mCurState != STATE_JUMP_ING) return false

        // Example: free mode with more than 10 on the ViewModel timer skips the dialog, so
        // onBackPressed closes the activity directly.
        if (type.isTypeFreeMode() && mViewModel.currentTime.value > 10) {
            //自由模式下，时间超过10s不弹窗
            return false
        }
        // Detection is paused by disabling preview; running is paused by pausing both the SDK and
        // the timer. The continue button undoes whichever pause was applied.
        if (mCurState == STATE_JUMP_REC) {
            //禁用预览，暂停检测工作
            mTemplate?.setRecTimeValid(false)
            jumpRopeCounter?.setPreviewEnabled(false)
        } else {
            //暂停运动与计时
            jumpRopeCounter?.pause()
            mViewModel.pauseTime()
        }

        mBackReasonDialog = JumpBackDialog(this)
        mBackReasonDialog?.apply {
            setCloseClick {
                "EUE_027".log("exit_part", exitPart, "type", this@JumpBaseActivity.type.toString(),
                        "jumpfrom", jumpFrom,
                        "sportTime", if (mCurState == STATE_JUMP_ING) mTemplate?.recordSportEndTime().toString() else "0")
                dismiss()
                //退出降级逻辑
                if (!processBackReason2()) {
                    finish()
                }
            }
            setContinueClick {
                mTemplate?.setSportTimeValid(false)

                "EUE_028".log("exit_part", exitPart, "type", this@JumpBaseActivity.type.toString(), "jumpfrom", jumpFrom)
                dismiss()
                if (mCurState == STATE_JUMP_REC) {
                    jumpRopeCounter?.setPreviewEnabled(true)
                } else {
                    jumpRopeCounter?.resume()
                    mViewModel.resumeTime()
                }
            }
            setContent(getString(R.string.rope_detect_back_dialog_common_content))
        }?.setCancelable(false)

        mBackReasonDialog?.show()
        "EUE_026".log("exit_part", exitPart, "type", type.getNormalType().toString(), "jumpfrom", jumpFrom)

        return true
    }

    /**
     * Shows the quit-reason popup at most once per stage, tracked by separate stored flags for
     * detection and running. Returns false when it was already shown, which makes the caller
     * finish at once.
     */
    private fun processBackReason2(): Boolean {
        if (mCurState != STATE_JUMP_REC && mCurState != STATE_JUMP_ING) return false
        val exitPart = if (mCurState == STATE_JUMP_REC) "1" else "2"

        when (mCurState) {
            STATE_JUMP_REC -> {
                //检测中的结束
                if (SPUtil.isShowReasonRec()) {
                    return false
                }
                jumpRopeCounter?.setPreviewEnabled(false)
                SPUtil.setReasonRecShown()
            }

            STATE_JUMP_ING -> {
                //运动中结束
                if (SPUtil.isShowReasonIng()) {
                    return false
                }
                jumpRopeCounter?.pause()
                mViewModel.pauseTime()

                SPUtil.setReasonIngShown()
            }
        }
        val quitReasonView = JumpQuitReasonView2(this).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 244.dp2px())
        }
        backBuilder = PopWindow.Builder(this)
                .setView(quitReasonView)
                .setWidthAndHeight(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .setBackGroundLevel(0.6f)
                .setOutsideTouchable(false)
                .setAnimStyle(R.style.AnimUp)
                .setChildrenView { view, layoutResId, pop ->
                    (view as? JumpQuitReasonView2)?.apply {
                        setCurState(this@JumpBaseActivity.type, mCurState)
                        setOnCloseClick { pop.dismiss() }
                        setOnItemClick { pop.dismiss() }
                    }
                }
                .create()

        // The callback passed to showAtLocation finishes the activity.
        backBuilder?.showAtLocation(findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0) {
            finish()
        }

        "FCE_001".log("exit_part", exitPart, "type", type.getNormalType().toString(), "jumpfrom", jumpFrom)
        return true
    }

    /**
     * 延时操作
     */
    fun delay(delayMillis: Long = 0, function: () -> Unit) {
        // Posted on mainHandler, so onDestroy's removeCallbacksAndMessages cancels any pending
        // delay.
        mainHandler.postDelayed({ function() }, delayMillis)
    }

    //距上次提示超过10秒才再次提示
    private fun processErrRemind(errShowTime: Long, errType: Int, sportState: Int = STATE_JUMP_ING) {
        // Throttles reminders to one per 10 000 ms since errShowTime. Example: errShowTime 0 with
        // a much later clock passes, while a timestamp 9 500 ms old would not.
        if (System.currentTimeMillis() - errShowTime >= 10000L) {
            showRunningErrorState(errType, sportState)
        }
    }

    /**
     * Holds the activity only weakly, so queued messages do not keep it alive. Messages that
     * arrive after it is collected do nothing.
     */
    class WeakReferenceHandler(obj: JumpBaseActivity) : Handler(Looper.getMainLooper()) {
        private val mRef: WeakReference<JumpBaseActivity> = WeakReference(obj)
        override fun handleMessage(msg: Message) {
            mRef.get()?.apply {
                when (msg.what) {
                    // WHAT_SCENE closes the scene guide; WHAT_HINT_TEXT hides the detection hint
                    // text.
                    WHAT_SCENE -> sceneGuidePop?.dismiss()
                    WHAT_HINT_TEXT -> jumpStartDetectView?.textGone()
                }
            }
        }
    }

    fun jumpToDetailPage() {
        // Shows a waiting dialog, then dismisses it and finishes the activity 300 ms later.
        val loading = DialogUtils()
        loading.showWaitingDialog(this, null, "加载中...", true, false, null)
        delay(300) {
            loading.dismissWaitingDialog()
            finish()
        }
    }

    /**
     * Declared late but used throughout; it is created on first use on the main looper.
     */
    private val mainHandler: WeakReferenceHandler by lazy(LazyThreadSafetyMode.NONE) { WeakReferenceHandler(this) }
    /**
     * Set from ABUtil in confirmOrientation. It gates the scene request and icon, fine mode and
     * the debug view.
     */
    private var enableEffect = false


    private var title = ""
    private var progressTip = ""



    companion object {
        @JvmStatic
        fun createIntent(activity: Context, url: String): Intent {
            var uri: Uri? = null
            try {
                uri = Uri.parse(url)
                "KEY_URL_ORIGIN".log("from", "JumpBaseActivity", "originUrl", url)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val type = JumpCommonUtil.queryUriInt(uri, "type", 0)
            val time = JumpCommonUtil.queryUriInt(uri, "time", 60)
            val gtBehaviorId = JumpCommonUtil.queryUri(uri, "gtbehaviorId", "")
            val gtTaskId = JumpCommonUtil.queryUri(uri, "gttaskId", "")
            val count = JumpCommonUtil.queryUriInt(uri, "count", 0)
            val jumpFrom = JumpCommonUtil.queryUri(uri, "jumpfrom", "")
            val gtType = JumpCommonUtil.queryUriInt(uri, "gttype", 0)
            val gtActivityId = JumpCommonUtil.queryUri(uri, "gtactivityId", "")
            return createIntent(activity, type, time, gtBehaviorId, gtTaskId, gtActivityId, count, jumpFrom, gtType)
        }

        /**
         * Landscape types open JumpLandScapeIndexActivity, others JumpIndexActivity. "time" is
         * kept only for time-mode types and "count" only for count-mode types. Example: type 2
         * with time 30 stores time 0.
         */
        fun createIntent(activity: Context, type: Int = JUMP_TYPE_TIME, time: Int = 30, gtBehaviorId: String = "", gtTaskId: String = "", gtActivityId: String = "", count: Int = 0, jumpFrom: String = "", gtType: Int = 0): Intent {
            val intent: Intent
            if (type.isLandScapeMode()) {
                intent = Intent(activity, JumpLandScapeIndexActivity::class.java)
            } else {
                intent = Intent(activity, JumpIndexActivity::class.java)
            }
            intent.putExtra("type", type)
            intent.putExtra("time", if (type.isTypeTimeMode()) time else 0)
            intent.putExtra("count", if (type.isTypeCountMode()) count else 0)
            intent.putExtra("gtbehaviorId", gtBehaviorId)
            intent.putExtra("gttaskId", gtTaskId)
            intent.putExtra("gtactivityId", gtActivityId)
            intent.putExtra("jumpfrom", jumpFrom)
            intent.putExtra("gttype", gtType)
            return intent
        }

        /**
         * Request codes checked in onActivityResult to decide how to continue after the guide or
         * orientation screen.
         */
        const val REQUEST_CODE_SHOW_GUIDE_AUTO: Int = 628
        const val REQUEST_CODE_SHOW_GUIDE_BY_USER: Int = 629
        const val REQUEST_CODE_LAND_DETECT_ORIENTATION = 630

        /**
         * Message codes handled by WeakReferenceHandler.
         */
        const val WHAT_SCENE = 706
        const val WHAT_HINT_TEXT = 707

        //跳绳状态
        const val STATE_JUMP_INIT = 0   //初始
        /**
         * The code compares these states only for equality, never by order.
         */
        const val STATE_JUMP_REC = 1    //检测
        const val STATE_JUMP_COUNT_DOWN    //倒计时
                = 2
        const val STATE_JUMP_ING = 3    //正在跳绳
        const val STATE_JUMP_END = 4    //结束跳绳


        /**
         * Type codes; the extension helpers such as isTypeTimeMode and isLandScapeMode classify
         * them.
         */
        const val JUMP_TYPE_TIME = 1  //时间模式
        const val JUMP_TYPE_COUNT = 2  //次数模式
        const val JUMP_TYPE_FREE = 3  //自由模式
        const val JUMP_TYPE_SCORE = 7
        const val JUMP_TYPE_OPEN_CLOSE = 11 //开合跳模式
        const val JUMP_TYPE_TOUCH_BALL = 12 //膝盖触球模式
        const val JUMP_KS_TOUCH_BALL = 45 //膝盖触球模式(ks模型)

        const val JUMP_TYPE_LEFT_RIGHT = 15 // 左右跳
        const val JUMP_TYPE_NO_MOVE_LEG = 16//原地压腿
        const val JUMP_WIRELESS_TYPE_TIME = 4 //时间模式(无绳跳绳)
        const val JUMP_WIRELESS_TYPE_COUNT = 5  //次数模式（无绳跳绳）
        const val JUMP_WIRELESS_TYPE_FREE = 6 //自由模式（无绳跳绳）


        /**
         * Passed to getFilename as the base name of the optional recording file.
         */
        const val REC_VIDEO_PATH = "e81e8a69-a455-4287-8bf9-642e70531feb"
    }

    val widgetBean = ImageUtil2.JumpCountValue()
    val timeBean = ImageUtil2.JumpCountValue()

    private fun showPoseGraphic(poses: Array<PointF>?) {
        // Draws pose points only in debug builds and only for a non-empty array. It replaces
        // whatever the overlay held and redraws.
        if (!AppContextHolder.isDebug()) return
        if (poses.isNullOrEmpty()) return
        runOnUiThread {
            main?.clear()
            main?.let { it.add(PoseGraphic(it, poses)) }
            main?.postInvalidate()
        }
    }

    /**
     * Logged on the first setup and again each time jumpAgain starts a new detection.
     */
    private fun buryPoint001() {
        "EUE_001".log("jump_status", SPUtil.cameraFacingStatString, "jumpfrom", jumpFrom, "type", type.toString())
    }

}
