/*
 * Shows a full-screen loading overlay for a game page and drives its percentage from download
 * callbacks and timed handler messages. Download progress fills the first 70%. A handler loop then
 * adds one point every mMsgDelayTime ms up to 95, where a 60-second timeout is armed. When the
 * page reports loaded, the pending ticks and the timeout are cancelled, progress is set to 100 and
 * the overlay is removed. A failed download replaces the overlay with a retry view whose retry
 * button re-adds the progress bar and re-runs the package check.
 */
package com.dradenor.parent.activity.practice.game

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.app.DisplayCutoutHelper
import com.baidu.homework.common.ui.list.core.ListStateSwitcher
import com.baidu.homework.common.utils.ViewUtils
import com.dradenor.parent.R
import com.dradenor.parent.view.GameLoadingProgressView

class GameMathInitiationLoadingActivity : GameBaseActivity() {
    /**
     * Percentage shown by the progress view, kept in 0..100, set by download callbacks and
     * advanced by handler ticks.
     */
    private var mProgress = 0
    private var loadingView: View? = null
    /**
     * Milliseconds between one-point progress ticks, fixed once in onCreate.
     */
    private var mMsgDelayTime = 0
    private var mGameLoadingProgressView: GameLoadingProgressView? = null
    /**
     * Detaches the error view before delegating, so the retry listener can add the progress bar
     * back onto the root.
     */
    private fun onRetryClick(view: View) {
        ViewUtils.removeFromParent(loadingView)
        if (switchListViewUtilClickListener != null) {
            switchListViewUtilClickListener!!.onClick(view)
        }
    }

    private fun onCloseClick(view: View) {
        closePage()
    }

