/*
 * Handles a click according to the constructor's type, casting param1 and param2 to what that
 * branch needs. Type 0 hands a JSON object and a BaseActivity to SearchResultMpvAction. Type 1
 * saves through MidaRioDownloadHelper after a storage permission check. Type 2 opens a follower's
 * personal page, and every other type logs, reports and opens a feed video's link. The casts run
 * only at click time, so params of the wrong class for a type throw ClassCastException when the
 * view is clicked, not when the listener is built.
 */
package com.baidu.homework.activity.search.core

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.View
import collect.ListUtils2
import com.baidu.homework.activity.base.BaseActivity
import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.baidu.homework.activity.midario.utils.PageLoadCallback
import com.baidu.homework.activity.midario.utils.MidaRioDownloadHelper
import com.baidu.homework.feature.home.data.feed.HomeFeedRepository
import com.baidu.homework.feature.home.pages.feed.list.holder.FollowerImageHolder
import com.baidu.homework.feature.home.pages.feed.list.holder.HPVideoHolder
import com.meituan.robust.PatchProxy
import com.syronix.imp.splash.ADXClickHelper
import com.dradenor.camera.util.ClickUtils
import com.dradenor.permission.PermissionCheck
import org.json.JSONObject
import app.stat2.StatisticsLogger

/**
 * 统一点击监听器，按 type 分发点击逻辑
 */
