/*
 * Runs a web-based game in a full-screen web view. onCreate reads the launch extras and may first
 * send the user to login for one question value; after that it requests package info from the
 * network. The response fills the package fields and goes to startLoadGame, which either starts
 * the game or starts a package download through the download controller. startGame loads a local
 * index.html or the remote htmlUrl and sets a timeout that closes the page unless onGamePageLoaded
 * or closePage removes it first. Lifecycle and back events reach the page as JavaScript calls, and
 * subclasses hook in through the open methods and download callbacks.
 */
package com.dradenor.parent.activity.practice.game

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import com.baidu.homework.activity.base.BaseActivity
import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.ui.list.core.ListStateSwitcher
import com.baidu.homework.common.ui.widget.HybridWebView
import com.baidu.homework.common.utils.DirectoryManager
import com.baidu.homework.common.utils.NetworkUtils
import com.baidu.homework.common.utils.StringUtils
import com.syronix.common.web.WebChromeClient2
import com.syronix.common.web.WebConsoleMessage
import com.syronix.common.web.WebView
import com.syronix.widget.CacheHybridWebView
import com.dradenor.parent.R
import com.dradenor.parent.activity.practice.id
import com.dradenor.parent.common.net.model.v1.ExplainGetpkginfo
import com.dradenor.parent.view.GameDownloadController
import diagnostics.Logger2
import stats.LoginManager
import ui.ToastUtil
import com.syronix.export.ContextProvider
import java.io.File

