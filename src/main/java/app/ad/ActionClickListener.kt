package app.ad

import android.app.Dialog
import android.view.View
import com.baidu.homework.activity.base.BaseActivity
import com.baidu.homework.activity.index.desktop.unload_camera.UnloadCameraActivity
import com.baidu.homework.activity.search.feedback.PictureSearchResultFeedbackActivity
import com.baidu.homework.activity.user.user_tab.TabUserNewFragment
import com.homework.alrato.flow.feedback.FeedbackDialog
import com.meituan.robust.PatchProxy
import com.dradenor.camera.view.CameraScanLayout
import app.stat2.StatisticsLogger

// Shared click holder; switcher selects which body runs. PatchProxy hands over to a hot patch when one is installed.
class ActionClickListener(
    @JvmField val target: Any?,
    @JvmField val switcher: Int
) : View.OnClickListener {

    override fun onClick(it: View?) {
        val i = this.switcher
        val target = this.target
        when (i) {
            0 -> {
                val dialog = target as FeedbackDialog
                // onConfirm runs before close, and both are skipped when a patch handles the
                // click.
                if (!PatchProxy.proxy(arrayOf<Any?>(dialog, it), null, FeedbackDialog.changeQuickRedirect, true, 29471,
                        arrayOf<Class<*>>(FeedbackDialog::class.java, View::class.java), Void.TYPE).isSupported) {
                    dialog.onConfirm()
                    dialog.close()
                }
            }
            1 -> {
                // finish ends this screen only when no patch handles the click.
                val activity: BaseActivity = target as UnloadCameraActivity
                if (!PatchProxy.proxy(arrayOf<Any?>(activity, it), null, UnloadCameraActivity.changeQuickRedirect,
                        true, 3590, arrayOf<Class<*>>(UnloadCameraActivity::class.java, View::class.java),
                        Void.TYPE).isSupported) {
                    activity.finish()
                }
            }
            // Kind 2 was the more-menu popup of another version's book screen (this version's
            // MidaRioActivity has no such menu); nothing builds kind 2 here.
            2 -> throw UnsupportedOperationException("kind 2 belongs to another version's MidaRioActivity")
            3 -> {
                val dialog = target as Dialog
                // The proxy key uses TabUserNewFragment's redirect even though the target is a
                // plain Dialog.
                if (!PatchProxy.proxy(arrayOf<Any?>(dialog, it), null, TabUserNewFragment.changeQuickRedirect,
                        true, 12914, arrayOf<Class<*>>(Dialog::class.java, View::class.java), Void.TYPE).isSupported) {
                    dialog.dismiss()
                    // The cancel event is logged only after dismiss, and only on the default path.
                    StatisticsLogger.logEvent("USER_SCHOOL_CANCLE")
                }
            }
            // Kind 4 was a lambda of HitCacheObject, a class of another version that no file
            // declares, and kind 6 one that Kotlin generated in KsPracticeChineseActivity (source
            // can't name it; the activity keeps its click inline); nothing builds kinds 4 and 6
            // here. Case 5 forwards straight to an existing lambda.
            4 -> throw UnsupportedOperationException("kind 4 belongs to another version's HitCacheObject")
            5 -> CameraScanLayout.`onClick$lambda$2`(target as CameraScanLayout, it)
            6 -> throw UnsupportedOperationException("kind 6 is kept inline in KsPracticeChineseActivity")
            else -> {
                val activity = target as PictureSearchResultFeedbackActivity
                if (!PatchProxy.proxy(arrayOf<Any?>(activity, it), null,
                        PictureSearchResultFeedbackActivity.changeQuickRedirect, true, 6561,
                        arrayOf<Class<*>>(PictureSearchResultFeedbackActivity::class.java, View::class.java),
                        Void.TYPE).isSupported) {
                    // Ids of the activity are logged before the tutorial guide shows.
                    StatisticsLogger.logEvent("PS_N50_28_2", "mSid", activity.sid, "tid", activity.tid,
                        "type", activity.feedType, "uid", activity.uniqueId)
                    activity.showGuide()
                }
            }
        }
    }
}
