package app.splash2

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.baidu.homework.R

/**
 * Fills the reward dialog's layout (AnimatorCancelHelper.createRewardDialog) as the result or the
 * skip dialog.
 */
object RewardDialogViews {
    /**
     * The result: the reward, or the ad-free time (adFreeTextPair.first) drawn in spanColorInt,
     * with the close button alone; returns the close button.
     */
    @JvmStatic
    fun bindRewardView(dialogView: View, adFreeTextPair: Pair<String, String>?, spanColorInt: Int): View {
        val prize = adFreeTextPair?.first ?: "奖励"
        val text = SpannableString("恭喜获得$prize")
        text.setSpan(ForegroundColorSpan(spanColorInt), 4, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        dialogView.findViewById<TextView>(R.id.id_continue_seconds).text = text
        dialogView.findViewById<View>(R.id.reward_video_exit_left_btn).visibility = View.GONE
        dialogView.findViewById<View>(R.id.reward_video_exit_right_btn).visibility = View.GONE
        return dialogView.findViewById(R.id.reward_video_exit_close)
    }

    /**
     * The skip question: secondsText, the primary (go on) and secondary (give up) buttons;
     * giving up, by its button or the close button, runs onSkipClick. Returns the primary button.
     */
    @JvmStatic
    fun bindSkipView(
        dialogView: View,
        secondsText: CharSequence,
        primaryText: String,
        secondaryText: String,
        onSkipClick: () -> Unit,
    ): View {
        dialogView.findViewById<TextView>(R.id.id_continue_seconds).text = secondsText
        val primary = dialogView.findViewById<TextView>(R.id.reward_video_exit_left_btn)
        primary.text = primaryText
        val secondary = dialogView.findViewById<TextView>(R.id.reward_video_exit_right_btn)
        secondary.text = secondaryText
        secondary.setOnClickListener { onSkipClick() }
        dialogView.findViewById<View>(R.id.reward_video_exit_close).setOnClickListener { onSkipClick() }
        return primary
    }
}
