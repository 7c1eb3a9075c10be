/*
 * Handles the web page's "searchResultDetail" call. When the payload marks the click as available,
 * it may show an app-rating dialog or a social-media share dialog, then records the choice with
 * SearchAnalyseLogger. Older search pages (AbstractSearchActivity) get the rating dialog when both
 * EvaluateDialogs checks pass. On V2 search pages, the social config's priority decides which of
 * the two dialogs is tried first. The social dialog is throttled through three preference values
 * (first show time, last show time and show count): shouldShowSocialDialog reads and resets them,
 * and showSocialDialog writes them after each display.
 */
package com.baidu.homework.activity.web.actions

import abtest.AbTestFacade
import android.app.Activity
import android.app.Dialog
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.share2.ShareClickListener
import com.baidu.homework.activity.base.ZybBaseActivity
import com.baidu.homework.activity.search.core.AbstractSearchActivity
import com.baidu.homework.activity.search.core.SearchPreference
import com.baidu.homework.activity.search.newsearchv3.core.AbstractSearchV2Activity
import com.baidu.homework.activity.search.newsearchv3.share.SocialMediaShareUtils
import com.baidu.homework.common.ui.widget.HybridWebView
import com.baidu.homework.common.utils.NumberParseUtils
import com.baidu.homework.common.utils.PreferenceHelper
import com.baidu.homework.common.utils.SearchAnalyseLogger
import com.bumptech.glide.Glide
import com.homework.abtest.model.ABItemBean
import com.dradenor.annotation.FeAction
import com.dradenor.imp.ext.gone
import com.dradenor.imp.ext.visible
import com.dradenor.parent.stat.log
import evaluate.EvaluateDialogs
import org.json.JSONException
import org.json.JSONObject

@FeAction(name = "searchResultDetail")
class SearchResultDetailAction : WebAction() {
    @Throws(JSONException::class)
    override fun onAction(
        activity: Activity,
        jsonObject: JSONObject?,
        returnCallback: HybridWebView.JsCallback?
    ) {
        // A null payload, or any clickAvail other than the string "true", ends the call with no
        // dialog and no logging.
        if (!isHelpful(jsonObject)) {
            return
        }
        when (activity) {
            is AbstractSearchActivity<*> -> {
                // The rating prompt on this page needs both checks to be true, but the choice
                // below is recorded either way.
                val smallFlow = EvaluateDialogs.isSmallFlowSwitchOn()
                val timeUp = EvaluateDialogs.isEvaluateTimeUp()
                if (smallFlow && timeUp) {
                    EvaluateDialogs.showEvaluateDialog(
                        activity,
                        activity.dialogUtil,
                        "PS",
                        "赏个好评吧",
                        "好开心能帮到你，帮帮也需要你的鼓励，去给帮帮一个五星好评吧！",
                        null
                    )
                }
                SearchAnalyseLogger.recordChoice(activity.searchType, 0)
            }
            is AbstractSearchV2Activity<*> -> {
                // Priority 1 tries the social dialog before the rating dialog, and any other value
                // tries the rating dialog first. At most one dialog is shown per call.
                val socialFirst = SocialMediaShareUtils.getSocialMediaConfig().priority == 1
                when {
                    socialFirst -> when {
                        // jsonObject is non-null here because isHelpful returned true for it.
                        shouldShowSocialDialog(activity) -> showSocialDialog(
                            activity,
                            jsonObject!!
                        )
                        shouldShowAppCommentDialog() -> showAppCommentDialog(activity)
                        else -> {
                            // Returning here also skips the choice logging below, so on V2 pages a
                            // choice is recorded only when a dialog was shown.
                            return
                        }
                    }
                    shouldShowAppCommentDialog() -> showAppCommentDialog(activity)
                    shouldShowSocialDialog(activity) -> showSocialDialog(
                        activity,
                        jsonObject!!
                    )
                    else -> {
                        return
                    }
                }
                // Records the page's historySearchType with choice 0.
                when (activity) {
                    is AbstractSearchV2Activity<*> -> SearchAnalyseLogger.recordChoice(activity.historySearchType, 0)
                    is ZybBaseActivity -> SearchAnalyseLogger.recordChoice(32, 0)
                }
            }
        }
    }

