/*
 * Routes a click to one of several unrelated targets, chosen by caseId. Case 0 logs result
 * statistics on the correct-search activity, 1 opens a recommended feed item, and 3 collapses the
 * family-account panel. Any value other than 0 to 3 hands the click to the verify-code view's
 * submit handler. Each branch casts target to its own type, so the caseId given at construction
 * must match the object passed in. Each handled branch except the last first asks the Robust patch
 * hook and skips its body when a patch reports it has taken over.
 */
package com.baidu.homework.activity.search.newsearchv3.correct

import android.app.Activity
import android.net.Uri
import android.view.View
import com.baidu.homework.activity.homework.HomeworkPreference
import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.baidu.homework.activity.web.lorbenix.AdTemplatePhoneSubmitVerifyCodeView
import com.baidu.homework.common.utils.PreferenceUtils2
import com.baidu.homework.feature.home.pages.feed.list.holder.FollowerRecContentHolder
import com.meituan.robust.PatchProxy
import com.syronix.homework.video.clip.widget.VideoTabFloatView
import com.syronix.imp.splash.ADXClickHelper
import com.dradenor.camera.util.ClickUtils
import com.dradenor.parent.ext.visible
import com.dradenor.parent.stat.log
import app.privacy.AccountLoginHolder
import app.stat2.StatisticsLogger

class CorrectClickListener3(@JvmField val target: Any, @JvmField val caseId: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (caseId) {
            0 -> {
                val activity = target as NewV2CorrectSearchActivity
                if (!PatchProxy.proxy(
                        arrayOf<Any?>(activity, v), null,
                        NewV2CorrectSearchActivity.changeQuickRedirect, true, 7595,
                        arrayOf<Class<*>?>(NewV2CorrectSearchActivity::class.java, View::class.java), Void.TYPE
                    ).isSupported
                ) {
                    activity.logResultStats()
                }
            }
            1 -> {
                val holder = target as FollowerRecContentHolder
                // The click is ignored while ClickUtils.isFastClick is true, as well as when a
                // patch takes over.
                if (!PatchProxy.proxy(
                        arrayOf<Any?>(holder, v), null,
                        FollowerRecContentHolder.changeQuickRedirect, true, 23490,
                        arrayOf<Class<*>?>(FollowerRecContentHolder::class.java, View::class.java), Void.TYPE
                    ).isSupported
                    && !ClickUtils.isFastClick
                ) {
                    val jumpUrl = holder.contentItem?.jumpUrl
                    // A null or empty jumpUrl leaves nowhere to go, so neither the DVC_063 event
                    // nor the jump happens.
                    if (!jumpUrl.isNullOrEmpty()) {
                        val contentItem = holder.contentItem
                        val contentId = contentItem?.contentId ?: ""
                        val contentType = contentItem?.contentType ?: ""
                        val position = holder.position.toString()
                        val feedSid = holder.contentItem?.recExt?.sid ?: ""
                        val title = holder.tabBean?.title ?: ""
                        val grade = GradeHelper.getCurrentGrade().toString()
                        val tags = holder.contentItem?.tags
                        // label is the first tag's type, "0" without tags
                        val label = if (!tags.isNullOrEmpty()) {
                            holder.contentItem?.tags?.firstOrNull()?.tagType.toString()
                        } else {
                            "0"
                        }
                        StatisticsLogger.logEvent(
                            "DVC_063", 100, "content_id", contentId, "content_form", contentType, "from", "0",
                            "content_position", position, "feedsid", feedSid, "content_tab", title, "grade", grade,
                            "label", label
                        )
                        // The feed sid is appended as an sid query parameter; for example, a query
                        // of id=5 with sid abc becomes id=5&sid=abc, and a missing sid appends an
                        // empty sid value.
                        val builder = Uri.parse(holder.contentItem?.jumpUrl).buildUpon()
                        val sid = holder.contentItem?.recExt?.sid ?: ""
                        val url: String = builder.appendQueryParameter("sid", sid).build().toString()
                        // holder.context must be an Activity here, because the click helper is
                        // built from one.
                        val activity = holder.context as Activity
                        ADXClickHelper.ClickBuilder(activity, 8, url).execute()
                    }
                }
            }
            // Stands inline in VideoTabFloatView.inflateView (the float view's click listener).
            2 -> throw UnsupportedOperationException("VideoTabFloatView handles its own float view click")
            3 -> {
                val panel = target as AccountLoginHolder
                if (!PatchProxy.proxy(
                        arrayOf<Any?>(panel, v), null, AccountLoginHolder.changeQuickRedirect, true, 22416,
                        arrayOf<Class<*>?>(AccountLoginHolder::class.java, View::class.java), Void.TYPE
                    ).isSupported
                ) {
                    log("JVU_004")
                    // The collapse step has its own patch hook, so a patch can replace just the
                    // collapse while the JVU_004 log and the popup dismissal still run.
                    if (!PatchProxy.proxy(
                            arrayOf<Any?>(), panel, AccountLoginHolder.changeQuickRedirect, false, 22397,
                            arrayOf<Class<*>?>(), Void.TYPE
                        ).isSupported
                    ) {
                        // The collapsed state is set on the panel and also stored in preferences
                        // under KEY_FAMILY_ACCOUNT_COLLAPSED. updateViews then redraws from the
                        // new flag, and after that the container and its parent are made visible.
                        panel.collapsed = true
                        PreferenceUtils2.setBoolean(HomeworkPreference.KEY_FAMILY_ACCOUNT_COLLAPSED, true)
                        panel.updateViews()
                        val container = panel.container
                        val parentView = container?.parent as? View
                        parentView?.visible()
                        panel.container?.visible()
                    }
                    // The popup is dismissed whether or not the collapse step was patched; a null
                    // popupHelper is skipped.
                    panel.popupHelper?.dismissPopup()
                }
            }
            else -> AdTemplatePhoneSubmitVerifyCodeView.onSubmitClick(target as AdTemplatePhoneSubmitVerifyCodeView, v)
        }
    }
}
