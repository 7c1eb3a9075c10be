/*
 * Routes clicks from many unrelated screens through one View.OnClickListener. The actionType
 * chosen at construction selects a branch, and target is cast to the type that branch expects. The
 * caller must therefore pair each code with the matching object, or the cast throws
 * ClassCastException. Codes 1 through 7 each serve one screen or widget, 0 forwards the click to
 * target as a listener, and any other value is handled as the home float controller. Most branches
 * first ask PatchProxy whether a patch handles the click and run the built-in behaviour only when
 * it does not.
 */
package com.baidu.homework.activity.user.base

import android.app.Dialog
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.core.parser.StatTextHelper
import androidx.constraintlayout.core.state.UrlIntentHelper
import androidx.viewpager.widget.ViewPager
import callback.CorrectImageCallback
import com.baidu.homework.activity.homework.HomeworkPreference
import com.baidu.homework.activity.search.newsearchv3.multi_correct.NewV2CorrectMultiSearchActivity
import com.baidu.homework.activity.search.newsearchv3.multi_correct.mutildialog.ShowCorrectImageV2Dialog
import com.baidu.homework.activity.user.user_tab.func.UFListFunctionsView
import com.baidu.homework.activity.web.PostClickListener
import com.baidu.homework.activity.web.WebPatchHolder
import com.baidu.homework.activity.web.ZybWebActivity
import com.baidu.homework.common.utils.PreferenceUtils2
import com.baidu.homework.common.utils.ViewUtils
import com.baidu.homework.common.widget.TranslateView
import com.homework.activity.AISearchMiddleActivity
import com.homework.alrato.common.tool.AppInfoLayout
import com.homework.translate.TranslateLoadActivity
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.syronix.common.web.WebView
import com.syronix.page.activity.BaseCacheHybridActivity
import com.syronix.router.PageRouter
import com.dradenor.parent.stat.log
import app.home.floatview.IndexFloatController
import app.search.multicorrect.SearchDismissListener
import app.search.share.MultiPhotoCorrectManager
import bitmaps.MatisseLauncher
import app.stat2.StatisticsLogger
import stats.LoginManager

/**
 * target is held for the listener's lifetime, so the object stays referenced for as long as a view
 * keeps this listener.
 */