    /**
     * Reads clickAvail with optString, so a missing key does not match and counts as not helpful.
     */
    private fun isHelpful(jsonObject: JSONObject?): Boolean {
        if (jsonObject == null) return false
        val clickAvail = jsonObject.optString("clickAvail")
        return TextUtils.equals(clickAvail, "true")
    }

    /**
     * Only search types 0, 8 and 16 allow the social dialog. The cast requires the caller to pass
     * a V2 search activity.
     */
    private fun pageValidForSocialMediaDialog(activity: Activity?): Boolean {
        val type = (activity as AbstractSearchV2Activity<*>).historySearchType
        return type == 0
                || type == 8
                || type == 16
    }

    /**
     * The rating dialog needs the "newAppComment" experiment value to parse as 1 and
     * EvaluateDialogs.isEvaluateTimeUp to be true. A missing item or value, or text that parses to
     * the default 0, keeps it off.
     */
    private fun shouldShowAppCommentDialog(): Boolean {
        val bean: ABItemBean? = AbTestFacade.getItem("newAppComment")
        val value = bean?.value
        val isNewAppCommentOn = value != null && NumberParseUtils.parseIntOrDefault(value, 0) == 1
        val isOneDayPass = EvaluateDialogs.isEvaluateTimeUp()
        return isNewAppCommentOn && isOneDayPass
    }

    private fun shouldShowSocialDialog(activity: Activity?): Boolean {
        // Throttling works in a window of config.day days that starts at the first recorded show.
        // Within that window there are at most config.num shows, each more than config.interval
        // days after the previous one.
        if (pageValidForSocialMediaDialog(activity)) {
            if (!SocialMediaShareUtils.isDialogSwitchOn) {
                return false
            }
            val config = SocialMediaShareUtils.getSocialMediaConfig()
            val firstShowTime = PreferenceHelper.getLongSafe(SearchPreference.SOCIAL_MEDIA_DIALOG_FIRST_SHOW_TIME)
            val lastShowTime = PreferenceHelper.getLongSafe(SearchPreference.SOCIAL_MEDIA_DIALOG_LAST_SHOW_TIME)
            val showCount = PreferenceHelper.getIntSafe(SearchPreference.SOCIAL_MEDIA_DIALOG_SHOW_COUNT)
            // Example: day = 7 gives 604800000 ms, and interval = 1 gives 86400000 ms.
            val day = config.day * 86400000L		// 86400000ms 为一天
            val num = config.num
            val interval = config.interval * 86400000L

            val now = System.currentTimeMillis()
            // With a first show time of 0 (never shown, or just reset), the difference is the
            // whole current epoch time, so this branch resets and allows the dialog. Example: day
            // = 7 and first shown 8 days ago, so the counters are cleared and true is returned.
            if (now - firstShowTime!! > day) {
                // 如果已经超过监控周期长度（day），则重置记录并return true
                PreferenceHelper.setIntSafe(SearchPreference.SOCIAL_MEDIA_DIALOG_SHOW_COUNT, 0)
                // Clearing the last show time to 0 is what makes showSocialDialog store a fresh
                // first show time, starting a new window.
                PreferenceHelper.setLongSafe(SearchPreference.SOCIAL_MEDIA_DIALOG_FIRST_SHOW_TIME, 0L)
                PreferenceHelper.setLongSafe(SearchPreference.SOCIAL_MEDIA_DIALOG_LAST_SHOW_TIME, 0L)
                return true
            } else if (showCount >= num) {
                // 如果小于day且累计次数大于等于num，则return false
                return false
            } else if (now - lastShowTime!! > interval) {
                // 如果小于day并且小于num，则需要看间隔是否大于interval
                return true
            }
            return false
        }
        return false
    }

    /**
     * Makes the same EvaluateDialogs call as the older page's prompt, but with a different title
     * and message.
     */
    private fun showAppCommentDialog(activity: Activity?) {
        EvaluateDialogs.showEvaluateDialog(
            activity as ZybBaseActivity,
            activity.dialogUtil,
            "PS",
            "期待您的五星好评！",
            "您的鼓励是我们努力前进的动力！",
            null
        )
    }

