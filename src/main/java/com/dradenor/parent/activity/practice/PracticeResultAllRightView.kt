/*
 * Shows a practice result page inside a hybrid web view, laid over whatever parent this view is
 * added to. Nothing loads until setData stores the result values and calls loadUrl, which appends
 * them as query parameters and loads the page. Commands from the page are resolved to web actions:
 * one removes this view, one reports that the template loaded, and one receives a share image
 * path. mIsReceivedError is set when the page finishes loading and read when the template reports
 * success, which decides between the error view and the main content.
 */
package com.dradenor.parent.activity.practice

import com.dradenor.parent.R
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.syronix.export.ContextProvider
import app.display2.ListStateView
import com.baidu.homework.activity.web.WebUrlUtils
import com.baidu.homework.activity.web.actions.PracticeShareResultAction
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.list.core.ListStateSwitcher
import com.baidu.homework.common.ui.widget.HybridWebView
import com.baidu.homework.common.utils.ViewUtils
import com.syronix.action.HybridActionManager
import com.syronix.common.web.WebView
import com.syronix.widget.CacheHybridWebView
import com.dradenor.parent.activity.practice.result.PracticeResultActivity
import com.dradenor.parent.activity.web.actions.PracticeCloseResultAllRightViewAction
import com.dradenor.parent.activity.web.actions.TemplteLoadSuccessAction
import com.dradenor.parent.widget.SecureImageView
import java.io.File
import org.json.JSONException
import org.json.JSONObject

class PracticeResultAllRightView : FrameLayout, View.OnClickListener {

    private val mWebView by id<CacheHybridWebView>(R.id.webView)

    private val mFlRootView by id<FrameLayout>(R.id.flRootView)

    private val mClose by id<SecureImageView>(R.id.iv_close)

    /**
     * loadUrl overwrites this with the URL carrying parameters, so any later call starts from that
     * value rather than this literal.
     */
    private var mAllRightUrl = "zyb://practice/page/practiceResultRankList"

    private var mSwitchViewUtil: ListStateView? = null

    /**
     * Written in onPageFinished and read when the template reports success, so it reflects the
     * most recent finished page load.
     */
    private var mIsReceivedError = false

    /**
     * These stay empty strings until setData and are sent as query parameters exactly as given.
     */
    private var mTitleType = ""
    private var mLastSpeed = ""
    private var mSectionId = ""
    private var mSectionName = ""
    private var mTotal = ""
    private var mTimeCost = ""
    private var mModuleId = ""
    private var mModuleType = ""

    /**
     * Called only when the page itself asks to close; a tap on the close button removes the view
     * without invoking this.
     */
    var webViewPageCloseListener: (() -> Unit)? = null

    /**
     * Receives false if the last page load recorded an error, otherwise true, each time the
     * template reports it has loaded.
     */
    var webViewPageStatusListener: ((loadSuccess: Boolean) -> Unit)? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        // The layout is inflated with no parent and then added, so the delegated view lookups
        // resolve inside this FrameLayout.
        addView(LayoutInflater.from(context).inflate(R.layout.widget_practice_template_result_allright, null))
        // Clicking the state view shows loading again and reloads the page
        mSwitchViewUtil = ListStateView(context, mFlRootView, View.OnClickListener {
            mSwitchViewUtil?.showView(ListStateSwitcher.StateViewType.LOADING_VIEW)
            loadUrl()
        })
        initListener()