class SearchClickListener(
    private val type: Int,
    private val param1: Any?,
    private val param2: Any?
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Any type other than 0, 1 or 2, including negative values, goes to the video branch.
        when (type) {
            0 -> {
                handleVipAskClick(v)
            }
            1 -> {
                handleSaveClick(v)
            }
            2 -> {
                handleFollowerAvatarClick(v)
            }
            else -> {
                handleVideoClick(v)
            }
        }
    }

    private fun handleVipAskClick(v: View?) {
        // These are nullable casts: a null param passes on as null, but a non-null value of
        // another class throws.
        val creditShopData = param1 as JSONObject?
        val activity = param2 as BaseActivity?
        SearchResultMpvAction.onVipAskClicked(creditShopData, activity, v)
    }

    private fun handleSaveClick(v: View?) {
        // This is a non-null cast, so a null param1 throws here; param2 may be null and reaches
        // saveBook as is.
        val downloadHelper = param1 as MidaRioDownloadHelper
        val isRealPaid = param2 as Boolean?
        if (PatchProxy.proxy(
                arrayOf<Any?>(downloadHelper, isRealPaid, v), null,
                MidaRioDownloadHelper.changeQuickRedirect, true, 10312,
                arrayOf<Class<*>>(
                    MidaRioDownloadHelper::class.java,
                    Boolean::class.javaObjectType,
                    View::class.java
                ), Void.TYPE
            ).isSupported
        ) return
        // This runs only when PatchProxy does not report the call as supported. The event is
        // logged before the permission check, so clicks that end at the dialog are counted too.
        StatisticsLogger.logEvent("KHV_025_2")
        // Saving goes ahead only when both read and write storage permissions are granted;
        // otherwise a dialog is shown and PageLoadCallback carries the helper and the
        // paid flag on.
        if (PermissionCheck.hasPermissions(
                downloadHelper.activity, "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"
            )
        ) {
            downloadHelper.saveBook(isRealPaid)
        } else {
            // 没有存储权限时先弹窗说明
            val builder = downloadHelper.helper.messageDialog(downloadHelper.activity)
            // If messageDialog returns null, nothing is shown and nothing is saved.
            if (builder != null) {
                builder.title = "\u5f00\u542f\u5b58\u50a8\u6743\u9650"
                builder.message2 = "\u8bf7\u5f00\u542f\u5b58\u50a8\u6743\u9650\uff0c\u7528\u4e8e\u4fdd\u5b58\u56fe\u7247\u529f\u80fd"
                builder.message = "\u53d6\u6d88"
                builder.footer = "\u786e\u8ba4"
                builder.setListener(PageLoadCallback(downloadHelper, isRealPaid)).show()
            }
        }
    }

    private fun handleFollowerAvatarClick(v: View?) {
        val followerItem = param1 as FollowerImageHolder
        val itemBean = param2 as HomeFeedRepository.FollowerItemBean
        if (PatchProxy.proxy(
                arrayOf<Any?>(followerItem, itemBean, v), null, FollowerImageHolder.changeQuickRedirect,
                true, 23444,
                arrayOf<Class<*>>(
                    FollowerImageHolder::class.java,
                    HomeFeedRepository.FollowerItemBean::class.java,
                    View::class.java
                ), Void.TYPE
            ).isSupported
        ) return
        val context = followerItem.context
        // A missing followerContent or userInfo makes the uid null, and null is passed to
        // openPersonalPage unchanged.
        followerItem.openPersonalPage(context, itemBean.followerContent?.userInfo?.uid)
    }

    private fun handleVideoClick(v: View?) {
        val videoHolder = param1 as HPVideoHolder
        val context = param2 as Context?
        if (PatchProxy.proxy(
                arrayOf<Any?>(videoHolder, context, v), null, HPVideoHolder.changeQuickRedirect,
                true, 23648,
                arrayOf<Class<*>>(HPVideoHolder::class.java, Context::class.java, View::class.java),
                Void.TYPE
            ).isSupported || ClickUtils.isFastClick
        ) return
        // The feedback view is hidden before the jumpUrl check, so it goes away even when the
        // click leads nowhere.
        videoHolder.feedbackView?.visibility = View.GONE
        val jumpUrl = videoHolder.contentItem?.jumpUrl
        // With no link, nothing is logged, reported or opened.
        if (jumpUrl.isNullOrEmpty()) return

        val item = videoHolder.contentItem
        val contentId = item?.contentId ?: ""
        val contentType = item?.contentType ?: ""
        val position = videoHolder.position.toString()
        val sid = videoHolder.contentItem?.recExt?.sid ?: ""
        val tabTitle = videoHolder.homeTabBean?.title ?: ""
        val grade = GradeHelper.getCurrentGrade().toString()
        val tags: Collection<*>? = videoHolder.contentItem?.tags
        // label is the first tag's tagType as text, or "0" when tags are null or empty; a null
        // first element gives the text "null".
        val label = if (tags != null && !tags.isEmpty()) {
            val firstTag = videoHolder.contentItem?.tags?.let { ListUtils2.firstOrNull(it) }
            firstTag?.tagType.toString()
        } else {
            "0"
        }
        StatisticsLogger.logEvent(
            "DVC_063", 100, "content_id", contentId, "content_form", contentType, "from", "0",
            "content_position", position, "feedsid", sid, "content_tab", tabTitle, "grade", grade, "label",
            label
        )
        videoHolder.reportFeed(2)
        val clickListener = videoHolder.feedListener
        if (clickListener != null) {
            val clickedItem = videoHolder.contentItem
            // contentItem was non-null when jumpUrl was read above, which the !! relies on.
            clickListener.onRecExtSelected(clickedItem?.contentId ?: "", videoHolder.position, clickedItem!!.recExt)
        }
        // 跳转链接上追加 sid 参数
        val builder = Uri.parse(videoHolder.contentItem?.jumpUrl).buildUpon()
        // The sid parameter is always appended, as an empty value when missing;
        // appendQueryParameter adds a second sid rather than replacing one already in the link.
        val url = builder.appendQueryParameter("sid", videoHolder.contentItem?.recExt?.sid ?: "").build().toString()
        // A null or non-Activity context throws here, after the event was logged and the feed
        // reported.
        val activity = context as Activity
        ADXClickHelper.ClickBuilder(activity, 8, url).execute()
    }
}
