package app.splash2

import android.app.Activity
import android.app.Dialog
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import com.baidu.homework.R
import com.meituan.robust.ChangeQuickRedirect

/**
 * The reward dialog of the networks' rewarded videos: the dialog itself, and its countdown text.
 */
object AnimatorCancelHelper {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /** A shown, not cancelable dialog over the reward dialog's layout, full width and centred. */
    @JvmStatic
    fun createRewardDialog(activity: Activity): RewardDialogResult {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_exit_reward_video, null)
        val dialog = Dialog(activity)
        dialog.setContentView(view)
        dialog.setCancelable(false)
        dialog.show()
        dialog.window?.let { window ->
            val params = window.attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.CENTER
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.attributes = params
        }
        return RewardDialogResult(dialog, view)
    }

    /**
     * "再看N秒可领取奖励", or the ad-free time (adFreeTextPair.first) instead of the reward; the
     * seconds are drawn in spanColorInt.
     */
    @JvmStatic
    fun buildSecondsText(skipSeconds: Long, adFreeTextPair: Pair<String, String>?, spanColorInt: Int): CharSequence {
        val seconds = "${skipSeconds}秒"
        val prize = if (adFreeTextPair != null) "${adFreeTextPair.first}免广告时长" else "奖励"
        val text = SpannableString("再看${seconds}可领取$prize")
        text.setSpan(ForegroundColorSpan(spanColorInt), 2, 2 + seconds.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return text
    }
}