        mWebView.apply {
            setHorizontalScrollBarEnabled(false)
            ContextProvider.setupWebView(this, 1)
        }
        // Loading stays visible until the template reports success or the finished page records an
        // error.
        mSwitchViewUtil?.showView(ListStateSwitcher.StateViewType.LOADING_VIEW)
    }

    private fun initListener() {
        mWebView.addActionListener { action, params, returnCallback ->
            val hybridAction: WebAction = HybridActionManager.getInstance().getWebAction(mWebView, action)

            if (hybridAction is PracticeCloseResultAllRightViewAction) {
                ViewUtils.removeFromParent(this)
                webViewPageCloseListener?.invoke()
            } else if (hybridAction is TemplteLoadSuccessAction) {
                if (mIsReceivedError) {
                    mSwitchViewUtil?.showView(ListStateSwitcher.StateViewType.ERROR_VIEW)
                    webViewPageStatusListener?.invoke(false)
                } else {
                    mSwitchViewUtil?.showMainView()
                    webViewPageStatusListener?.invoke(true)
                }
            } else if (hybridAction is PracticeShareResultAction) {
                var imagePath: File? = null
                // A share image path is set only when this view's context is
                // PracticeResultActivity; otherwise the share action runs without one.
                if (context is PracticeResultActivity) {
                    imagePath = (context as PracticeResultActivity).getShareImagePath(false)
                }
                if (null != imagePath) {
                    hybridAction.setShareImagePath(imagePath.path)
                }
            }
            // Close and load-success actions also reach onAction after the local handling above; a
            // JSONException from any action is ignored.
            try {
                // If the context is not an Activity, the safe cast passes null.
                hybridAction.onAction(context as? Activity, params, returnCallback)
            } catch (e: JSONException) {
            }
        }

        mWebView.setPageStatusListener(object : HybridWebView.ErrorPageStatusAdapter() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // The close button is shown only when the page load failed, so the user can
                // dismiss the error state.
                mIsReceivedError = isReceivedError
                if (!isReceivedError) {
                    mClose.visibility = View.GONE
                } else {
                    mClose.visibility = View.VISIBLE
                    mSwitchViewUtil?.showView(ListStateSwitcher.StateViewType.ERROR_VIEW)
                }
            }
        })
        mClose.setOnClickListener(this)
    }

    private fun loadUrl() {
        // With the defaults, the URL gets isPopup=1 followed by eight parameters taken from
        // setData, each applied to the result of the previous addParam call.
        mAllRightUrl = WebUrlUtils.addParam(mAllRightUrl, "isPopup", "1")
        mAllRightUrl = WebUrlUtils.addParam(mAllRightUrl, "titleType", mTitleType)
        mAllRightUrl = WebUrlUtils.addParam(mAllRightUrl, "lastSpeed", mLastSpeed)
        mAllRightUrl = WebUrlUtils.addParam(mAllRightUrl, "sectionId", mSectionId)
        mAllRightUrl = WebUrlUtils.addParam(mAllRightUrl, "sectionName", mSectionName)
        mAllRightUrl = WebUrlUtils.addParam(mAllRightUrl, "total", mTotal)
        mAllRightUrl = WebUrlUtils.addParam(mAllRightUrl, "time", mTimeCost)
        mAllRightUrl = WebUrlUtils.addParam(mAllRightUrl, "moduleId", mModuleId)
        mAllRightUrl = WebUrlUtils.addParam(mAllRightUrl, "moduleType", mModuleType)
        mWebView.loadUrl(mAllRightUrl)
    }

    override fun onClick(v: View?) {
        var id = v?.id
        // Only the close button is handled; it removes the view from its parent and fires neither
        // listener.
        when (id) {
            R.id.iv_close -> ViewUtils.removeFromParent(this)
        }
    }

    /**
     * 设置数据
     */
    fun setData(titleType: String, lastSpeed: String, sectionId: String, sectionName: String, total: String, timeCost: String,
                moduleId: String, moduleType: String) {
        // Stores every value before loadUrl runs, because loadUrl reads these fields to build the
        // request.
        this.mTitleType = titleType
        this.mLastSpeed = lastSpeed
        this.mSectionId = sectionId
        this.mSectionName = sectionName
        this.mTotal = total
        this.mTimeCost = timeCost
        this.mModuleId = moduleId
        this.mModuleType = moduleType
        loadUrl()
    }

}
