/*
 * Handles the "app_zyb_searchTransResultShowWindow" web action by showing a tall bottom sheet
 * whose content layout holds a close icon, a loading spinner and a CacheHybridWebView. onAction
 * stores the callback and URL, showDialog inflates the layout and builds the sheet, and initView
 * wires the views and starts loading. The spinner shows until the page finishes or fails. The
 * close icon and a page action named "app_zyb_searchTransResultCloseWindow" both close the sheet
 * through dialogUtil.dismissDialog, and dismissal reports back through the stored callback.
 * Callback, URL, spinner and web view live in fields, so a second call on the same instance
 * overwrites the first call's values.
 */
package com.baidu.homework.activity.user

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.baidu.homework.R
import com.baidu.homework.activity.web.WebUrlLoader
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.base.AppEnvironment
import com.baidu.homework.common.ui.widget.HybridWebView.JsCallback
import com.baidu.homework.common.utils.StatusBarHelper
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.common.web.WebView
import com.syronix.design.spin.LoadingSpinView
import com.syronix.widget.CacheHybridWebView
import com.dradenor.annotation.FeAction
import app.dialog2.DialogFactory
import app.display2.DisplayUtils
import com.baidu.homework.common.ui.widget.HybridWebView.PageStatusAdapter
import org.json.JSONException
import org.json.JSONObject

@FeAction(name = "app_zyb_searchTransResultShowWindow")
class ZybSearchTransResultShowWindowAction : WebAction(), View.OnClickListener {
    /**
     * This is the JSON key under which the page address arrives.
     */
    private val LOAD_URL = "loadUrl"
    /**
     * Holds the callback from the latest onAction; the dismiss listener reads it only when the
     * sheet closes.
     */
    var returnCallback: JsCallback? = null
    /**
     * The same factory builds the sheet and is later told to dismiss it, both from the close icon
     * and from the page's close action.
     */
    val dialogUtil: DialogFactory = DialogFactory()
    var loadingView: LoadingSpinView? = null
    /**
     * Set by onAction and read by loadData, which converts it to an H5 URL.
     */
    var loadUrl: String? = ""
    var webView: CacheHybridWebView? = null

