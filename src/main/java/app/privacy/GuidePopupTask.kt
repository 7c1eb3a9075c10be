/*
 * Shows the family account child guide popup under host's anchor view, then records it as shown
 * and schedules a follow-up. Because run inflates and shows views, it must execute on the
 * activity's UI thread. The popup is kept on host, and a ShareDismissRunnable is posted on host's
 * handler 3 s later.
 */
package app.privacy

import android.app.Activity
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.baidu.homework.R
import com.baidu.homework.activity.homework.HomeworkPreference
import com.baidu.homework.activity.index.desktop.unload_camera.ClickDispatcher
import com.baidu.homework.activity.search.newsearchv3.correct.controller.ShareDismissRunnable
import com.baidu.homework.activity.user.widget.PopupWindowHelper
import com.baidu.homework.common.utils.PreferenceHelper
import com.bumptech.glide.Glide
import com.meituan.robust.PatchProxy

/**
 * 功能：家庭账号孩子引导提示
 * - 以 host 的锚点视图为基准弹出引导浮层
 * - 展示后记录已展示标记，3s 后执行延时任务
 */
class GuidePopupTask(
    val activity: FragmentActivity,
    val host: AccountLoginHolder,
) : Runnable {
    override fun run() {
        // The proxy check runs as a static call against AccountLoginHolder's redirect field, with
        // activity and host as arguments; a supported result skips the whole popup.
        if (PatchProxy.proxy(
                arrayOf<Any>(activity, host),
                null as Any?,
                AccountLoginHolder.changeQuickRedirect,
                true,
                22422,
                arrayOf<Class<*>>(Activity::class.java, AccountLoginHolder::class.java),
                Void.TYPE as Class<*>,
            ).isSupported
        ) return
        // A finishing or destroyed activity has no window to show on, so nothing happens.
        if (activity.isFinishing || activity.isDestroyed) return
        val root =
            LayoutInflater.from(activity).inflate(R.layout.popup_family_account_child_guide, null)
        val imageView: ImageView = root.findViewById(R.id.iv_guide_picture)
        Glide.with(activity).load(R.drawable.search_v3_tk4_inquiry_recommend_arrow_new).dontTransform().into(imageView)
        val builder = PopupWindowHelper.PopupBuilder(activity)
        builder.popupHelper.apply {
            contentView = root
            dimBackground = false
            focusable = false
            outsideTouchable = true
        }
        host.guidePopup = builder.build()
        host.guidePopup?.let { pw ->
            try {
                val anchor = host.anchorView
                // The offset is minus the anchor's height, for example -120 for a 120 px anchor,
                // or 0 when anchorView is null; a failure is only printed, so marking and
                // scheduling still run.
                pw.showAsDropDown(0, anchor, -(anchor?.height ?: 0))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        root.setOnClickListener(ClickDispatcher(host, 8))
        // This flag is set even if showing the popup failed above.
        PreferenceHelper.setBoolean(
            HomeworkPreference.KEY_FAMILY_ACCOUNT_CHILD_GUIDE_SHOWED,
            true
        )
        host.handler.postDelayed(ShareDismissRunnable(2, activity, host), 3000L)
    }
}