    /**
     * 设置全屏横屏
     */
    private fun setFullScreenLandscape() {
        // requestWindowFeature has to run before content is set, which is why onCreate calls this
        // before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }

    /**
     * 添加加载进度条
     */
    override fun addProgressBar() {
        super.addProgressBar()
        // The progress view is built once and reused; on later calls it is detached first, because
        // addView rejects a view that already has a parent.
        if (mGameLoadingProgressView == null) {
            val loadingView = LayoutInflater.from(this)
                .inflate(R.layout.activity_game_math_initiation, null);
            mGameLoadingProgressView = GameLoadingProgressView(
                this, loadingView, "anim/gameloading/data.json"
            )
        } else {
            ViewUtils.removeFromParent(mGameLoadingProgressView)
        }
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        params.setMargins(0, 0, 0, 0)
        rootView.addView(mGameLoadingProgressView, params)
    }

    /**
     * 移除进度条
     */
    private fun removeProgressBar() {
        // Stops the loading animation before detaching; the field stays set, so a later
        // addProgressBar reuses the same view.
        if (mGameLoadingProgressView != null) {
            mGameLoadingProgressView!!.releaseLoadingAnim()
        }
        ViewUtils.removeFromParent(mGameLoadingProgressView)
    }

    /**
     * 添加重试按钮
     */
    private fun addRetryView() {
        // The error view is inflated once and only detached on later failures, so repeated
        // failures do not stack copies.
        if (loadingView == null) {
            loadingView = LayoutInflater.from(this).inflate(R.layout.include_data_error, null)
        } else {
            ViewUtils.removeFromParent(loadingView)
        }
        val retry = loadingView?.findViewById<View>(R.id.arvicde_retry_btn) as Button?
        val close = loadingView?.findViewById<View>(R.id.arvicde_close_iv) as ImageView?
        retry?.setOnClickListener { view -> onRetryClick(view) }
        close?.setOnClickListener { view -> onCloseClick(view) }
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        params.setMargins(0, 0, 0, 0)
        // The progress view is dropped here, so the next addProgressBar inflates a fresh one.
        ViewUtils.removeFromParent(mGameLoadingProgressView)
        mGameLoadingProgressView = null
        rootView.addView(loadingView, params)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come before super.onCreate, for the window-feature reason given in
        // setFullScreenLandscape.
        setFullScreenLandscape()
        super.onCreate(savedInstanceState)
        switchListViewUtilClickListener =
            object : GameBaseActivity.SwitchListViewUtilClickListener {
                override fun onClick(v: View?) {
                    switchListViewUtil?.showView(ListStateSwitcher.StateViewType.MAIN_VIEW)
                    // Retry resets progress to 0 and redraws before the bar is re-added, so the
                    // old percentage is not shown again.
                    mProgress = 0
                    if (mGameLoadingProgressView != null) {
                        mGameLoadingProgressView!!.upadteProgress(mProgress)
                    }
                    addProgressBar()
                    checkExplainPkgInfo(question, platId)
                }
            }
        // Per-tick delay of 120 ms while a download is pending, otherwise 31 ms, so 95 ticks take
        // about 11.4 s or about 2.9 s.
        mMsgDelayTime = if (needDownload) 120 else 31
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val lp = window.attributes
            DisplayCutoutHelper.d(lp)
            window.attributes = lp
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears all pending ticks and the timeout, so no message reaches the views after
        // destruction.
        handler.removeCallbacksAndMessages(null)
        if (mGameLoadingProgressView != null) {
            mGameLoadingProgressView!!.releaseLoadingAnim()
        }
    }

    override fun onLocalStartGame() {
        super.onLocalStartGame()
        // Starts the simulated-progress loop directly when no download is needed.
        handler.sendEmptyMessageDelayed(MSG_LOADING_STEP_3, mMsgDelayTime.toLong())
    }

    override fun onDwonloadProgress(progress: Int, step: Int) {
        super.onDwonloadProgress(progress, step)
        log.debug("$step onDwonloadProgress $progress")
        // Step 100 maps into 0..40 and step 200 into 40..70 with integer division; for example,
        // progress 50 gives 20 and 55. Any other step leaves mProgress unchanged but still
        // triggers a redraw.
        when (step) {
            100 -> {
                //占比40%
                mProgress = progress * EXPLAINGAME_LOADING_STEP_1 / 100
            }
            200 -> {
                //占比30%
                mProgress = EXPLAINGAME_LOADING_STEP_1 + progress * EXPLAINGAME_LOADING_STEP_2 / 100
            }
        }
        handler.sendEmptyMessage(MSG_LOADING_STEP_1)
    }

    override fun onDownloadComplete() {
        super.onDownloadComplete()
        log.debug("onDownloadComplete")
        needDownload = false
        handler.sendEmptyMessage(MSG_LOADING_STEP_2)
    }

    override fun onDownloadFailed() {
        super.onDownloadFailed()
        log.debug("onDownloadFailed")
        addRetryView()
    }

    override fun onGamePageLoaded() {
        super.onGamePageLoaded()
        log.debug("onGamePageLoaded $mProgress")
        // Cancels the simulated loop and the 60-second timeout, so a loaded page is never replaced
        // by the no-network view.
        handler.removeMessages(MSG_LOADING_STEP_3)
        handler.removeMessages(MSG_LOADING_STEP_5)
        mProgress = 100
        handler.sendEmptyMessageDelayed(MSG_LOADING_STEP_4, mMsgDelayTime.toLong())
    }

    /**
     * Created without an explicit Looper, so it binds to the looper of the thread that constructs
     * the activity.
     */
    private val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_LOADING_STEP_1 -> if (mGameLoadingProgressView != null) {
                    mGameLoadingProgressView!!.upadteProgress(mProgress)
                }
                MSG_LOADING_STEP_2 -> {
                    // Adds one tick, keeps the simulated loop going only below 95, and then starts
                    // the game.
                    mProgress++
                    if (mProgress < 95) {
                        sendEmptyMessageDelayed(MSG_LOADING_STEP_3, mMsgDelayTime.toLong())
                    }
                    startGame()
                }
                MSG_LOADING_STEP_3 -> {
                    if (mGameLoadingProgressView != null) {
                        mGameLoadingProgressView!!.upadteProgress(mProgress)
                    }
                    //模拟时间进度
                    if (mProgress < 95) {
                        mProgress++
                        sendEmptyMessageDelayed(MSG_LOADING_STEP_3, mMsgDelayTime.toLong())
                    } else {
                        //设置1分钟超时。
                        sendEmptyMessageDelayed(
                            MSG_LOADING_STEP_5,
                            EXPLAINGAME_LOADING_STEP_4_TIMEOUT.toLong()
                        )
                    }
                }
                MSG_LOADING_STEP_4 -> {
                    if (mGameLoadingProgressView != null) {
                        mGameLoadingProgressView!!.upadteProgress(mProgress)
                    }
                    // After onGamePageLoaded, mProgress is already 100, so one pass redraws 100
                    // and removes the bar; a lower value would climb one point per delay.
                    if (mProgress < 100) {
                        mProgress++
                        sendEmptyMessageDelayed(MSG_LOADING_STEP_4, mMsgDelayTime.toLong())
                    } else {
                        removeProgressBar()
                    }
                }
                // Reached when the page has not loaded 60 s after progress hit 95: the overlay is
                // removed and the no-network state is shown.
                MSG_LOADING_STEP_5 -> {
                    removeProgressBar()
                    if (switchListViewUtil != null) {
                        switchListViewUtil!!.showView(ListStateSwitcher.StateViewType.NO_NETWORK_VIEW)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Percentage shares of the two download steps used in onDwonloadProgress: 40 for step 100
         * and 30 for step 200.
         */
        const val EXPLAINGAME_LOADING_STEP_1 = 40
        const val EXPLAINGAME_LOADING_STEP_2 = 30
        const val EXPLAINGAME_LOADING_STEP_3 = 25
        const val EXPLAINGAME_LOADING_STEP_4 = 5
        const val EXPLAINGAME_LOADING_STEP_3_TIME = 3000
        const val EXPLAINGAME_LOADING_STEP_4_TIMEOUT = 60000
        const val MSG_LOADING_STEP_1 = 1001
        const val MSG_LOADING_STEP_2 = 1002
        const val MSG_LOADING_STEP_3 = 1003
        const val MSG_LOADING_STEP_4 = 1004
        const val MSG_LOADING_STEP_5 = 1005
    }
}