open class GameBaseActivity : BaseActivity(),
    GameDownloadController.OnDownloadListener {
    var log = Logger2.forTag("GameBaseActivity")

    val rootView by id<FrameLayout>(R.id.rootView)
    val webView by id<CacheHybridWebView>(R.id.cacheHybridWebView)

    /**
     * Created on first use with no synchronization, so it is meant for main-thread use only; back
     * press, onDestroy and startDownLoadGame all share this one instance.
     */
    private val mGameDownloadController by lazy(LazyThreadSafetyMode.NONE) { GameDownloadController(this) }

    /**
     * These four are filled from intent extras in initParams and become "" when an extra is
     * missing.
     */
    var question = ""
    var platId = ""
    var type = ""
    var ext = ""

    /**
     * Overwritten from the package-info response in startDownload; a missing field becomes "" or
     * 0.
     */
    var pkgId = ""
    var pkgUrl = ""
    var params = ""
    var htmlUrl = ""
    /**
     * When true, back press calls the page's onBack function instead of navigating back or
     * closing.
     */
    var forbidBack = false

    /**
     * Set to true once a package-info response arrives. It makes startLoadGame skip the download,
     * makes startGame skip the local file, and raises the timeout from 15 s to 30 s.
     */
    private var isForceHtmlUrl = false

    /**
     * The pending timeout; onGamePageLoaded and closePage remove it from the web view's queue.
     */
    private var mRunnable: Runnable? = null

    var needDownload = false// 是否需要下载游戏包

    var pkgSize: Int = 0

    /**
     * Defaulting to "" lets later equality checks against the companion constants and the request
     * builder work without null handling.
     */
    private fun initParams() {
        question = intent.getStringExtra(EXPLAIN_GAME_QUESTION) ?: ""
        platId = intent.getStringExtra(EXPLAIN_GAME_PLATID) ?: ""
        type = intent.getStringExtra(EXPLAIN_GAME_TYPE) ?: ""
        ext = intent.getStringExtra(EXPLAIN_GAME_EXT) ?: ""
    }

    /**
     * Called from onCreate after switchListViewUtil is created, so both callbacks have a switcher
     * to update.
     */
    private fun initWebView() {
        webView.settings.setJavaScriptEnabled(true)
        ContextProvider.setupWebView(webView, 1)

        webView.setPageStatusListener(object : HybridWebView.ErrorPageStatusAdapter() {
            override fun onPageFinished(webView: WebView?, url: String?) {
                // isReceivedError is tracked by the adapter; if an error was reported during the
                // load, the no-network view is shown instead of the page.
                if (isReceivedError) {
                    switchListViewUtil?.showView(ListStateSwitcher.StateViewType.NO_NETWORK_VIEW)
                } else {
                    switchListViewUtil?.showView(ListStateSwitcher.StateViewType.MAIN_VIEW)
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {

            }
        })

        webView.setWebChromeClient(object : WebChromeClient2() {
            override fun onConsoleMessage(consoleMessage: WebConsoleMessage?): Boolean {
                // The page can print exactly WEB_STOP_LOADING to the console to reveal the main
                // view early; every message is still passed on to super.
                if(consoleMessage !== null && WEB_STOP_LOADING == consoleMessage.message()){
                    switchListViewUtil?.showView(ListStateSwitcher.StateViewType.MAIN_VIEW)
                }
                return super.onConsoleMessage(consoleMessage)
            }
        })
    }

    /**
     * Hook called after the web view is set up and before the package request; it is empty here.
     */
    open fun addProgressBar() {
    }

    /**
     * The switcher's click goes to switchListViewUtilClickListener, which stays null until a
     * caller sets it, so clicks do nothing until then.
     */
    var switchListViewUtil: ListStateSwitcher? = null

    interface SwitchListViewUtilClickListener {
        fun onClick(v: View?)
    }

    var switchListViewUtilClickListener: SwitchListViewUtilClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(R.layout.activity_game)

        initParams()
        switchListViewUtil = ListStateSwitcher(this, rootView) { view ->
            switchListViewUtilClickListener?.onClick(view)
        }

        initWebView()
        addProgressBar()
        // Example: question "666" with no logged-in user opens login with code 501, and the
        // package request waits for onActivityResult.
        if (question == GameBaseActivity.SUNSHINE_GAME_QUESTION && !LoginManager.getInstance().isLoggedIn) {
            LoginManager.getInstance().startLoginActivity(this, REQUEST_CODE_LOGIN)
        } else {
            checkExplainPkgInfo(question, platId)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled login finishes the activity and returns before the web view sees the result;
        // other request codes go straight to webView.onActivityResult.
        if (requestCode == REQUEST_CODE_LOGIN) {
            if (resultCode == Activity.RESULT_OK) {
                checkExplainPkgInfo(question, platId)
            } else {
                finish()
                return
            }
        }
        webView.onActivityResult(this, requestCode, resultCode, data)
    }

    open fun onLocalStartGame() {

    }

    override fun onBackPressed() {
        // Any running download is cancelled before navigating back.
        mGameDownloadController.cancelDownload()
        performOnBackPressed()
    }

    private fun performOnBackPressed() {
        if (!forbidBack) {
            try {
                if (webView.canGoBack()) {
                    webView.goBack()
                    // The window guard makes this a no-op on pages that don't define nativeBack,
                    // and void(0) keeps loadUrl from replacing the page with a return value.
                    webView.loadUrl("javascript:if(window&&window.nativeBack){window.nativeBack()}void(0);")
                    return
                }
                closePage()
            } catch (e: Exception) {
                // Exceptions during back handling are printed and swallowed, so the page stays
                // open.
                e.printStackTrace()
            }
        } else {
            webView.loadUrl("javascript:if(window&&window.onBack){window.onBack()}void(0);")
        }
    }

    override fun onPause() {
        super.onPause()
        // Pause and resume are sent to the page through optional global functions, using the same
        // guard as back.
        webView.loadUrl("javascript:if(window&&window.fePagePause){window.fePagePause()}void(0);")
    }

    override fun onResume() {
        super.onResume()
        webView.loadUrl("javascript:if(window&&window.fePageResume){window.fePageResume()}void(0);")
    }

    override fun onDestroy() {
        super.onDestroy()
        mGameDownloadController.cancelDownload()
    }

    private fun startDownLoadGame(onDownloadListener: GameDownloadController.OnDownloadListener) {
        // The last argument is true only for question "666" while the network is connected.
        mGameDownloadController.startDownload(platId, pkgId, pkgUrl, pkgSize, onDownloadListener,question == GameBaseActivity.SUNSHINE_GAME_QUESTION && NetworkUtils.isNetworkConnected2())
    }

    private fun startDownload(tempExplainPkgInfo: ExplainGetpkginfo) {
        this.platId = tempExplainPkgInfo.info?.platId ?: ""
        this.pkgId = tempExplainPkgInfo.info?.pkgId ?: ""
        this.pkgUrl = tempExplainPkgInfo.info?.pkgUrl ?: ""
        // A status of 1 marks the package as needing a download.
        this.pkgSize = tempExplainPkgInfo.info?.pkgSize ?: 0
        this.params = tempExplainPkgInfo.info?.params ?: ""
        this.htmlUrl = tempExplainPkgInfo.info?.htmlUrl ?: ""
        val status = tempExplainPkgInfo.status
        this.needDownload = status == 1
        isForceHtmlUrl = true
        startLoadGame()
    }

    /**
     * If no download is needed, or the load is forced, type "1" first runs onLocalStartGame and
     * then startGame; otherwise this activity is passed as the download listener.
     */
    private fun startLoadGame() {
        // 如果isForceHtmlUrl为true的话那么不管是否需要升级都走最新的h5资源
        if (!needDownload || isForceHtmlUrl) {
            if (type == MATHINITIATION_GAME_QUESTION) {
                onLocalStartGame()
            }
            startGame()
        } else {
            startDownLoadGame(this)
        }
    }

    /**
     * The download callbacks are empty here for subclasses to override.
     */
    override fun onDownloadComplete() {

    }

    override fun onDownloadFailed() {

    }

    override fun onDwonloadProgress(progress: Int, step: Int) {
    }

    fun checkExplainPkgInfo(question: String, platId: String) {
        // The request sends the question, the platId, the string saved under platId in the
        // explainPkgInfo preferences ("0" if none), and ext. A null response or null info shows a
        // toast and closes the page, and so does a network error, which shows the error message.
        NetRequest.request(this,
                ExplainGetpkginfo.Input.buildInput(
                        question,
                        platId,
                        getSharedPreferences("explainPkgInfo", Context.MODE_PRIVATE).getString(platId, "0"), ext
                ),
                object : NetRequest.ResponseListener<ExplainGetpkginfo>() {
                    override fun onResponse(tempExplainPkgInfo: ExplainGetpkginfo?) {
                        if (tempExplainPkgInfo != null
                                && tempExplainPkgInfo.info != null
                        ) {
                            startDownload(tempExplainPkgInfo)
                        } else {
                            ToastUtil.showToast("网络异常,请稍后再试")
                            closePage()
                        }
                    }
                },
                object : NetRequest.ErrorListener() {
                    override fun onErrorResponse(netError: NetException?) {
                        ToastUtil.showToast(netError?.errorCode?.message)
                        closePage()
                    }

                })
    }

    fun startGame() {
        // With an empty platId the page closes before any timeout is set.
        if (StringUtils.isEmpty(this.platId)) {
            ToastUtil.showToast("网络异常,请稍后再试")
            closePage()
            return
        }
        // 超时未加载完成则提示网络异常并关闭页面
        mRunnable = Runnable {
            ToastUtil.showToast("网络异常,请稍后再试")
            closePage()
        }
        log.debug("isForceHtmlUrl=$isForceHtmlUrl")
        // Example: a forced load that hasn't called onGamePageLoaded within 30000 ms shows the
        // toast and closes the page.
        webView.postDelayed(mRunnable, if (isForceHtmlUrl) 30000L else 15000L)
        if (!isForceHtmlUrl) {
            val file = File(DirectoryManager.getDirectory(DirectoryManager.DirectoryType.DATA), this.platId)
            if (file.exists()) {
                val localHtml = File(file, "index.html")
                if (localHtml.exists() && !StringUtils.isEmpty(this.params)) {
                    val localHtmlUrl = "file://${localHtml.absolutePath}${params}"
                    log.debug("startGame file url" + localHtmlUrl)
                    webView.loadUrl(localHtmlUrl)
                    return
                }
            }
        }
        // This is the fallback when the local file isn't used; an empty htmlUrl ends in the toast
        // and closes the page.
        if (!StringUtils.isEmpty(this.htmlUrl)) {
            log.debug("startGame htmlUrl" + htmlUrl)
            webView.loadUrl(this.htmlUrl)
            return
        }
        ToastUtil.showToast("网络异常,请稍后再试")
        closePage()
    }

    open fun onGamePageLoaded() {
        // Subclasses call this when the page is ready, which cancels the timeout.
        webView.removeCallbacks(mRunnable)
    }

    fun closePage() {
        webView.removeCallbacks(mRunnable)
        // This calls the base back handling, not this class's override, so neither the page's back
        // hooks nor cancelDownload run a second time.
        super.onBackPressed()
    }

    companion object {
        const val EXPLAIN_GAME_QUESTION = "question"
        const val EXPLAIN_GAME_PLATID = "platId"
        const val EXPLAIN_GAME_TYPE = "type"
        const val EXPLAIN_GAME_EXT = "ext"
        const val MATHINITIATION_GAME_QUESTION = "1"
        const val SUNSHINE_GAME_QUESTION = "666"
        private const val REQUEST_CODE_LOGIN = 501
        const val WEB_STOP_LOADING = "[@WEB_STOP_LOADING]"

        /**
         * Stored in the companion object, so every instance shares this timestamp.
         */
        private var lastClickTime: Long = 0

        /**
         * Returns false within 800 ms of the last accepted call, and only accepted calls update
         * the time. Example: accepted at 1000 ms, then 1500 gives false and 1800 gives true.
         */
        fun checkClickTime(): Boolean {
            val time = System.currentTimeMillis()
            if ((time - lastClickTime) < 800) {
                return false
            }
            lastClickTime = time
            return true
        }

        /**
         * Both overloads target GameMathInitiationLoadingActivity with landscape requested; this
         * one sets no type or ext, so initParams reads "" for both.
         */
        fun createIntent(context: Context, question: String, platId: String): Intent {
            val intent = Intent(context, GameMathInitiationLoadingActivity::class.java)
            intent.putExtra(GameBaseActivity.EXPLAIN_GAME_PLATID, platId)
            intent.putExtra(EXPLAIN_GAME_QUESTION, question)
            intent.putExtra("INPUT_NEED_LANDSCAPE", true)

            return intent
        }

        fun createIntent(context: Context, question: String, platId: String, type: String, ext: String): Intent {
            val intent = Intent(context, GameMathInitiationLoadingActivity::class.java)
            intent.putExtra(GameBaseActivity.EXPLAIN_GAME_PLATID, platId)
            intent.putExtra(EXPLAIN_GAME_QUESTION, question)
            intent.putExtra(EXPLAIN_GAME_TYPE, type)
            intent.putExtra("INPUT_NEED_LANDSCAPE", true)
            intent.putExtra(EXPLAIN_GAME_EXT, ext)
            return intent
        }
    }
}