class ClickDispatcher(
    private val target: Any,
    private val actionType: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (actionType) {
            1 -> {
                val activity = target as ZybWebActivity
                // Both patch checks must report unsupported before the debug overlay is built; the
                // second one passes only the activity.
                if (!PatchProxy.proxy(arrayOf<Any?>(activity, v), null, WebPatchHolder.changeQuickRedirect, true, 13548, arrayOf<Class<*>>(BaseCacheHybridActivity::class.java, View::class.java), Void.TYPE).isSupported
                    && !PatchProxy.proxy(arrayOf<Any?>(activity), null, WebPatchHolder.changeQuickRedirect, true, 13544, arrayOf<Class<*>>(BaseCacheHybridActivity::class.java), Void.TYPE).isSupported
                ) {
                    // 在页面上叠加显示WebView内核、路由版本及页面地址
                    val debugView = LayoutInflater.from(activity).inflate(2131494567, null)
                    val infoText = debugView.findViewById<TextView>(2131302679)
                    // Scrolling and selectable text let long URLs be scrolled through and copied
                    // inside the overlay.
                    infoText.movementMethod = ScrollingMovementMethod.getInstance()
                    infoText.setTextIsSelectable(true)
                    val routerVersion = PageRouter.getInstance().getRouterVersion()
                    val sourceUrl = activity.hybridParams.sourceUrl
                    val firstUrl = activity.webView.firstUrl
                    val builder = StringBuilder("WebView\u5185\u6838\uff1a")
                    val webView: WebView = activity.webView
                    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(webView), null, WebPatchHolder.changeQuickRedirect, true, 13545, arrayOf<Class<*>>(WebView::class.java), String::class.java)
                    // Starts empty, so a kit type other than 0, 1 or 2 leaves no kit name in the
                    // text; a supported patch result replaces the lookup entirely.
                    var kitName: String? = ""
                    if (result.isSupported) {
                        kitName = result.result as String?
                    } else {
                        when (webView.useKitType()) {
                            0 -> kitName = "SYSTEM_KIT"
                            1 -> kitName = "X5_KIT"
                            2 -> kitName = "X5_SYSTEM_KIT"
                        }
                    }
                    UrlIntentHelper.d(routerVersion, kitName, "\n\n\u8def\u7531\u7248\u672c\uff1a", "\n\n", builder)
                    // The final text is the builder's content so far, followed by sourceUrl, a
                    // blank line and then firstUrl.
                    infoText.text = builder.append(sourceUrl).append("\n\n").append(firstUrl).toString()
                    ViewUtils.adjustView(debugView)
                    debugView.setOnClickListener(PostClickListener())
                    // Added to the activity's content root so it stacks above the page; each click
                    // inflates and adds another overlay.
                    activity.findViewById<ViewGroup>(android.R.id.content).addView(debugView)
                }
            }
            2 -> {
                val activity = target as AISearchMiddleActivity
                if (!PatchProxy.proxy(arrayOf<Any?>(activity, v), null, AISearchMiddleActivity.changeQuickRedirect, true, 25754, arrayOf<Class<*>>(AISearchMiddleActivity::class.java, View::class.java), Void.TYPE).isSupported) {
                    activity.submitInputText()
                }
            }
            3 -> {
                AppInfoLayout.onInfoClick(target as AppInfoLayout, v)
            }
            4 -> {
                val activity = target as TranslateLoadActivity
                if (!PatchProxy.proxy(arrayOf<Any?>(activity, v), null, TranslateLoadActivity.changeQuickRedirect, true, 32709, arrayOf<Class<*>>(TranslateLoadActivity::class.java, View::class.java), Void.TYPE).isSupported) {
                    activity.notifyTranslateExit(false)
                }
            }
            5 -> {
                val activity = target as NewV2CorrectMultiSearchActivity
                if (!PatchProxy.proxy(arrayOf<Any?>(activity, v), null, NewV2CorrectMultiSearchActivity.changeQuickRedirect, true, 7994, arrayOf<Class<*>>(NewV2CorrectMultiSearchActivity::class.java, View::class.java), Void.TYPE).isSupported) {
                    val finishing = activity.isFinishing
                    val photoManager: MultiPhotoCorrectManager = activity.multiSearchManager
                    // Nothing happens while the activity is finishing or while the dialog is
                    // already showing, so repeated taps neither show it twice nor log twice.
                    if (!finishing) {
                        val dialog: Dialog? = activity.correctImageDialog
                        if (dialog == null || !dialog.isShowing) {
                            StatisticsLogger.logEvent("H2E_039", 100, "photonum", StatTextHelper.c(photoManager.models))
                            // The dialog is built on the first click and cached on the activity,
                            // so the dismiss listener is attached only once.
                            if (activity.correctImageDialog == null) {
                                val newDialog = ShowCorrectImageV2Dialog(activity, photoManager, CorrectImageCallback(activity))
                                activity.correctImageDialog = newDialog
                                newDialog.setOnDismissListener(SearchDismissListener(activity))
                            }
                            val shownDialog: ShowCorrectImageV2Dialog? = activity.correctImageDialog
                            if (shownDialog != null) {
                                val pager: ViewPager? = activity.viewPager
                                // A missing pager falls back to index 0; for example, with the
                                // pager on page 2 the dialog gets selectedIndex 2 and its adapter
                                // is refreshed before showing.
                                val currentItem = pager?.currentItem ?: 0
                                if (!PatchProxy.proxy(arrayOf<Any>(currentItem), shownDialog, ShowCorrectImageV2Dialog.changeQuickRedirect, false, 8063, arrayOf<Class<*>>(Int::class.java), Void.TYPE).isSupported) {
                                    shownDialog.selectedIndex = currentItem
                                    shownDialog.adapter.notifyDataSetChanged()
                                }
                            }
                            // correctImageDialog is read again from the activity; if it is null,
                            // show is skipped, but the view below is still hidden and the second
                            // event is still logged.
                            activity.correctImageDialog?.show()
                            activity.findViewById<View>(2131296446).visibility = View.GONE
                            // Logged after showing, with the session id added to the photo count
                            // that the first event also carries.
                            StatisticsLogger.logEvent("H2E_040", 100, "mSid", activity.getSid(), "photonum", StatTextHelper.c(photoManager.models))
                        }
                    }
                }
            }
            6 -> {
                TranslateView.dismissOnClick(target as TranslateView, v)
            }
            7 -> {
                UFListFunctionsView.onSettingClick(target as UFListFunctionsView, v)
            }
            // Plain forwarding, so target must itself be a View.OnClickListener.
            0 -> {
                (target as View.OnClickListener).onClick(v)
            }
            else -> {
                // Every code outside 0 to 7, for example 8 or -1, lands here and expects an
                // IndexFloatController target.
                val floatController = target as IndexFloatController
                if (!PatchProxy.proxy(arrayOf<Any?>(floatController, v), null, IndexFloatController.changeQuickRedirect, true, 22359, arrayOf<Class<*>>(IndexFloatController::class.java, View::class.java), Void.TYPE).isSupported) {
                    // The event is logged before the login check, so taps from logged-out users
                    // are recorded too.
                    log("FA4_025", "grade", StatTextHelper.b(), "from", "1")
                    if (!LoginManager.getInstance().isLoggedIn()) {
                        // A logged-out user is sent to login instead of the picker, and the
                        // preference is left unchanged.
                        LoginManager.getInstance().login(floatController.activity)
                    } else {
                        MatisseLauncher.launchDefaultPicker(floatController.activity)
                        // 关闭发布时的AI开关
                        if (!PatchProxy.proxy(arrayOf<Any>(), floatController, IndexFloatController.changeQuickRedirect, false, 22345, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                            // Runs only after the picker is launched, and only if no patch handles
                            // this step.
                            PreferenceUtils2.setBoolean(HomeworkPreference.KEY_UGC_PUBLISH_AI_SWITCH, false)
                        }
                    }
                }
            }
        }
    }
}
