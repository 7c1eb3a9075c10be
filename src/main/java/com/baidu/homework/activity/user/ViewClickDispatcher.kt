/*
 * Routes one View.OnClickListener to one of five behaviours chosen by kind, each casting target to
 * the type that behaviour needs. The behaviours are: opening a VIP banner's link, dismissing a
 * share dialog, retrying in a practice fragment, reporting a book click from an adapter, and, for
 * any unmatched kind, opening a fixed web page from an account-login holder. Every branch except
 * the fragment retry first asks PatchProxy whether a redirect handles the click, and returns if
 * so.
 */
package com.baidu.homework.activity.user

import android.view.View
import com.baidu.homework.activity.web.ZybWebActivity
import com.baidu.homework.base.AppEnvironment
import com.baidu.homework.common.utils.SchemeIntentUtils
import com.baidu.homework.common.utils.StringUtils
import com.baidu.homework.feature.home.pages.books.TeachingBookAdapter
import com.homework.composition.helper.ShareDialogHelper
import com.meituan.robust.PatchProxy
import com.dradenor.parent.activity.practice.PracticeChineseFragment
import app.privacy.AccountLoginHolder

/**
 * Click listener shared by several screens; [kind] selects how [target] handles the click.
 */
class ViewClickDispatcher(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // If target does not match the type that kind expects, the cast throws
                // ClassCastException; this holds in every branch.
                val c = target as VipBannerController
                if (PatchProxy.proxy(arrayOf<Any?>(c, view), null, VipBannerController.changeQuickRedirect, true, 10827,
                        arrayOf(VipBannerController::class.java, View::class.java), Void.TYPE).isSupported) return
                val vipInfo = c.vipInfo
                val activity = c.activity
                // An empty URL makes the click do nothing. A URL starting with "app" (checked
                // case-sensitively) is parsed as a scheme intent; anything else is converted by
                // toH5Url and opened in ZybWebActivity. Both paths start for a result with request
                // code 1001.
                if (!StringUtils.isEmpty(vipInfo.url)) {
                    val url = c.vipInfo.url
                    if (url.startsWith("app", false)) {
                        val intent = SchemeIntentUtils.parseSchemeIntent(activity, c.vipInfo.url)
                        activity.startActivityForResult(intent, 1001)
                    } else {
                        val vipH5Url = AppEnvironment.toH5Url(c.vipInfo.url)
                        val intent = ZybWebActivity.createIntent(activity, vipH5Url)
                        activity.startActivityForResult(intent, 1001)
                    }
                }
            }

            1 -> {
                val d = target as ShareDialogHelper
                if (PatchProxy.proxy(arrayOf<Any?>(d, view), null, ShareDialogHelper.changeQuickRedirect, true, 28214,
                        arrayOf(ShareDialogHelper::class.java, View::class.java), Void.TYPE).isSupported) return
                d.getDialog().dismiss()
            }

            2 -> PracticeChineseFragment.onRetryClick(target as PracticeChineseFragment, view)

            3 -> {
                val a = target as TeachingBookAdapter
                if (PatchProxy.proxy(arrayOf<Any?>(a, view), null,
                        TeachingBookAdapter.FilterViewHolder.changeQuickRedirect, true, 22853,
                        arrayOf(TeachingBookAdapter::class.java, View::class.java),
                        Void.TYPE).isSupported) return
                // The listener is invoked with true only when hotSelected is false; a null
                // listener is skipped by the safe call.
                if (!a.hotSelected) {
                    a.bookClickListener?.invoke(true)
                }
            }

            else -> {
                val a = target as AccountLoginHolder
                if (PatchProxy.proxy(arrayOf<Any?>(a, view), null,
                        AccountLoginHolder.changeQuickRedirect, true, 22408,
                        arrayOf(AccountLoginHolder::class.java, View::class.java),
                        Void.TYPE).isSupported) return
                // A second gate, on the holder itself with no arguments, guards the page-opening
                // step separately from the click gate.
                if (PatchProxy.proxy(arrayOfNulls<Any>(0), a, AccountLoginHolder.changeQuickRedirect, false, 22393,
                        arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) return
                val activity = a.activity
                // A finishing or destroyed activity must not start another screen, so the click is
                // dropped.
                if (activity.isFinishing || activity.isDestroyed) return
                activity.startActivity(
                    ZybWebActivity.createIntent(
                        activity,
                        "https://docs.example/perform/privacy/20260509"
                    )
                )
            }
        }
    }
}
