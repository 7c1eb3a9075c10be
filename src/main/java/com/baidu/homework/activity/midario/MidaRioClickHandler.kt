/*
 * Routes one click to one of several unrelated screens, with actionId choosing the branch and
 * target cast to the type that branch needs. Every branch except the FlowExpressMultiButtonView
 * one first asks PatchProxy whether a redirect handles the call, and runs its own body only if it
 * does not. The branches cover showing the current page image, toggling a protocol flag, going
 * back, firing a no-ad callback, reloading web views and asking a retry panel to take the picture
 * again.
 */
package com.baidu.homework.activity.midario

import welnerix.support.AnalyticsTracker
import android.app.Activity
import android.view.View
import collect.ListUtils2
import com.baidu.homework.activity.search.newsearchv3.common.CorrectRetryPanel
import com.baidu.homework.activity.midario.adapter.StudyBookDetailPagerAdapter
import com.baidu.homework.activity.midario.data.BookDetailPictureData
import com.baidu.homework.activity.midario.utils.MidaRioDownloadHelper
import com.baidu.homework.activity.user.passport.ModifyPhoneActivity
import com.baidu.homework.common.ui.widget.HybridWebView
import com.homework.aidiagnose.activity.WelneRixActivity
import com.homework.alrato.flow.tool.FlowExpressMultiButtonView
import com.meituan.robust.PatchProxy
import com.syronix.lib_correct.activity.CorrectResultActivity
import com.syronix.page.activity.BaseCacheHybridActivity
import hybrid.web.NetworkErrorListPage
import app.stat2.StatisticsLogger
import app.hybrid.BaseListPage
import stats.StatsLogger

/**
 * target must have the type that actionId selects; any other type throws ClassCastException when
 * the click arrives.
 */
class MidaRioClickHandler(
    @JvmField val target: Any,
    @JvmField val actionId: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (this.actionId) {
            0 -> {
                val activity = this.target as MidaRioActivity
                // Static redirect form: the activity is passed as an argument and the receiver is
                // null.
                if (!PatchProxy.proxy(arrayOf<Any?>(activity, view), null, MidaRioActivity.changeQuickRedirect, true, 9959, arrayOf<Class<*>>(MidaRioActivity::class.java, View::class.java), Void.TYPE).isSupported) {
                    StatisticsLogger.logEvent("KHV_015_2")
                    // Both popups are closed before the image popup is shown, and a null
                    // shareDialog is skipped.
                    activity.shareDialog?.dismissPopup()
                    activity.dismissGuidePopup()
                    // The download helper comes from a redirect when one handles it, otherwise
                    // from downloadHelperDelegate.value.
                    val helperResult = PatchProxy.proxy(arrayOf<Any?>(), activity, MidaRioActivity.changeQuickRedirect, false, 9828, arrayOf<Class<*>>(), MidaRioDownloadHelper::class.java)
                    val downloadHelper = if (helperResult.isSupported) {
                        helperResult.result as MidaRioDownloadHelper
                    } else {
                        activity.downloadHelperDelegate.value as MidaRioDownloadHelper
                    }
                    val adapter: StudyBookDetailPagerAdapter = activity.pagerAdapter
                    val currentItem = activity.viewPager.currentItem
                    // The picture for the visible pager page may come from a redirect, otherwise
                    // from ListUtils2.getOrNull over adapter.pictures. A null picture passes a
                    // null url to showImagePopup.
                    val pictureResult = PatchProxy.proxy(arrayOf<Any?>(currentItem), adapter, StudyBookDetailPagerAdapter.changeQuickRedirect, false, 10079, arrayOf<Class<*>>(Integer.TYPE), BookDetailPictureData::class.java)
                    val picture: BookDetailPictureData? = if (pictureResult.isSupported) {
                        pictureResult.result as BookDetailPictureData?
                    } else {
                        ListUtils2.getOrNull(currentItem, adapter.pictures) as BookDetailPictureData?
                    }
                    downloadHelper.showImagePopup(picture?.imageUrl, false)
                }
            }
            1 -> {
                val activity = this.target as ModifyPhoneActivity
                if (!PatchProxy.proxy(arrayOf<Any?>(view), activity, ModifyPhoneActivity.changeQuickRedirect, false, 12143, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                    // xor true flips the flag, so true becomes false and false becomes true.
                    activity.protocolChecked = activity.protocolChecked xor true
                    // The reported value comes from the checkbox, not from protocolChecked: "1"
                    // means checked, "2" means unchecked.
                    StatsLogger.logBinding(0, if (activity.agreeCheckBox.isChecked) "1" else "2")
                }
            }
            2 -> {
                val activity = this.target as WelneRixActivity
                if (!PatchProxy.proxy(arrayOf<Any?>(activity, view), null, WelneRixActivity.changeQuickRedirect, true, 27760, arrayOf<Class<*>>(WelneRixActivity::class.java, View::class.java), Void.TYPE).isSupported) {
                    // The event is logged before onBackPressed, so it is recorded whatever the
                    // back press then does.
                    AnalyticsTracker.track("FS3_179")
                    activity.onBackPressed()
                }
            }
            // No redirect check in this branch; when onNoAdClick is null the click does nothing.
            3 -> {
                (this.target as FlowExpressMultiButtonView).onNoAdClick?.invoke()
            }
            4 -> {
                // Only the page's activity is used after the cast.
                val page: BaseListPage = this.target as NetworkErrorListPage
                if (!PatchProxy.proxy(arrayOf<Any?>(view), page, NetworkErrorListPage.changeQuickRedirect, false, 39891, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                    val hostActivity: Activity? = page.activity
                    // A CorrectResultActivity host reloads resultWebView and then webView, each
                    // only if non-null, behind its own redirect check. Any other host reloads
                    // webView only when it is a BaseCacheHybridActivity, and a null host does
                    // nothing.
                    if (hostActivity is CorrectResultActivity) {
                        if (!PatchProxy.proxy(arrayOf<Any?>(), hostActivity, CorrectResultActivity.changeQuickRedirect, false, 39770, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                            val extraWebView: HybridWebView? = hostActivity.resultWebView
                            extraWebView?.reload()
                            hostActivity.webView?.reload()
                        }
                    } else {
                        (hostActivity as? BaseCacheHybridActivity)?.webView?.reload()
                    }
                }
            }
            else -> {
                // Every actionId outside 0 to 4 lands here, negative values included.
                val panel = this.target as CorrectRetryPanel
                if (!PatchProxy.proxy(arrayOf<Any?>(panel, view), null, CorrectRetryPanel.changeQuickRedirect, true, 7068, arrayOf<Class<*>>(CorrectRetryPanel::class.java, View::class.java), Void.TYPE).isSupported) {
                    val listener = panel.actionCallback
                    // TAKE_AGAIN is the only action sent, and a null actionCallback skips the
                    // call.
                    listener?.invoke(CorrectRetryPanel.RefreshAction.TAKE_AGAIN)
                }
            }
        }
    }
}