    @Throws(JSONException::class)
    override fun onAction(
        activity: Activity,
        params: JSONObject,
        returnCallback: JsCallback
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    activity,
                    params,
                    returnCallback
                ), this, changeQuickRedirect, false, 11086,
                arrayOf(
                    Activity::class.java, JSONObject::class.java,
                    JsCallback::class.java
                ), Void.TYPE
            ).isSupported
        ) {
            return
        }
        this.returnCallback = returnCallback
        loadUrl = params.optString(LOAD_URL)
        // isShowClose defaults to 1 when absent; any value other than 1 hides the close icon.
        val isShowClose = params.optInt("isShowClose", 1)
        // An absent or empty URL returns before any view is inflated or any dialog is built.
        if (loadUrl == null || loadUrl!!.length == 0) {
            return
        }
        showDialog(activity, isShowClose == 1)
    }

    private fun showDialog(activity: Activity, isShowClose: Boolean) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(activity, (if (isShowClose) 1 else 0).toByte()),
                this,
                changeQuickRedirect,
                false,
                11087,
                arrayOf<Class<*>?>(
                    Activity::class.java,
                    Boolean::class.javaPrimitiveType
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_zyb_search_trans_result_show_window, null)
        // Views are wired and loading begins here, before the sheet exists and before the
        // finishing check below.
        initView(activity, view, isShowClose)
        // The maximum height is the decor view height minus 48 dp and the status bar. For example,
        // a 2000 px decor view, with 48 dp = 144 px at density 3 and an 80 px status bar, gives
        // 1776 px. That value is passed as both size arguments of the edit bottom sheet.
        val maxHeight =
            activity.window.decorView.height - DisplayUtils.dpToPx(activity, 48f) - StatusBarHelper.getStatusBarHeight(activity)
        val bottomSheetBuilder =
            dialogUtil.createEditBottomSheet(activity, R.style.InputBottomSheetDialog, maxHeight, maxHeight)
        // A finishing activity gets no sheet, even though the inflated view and its web view have
        // already started loading.
        if (activity.isFinishing) {
            return
        }
        bottomSheetBuilder.setMargins(0, 0, 0)
        bottomSheetBuilder.paddingBottom = 0
        // The same drawable is used for both the builder background and the sheet background.
        bottomSheetBuilder.backgroundDrawable = activity.resources.getDrawable(R.drawable.shape_input_bottom_sheet_bg)
        bottomSheetBuilder.sheetBackground = activity.resources.getDrawable(R.drawable.shape_input_bottom_sheet_bg)
        bottomSheetBuilder.contentView = view
        // The builder's own close control is off; the layout's iv_dialog_close icon takes its
        // place.
        bottomSheetBuilder.showClose = false
        bottomSheetBuilder.callback = SearchResultWindowListener()
        val dialog = bottomSheetBuilder.build()
        // The dim behind the sheet is raised to 0.7, and the changed attributes are written back
        // with setAttributes so the window applies them.
        dialog?.apply {
            window?.attributes?.apply {
                dimAmount = 0.7f
            }?.let { attr ->
                window?.setAttributes(attr)
            }
        }
        // The sheet, its container and its top frame are all stretched to MATCH_PARENT, letting
        // the content fill the height the builder allows.
        val sheet =
            dialog?.findViewById<View>(R.id.design_bottom_sheet)
        if (sheet != null) {
            val params = sheet.layoutParams
            if (params != null) {
                params.height = ViewGroup.LayoutParams.MATCH_PARENT
                sheet.setLayoutParams(params)
            }
        }
        val coordinator =
            dialog?.findViewById<View>(R.id.bottom_sheet_container)
        if (coordinator != null) {
            val params = coordinator.layoutParams
            if (params != null) {
                params.height = ViewGroup.LayoutParams.MATCH_PARENT
                coordinator.setLayoutParams(params)
            }
        }
        val frame =
            dialog?.findViewById<View>(R.id.layout_bottom_sheet_top)
        if (frame != null) {
            val params = frame.layoutParams
            if (params != null) {
                params.height = ViewGroup.LayoutParams.MATCH_PARENT
                frame.setLayoutParams(params)
            }
        }
        // Not cancelable, so back presses and outside touches do not close it; the dismissDialog
        // paths do.
        dialog?.setCancelable(false)
        // On any dismissal, a non-null stored callback is called with the object returned for (1,
        // "dismiss").
        dialog?.setOnDismissListener {
            val obj = androidx.constraintlayout.widget.HashTextMapHelper.d(1, "dismiss")
            if (returnCallback != null) {
                returnCallback!!.call(obj)
            }
        }
    }

    /**
     * 初始化视图
     */
    private fun initView(activity: Activity, dialogView: View, isShowClose: Boolean) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(activity, dialogView, (if (isShowClose) 1 else 0).toByte()),
                this,
                changeQuickRedirect,
                false,
                11088,
                arrayOf<Class<*>?>(
                    Activity::class.java,
                    View::class.java,
                    Boolean::class.javaPrimitiveType
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // When isShowClose is false the icon is hidden, but it still gets this class as its click
        // listener.
        val closeView = dialogView.findViewById<ImageView>(R.id.iv_dialog_close)
        closeView.visibility = if (isShowClose) View.VISIBLE else View.GONE
        closeView.setOnClickListener(this)
        // The root's height is changed on its existing params object without calling
        // setLayoutParams, before the view is attached to any sheet.
        val rootHeight = dialogView.findViewById<ConstraintLayout>(R.id.root_view)
        if (rootHeight != null) {
            val layoutParams = rootHeight.layoutParams
            if (layoutParams != null) {
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
        // The spinner is shown before the page starts loading; onPageFinished and onReceivedError
        // both lead to it being dismissed.
        loadingView = dialogView.findViewById<LoadingSpinView>(R.id.lsv_search_trans_result)
        showLoadingView()
        webView = dialogView.findViewById<CacheHybridWebView>(R.id.webView)
        webView?.useHybridCoreAction(1)
        webView?.setBackgroundColor(activity.resources.getColor(R.color.trans_color))

        webView?.let {
            // loadData runs before the scroll, long-click and over-scroll settings and before the
            // action and page-status listeners are registered below.
            loadData()
            it.isHorizontalScrollBarEnabled = false
            it.setOnLongClickListener(SearchResultLongClickListener())
            it.isHapticFeedbackEnabled = false
            val myWeb: WebView = it
            myWeb.isVerticalScrollBarEnabled = false
            it.overScrollMode = View.OVER_SCROLL_NEVER
        }
        // Page actions are intercepted: the close name dismisses the sheet, and every other name
        // goes to the web view's own handleAction with its callback.
        webView?.addActionListener { s: String, params: JSONObject, callback: JsCallback ->
            if (s == "app_zyb_searchTransResultCloseWindow") {
                dialogUtil.dismissDialog()
            } else {
                webView?.handleAction(s, params, callback)
            }
        }
        webView?.setPageStatusListener(object : PageStatusAdapter() {
            override fun onPageFinished(view: WebView, url: String) {
                // Inside the adapter, this is the adapter object, while the redirect is the action
                // class's companion field.
                if (PatchProxy.proxy(
                        arrayOf<Any?>(view, url),
                        this,
                        changeQuickRedirect,
                        false,
                        11096,
                        arrayOf(WebView::class.java, String::class.java),
                        Void.TYPE
                    ).isSupported
                ) {
                    return
                }
                super.onPageFinished(view, url)
                showMainView()
            }

            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                if (PatchProxy.proxy(
                        arrayOf<Any?>(view, errorCode, description, failingUrl),
                        this,
                        changeQuickRedirect,
                        false,
                        11097,
                        arrayOf<Class<*>?>(
                            WebView::class.java, Int::class.javaPrimitiveType,
                            String::class.java, String::class.java
                        ),
                        Void.TYPE
                    ).isSupported
                ) {
                    return
                }
                super.onReceivedError(view, errorCode, description, failingUrl)
                showLoadingErrorRetry()
            }
        })

    }

    private fun loadData() {
        if (PatchProxy.proxy(
                emptyArray<Any>(),
                this,
                changeQuickRedirect,
                false,
                11089,
                arrayOfNulls<Class<*>>(0),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // The stored URL passes through AppEnvironment.toH5Url and then
        // WebUrlLoader.checkAppendCommonParam; an empty result loads nothing.
        val url = WebUrlLoader.checkAppendCommonParam(AppEnvironment.toH5Url(loadUrl))
        if (!TextUtils.isEmpty(url)) {
            webView?.loadUrl(url)
        }
    }

    fun showLoadingErrorRetry() {
        if (PatchProxy.proxy(
                emptyArray<Any>(),
                this,
                changeQuickRedirect,
                false,
                11090,
                arrayOfNulls<Class<*>>(0),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        loadingView?.dismissLoading()
        //加载失败
    }

    /**
     * Called from onPageFinished to end the spinner once the page is ready.
     */
    fun showMainView() {
        if (PatchProxy.proxy(
                emptyArray<Any>(),
                this,
                changeQuickRedirect,
                false,
                11091,
                arrayOfNulls<Class<*>>(0),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        loadingView?.dismissLoading()
    }

    /**
     * Called from initView right after the spinner is found; if the layout has no spinner, this
     * does nothing.
     */
    fun showLoadingView() {
        if (PatchProxy.proxy(
                emptyArray<Any>(), this, changeQuickRedirect, false, 11092,
                arrayOfNulls<Class<*>>(0), Void.TYPE
            ).isSupported
        ) {
            return
        }
        loadingView?.showLoading()
    }

    /**
     * PatchProxy reads this redirect in every gate of this class, including those inside the
     * page-status adapter.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun alwaysTrue(view: View?): Boolean {
            return true
        }

        @JvmStatic
        fun noop() {}
    }

    /**
     * Only the close icon's id is acted on; a null view or any other id falls through the when
     * with no effect.
     */
    override fun onClick(v: View?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(v),
                this,
                changeQuickRedirect,
                false,
                11093,
                arrayOf<Class<*>>(
                    View::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        when (v?.id) {
            R.id.iv_dialog_close -> {
                dialogUtil.dismissDialog()
            }
        }
    }
}