    /**
     * Builds the share dialog from the remote social config and wires the share button with the
     * payload's share options. It then updates the throttle values that shouldShowSocialDialog
     * reads.
     */
    private fun showSocialDialog(activity: AbstractSearchV2Activity<*>?, jsonObject: JSONObject) {
        // These keys and defaults match those read by SearchResultPageShareAction, so a share from
        // this dialog gets the same parameters as a direct page share.
        val supportDyXhs = jsonObject.optBoolean("supportDyXhs", true)
        val scene = jsonObject.optString("scene", "")
        val hasAnalysis = jsonObject.optBoolean("hasAnalysis", true)
        val forbiddenReqMarket = jsonObject.optBoolean("forbiddenReqMarket", false)
        val feCurIndex = jsonObject.optInt("feCurIndex", 0)
        val sceneTag = jsonObject.optString("sceneTag", "")
        val exif = jsonObject.optString("exif")
        val isAiIcon = jsonObject.optInt("isAiIcon", 0)
        val produceId = jsonObject.optString("ProduceID")
        // Nothing is shown or counted for a missing, finishing or destroyed activity.
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            val dialog = Dialog(activity, 2131886893)
            val view = View.inflate(activity, 2131493579, null)
            val titleView = view.findViewById<TextView>(2131302233)
            val contentView = view.findViewById<TextView>(2131301939)
            val rightButton = view.findViewById<TextView>(2131296892)
            val closeView = view.findViewById<ImageView>(2131298484)
            val bottomView = view.findViewById<TextView>(2131296793)
            val layerImageView = view.findViewById<ImageView>(2131298560)
            dialog.setContentView(view)
            dialog.setCanceledOnTouchOutside(true)
            val config = SocialMediaShareUtils.getSocialMediaConfig()
            Glide.with(activity).load(config.layerImage).into(layerImageView)
            titleView.text = config.titleStr
            contentView.text = config.contentStr
            rightButton.text = config.rightBtnStr
            val bottomStr = config.bottomStr
            // The bottom line is hidden when the config gives no text for it.
            if (!bottomStr.isNullOrEmpty()) {
                bottomView.visible()
                bottomView.text = config.bottomStr
            } else {
                bottomView.gone()
            }
            closeView.setOnClickListener { dialog.dismiss() }
            // ShareClickListener receives the dialog itself along with the share parameters.
            rightButton.setOnClickListener(
                ShareClickListener(
                    dialog,
                    activity,
                    supportDyXhs,
                    scene,
                    sceneTag,
                    hasAnalysis,
                    forbiddenReqMarket,
                    feCurIndex,
                    exif,
                    isAiIcon,
                    produceId
                )
            )
            // An exception from show() is swallowed. The log line and counter updates below still
            // run, so such an attempt counts toward num.
            try {
                dialog.show()
            } catch (e: Exception) {
                // failures to show the dialog are ignored
            }
            "GS3_210".log()
            // 记录弹窗展示时间和次数
            val lastShowTime = PreferenceHelper.getLongSafe(SearchPreference.SOCIAL_MEDIA_DIALOG_LAST_SHOW_TIME)
            // The first show time is written only when the last show time is 0, which happens on
            // first use or after a reset. Example: after a reset, last = 0, so first = now. A
            // later show in the same window leaves first unchanged.
            if (lastShowTime != null && lastShowTime == 0L) {
                PreferenceHelper.setLongSafe(SearchPreference.SOCIAL_MEDIA_DIALOG_FIRST_SHOW_TIME, System.currentTimeMillis())
            }
            PreferenceHelper.setLongSafe(SearchPreference.SOCIAL_MEDIA_DIALOG_LAST_SHOW_TIME, System.currentTimeMillis())
            // Read-then-write increment. Once the count reaches num, further shows are blocked
            // until the window ends.
            PreferenceHelper.setIntSafe(
                SearchPreference.SOCIAL_MEDIA_DIALOG_SHOW_COUNT,
                PreferenceHelper.getIntSafe(SearchPreference.SOCIAL_MEDIA_DIALOG_SHOW_COUNT) + 1
            )
        }
    }
}
