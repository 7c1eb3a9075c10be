/*
 * Builds the dialog that offers a period free of ads for one ad position. It does the work only
 * when the activity is alive and not finishing. At construction it first counts today's display in
 * the shared frequency model and saves that model. It then reads the probability and duration
 * settings, fills the view and builds a dialog that the user cannot cancel. Confirming dismisses
 * the dialog and hands a FreeAd of the configured duration to the global listener and then to the
 * optional one. Cancelling dismisses it and stores the next-time probability, to take effect from
 * the next day.
 */
package ad

import android.app.Activity
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.baidu.homework.R
import com.baidu.homework.common.utils.TimeUtils
import com.homework.alrato.model.AdPos
import com.homework.alrato.model.AdPosFrequencyModel
import com.homework.alrato.strategy.AlraToStrategyConfig
import com.homework.fastad.util.AlraToUtils
import ad.frequency.AdFreeConfigHolder
import ad.flow2.AdFreeSpotListener
import ui.AlertDialogBuilder
import ui.ToastUtil

/**
 * The display is counted when the object is created, not when the dialog is shown, so building it
 * without showing it still uses up the day's count.
 */
class AdFreeDialog(
    val activity: Activity?,
    val adPos: AdPos,
    val dialogType: Int,
    val source: String,
    val listener: AdFreeSpotListener?
) {

    private val dialogBuilder: ToastUtil = ToastUtil()

    /** Chance in percent of showing the popup again after "next time": 0 never, 100 always (under the day's cap). */
    var nextTimeProb = 0
    private var popupDuration: Long = 0L

    var dialog: AlertDialogBuilder? = null

    init {
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            val view = View.inflate(activity, R.layout.layout_ad_free_dialog, null)
            // 记录弹框展示次数
            val adId = adPos.adId
            // The model is created once and stored in the holder, so later reads use the same
            // instance that is saved here.
            val frequencyModel = AdFreeConfigHolder.frequencyModel
                ?: AdPosFrequencyModel().also { AdFreeConfigHolder.frequencyModel = it }
            val currentTimeMillis = System.currentTimeMillis()
            val today = TimeUtils.formatDay(currentTimeMillis)
            val model = frequencyModel.popAdFreeDialogShowMap[adId] ?: AdPosFrequencyModel.FrequencyModel()
            // The count is per calendar day. If the stored date is yesterday with a count of 3,
            // the count becomes 1 and the date becomes today; a second display today makes it 2.
            if (model.dayDeviceDate == today) {
                model.dayDeviceCount++
            } else {
                model.dayDeviceCount = 1
                model.dayDeviceDate = today
            }
            model.lastShowTime = currentTimeMillis
            frequencyModel.popAdFreeDialogShowMap[adId] = model
            AlraToUtils.saveAdPosFrequency(frequencyModel)
            val adFreeConfig = adPos.adFreeConfig
            nextTimeProb = adFreeConfig.nextTimeProb
            // The configured duration is multiplied by 1000, so 3600 becomes 3,600,000 ms. This
            // must be set before initView runs, because initView reads it to build the content
            // text.
            popupDuration = adFreeConfig.adFreePopupDuration * 1000L
            // 初始化视图
            initView(view)
            // 创建弹框
            val dialogBuilder = this.dialogBuilder.viewDialog(activity).apply {
                this.customView = view
                controller = ViewBackgroundModifier()

                // Back presses and outside touches do not close the dialog, so it is dismissed by
                // the yes and no buttons.
                cancelable = false
                canceledOnTouchOutside = false

            }
            // This stays null when the activity is null, finishing or destroyed, so callers must
            // check it before showing.
            this.dialog = dialogBuilder
        }
    }

    private fun initView(view: View) {
        val title = view.findViewById<TextView>(R.id.tv_title)
        val content = view.findViewById<TextView>(R.id.tv_ad_free_content)
        val yesTv = view.findViewById<TextView>(R.id.tv_yes)
        val noTv = view.findViewById<TextView>(R.id.tv_no)
        val adFreeStrategy = AlraToStrategyConfig.getInstance().model?.adFreeCopy
        // Each text comes from the strategy copy map by key. The built-in default is used when the
        // model, the copy, the map or the key is missing.
        val titleStr = adFreeStrategy?.adFreePopupText?.get("title") ?: "太棒了！恭喜你"
        val yesBtnText = adFreeStrategy?.adFreePopupText?.get("confirmButton") ?: "开启纯净模式"
        val noBtnText = adFreeStrategy?.adFreePopupText?.get("cancelButton") ?: "下次再说"
        title.text = titleStr
        // Any duration of at least 86,400,000 ms shows the fixed one-day text. For example,
        // 172,800,000 ms still shows one day.
        val spannableStringBuilder = if (popupDuration >= 24 * 3600_000) {
            val text = "获取 1 天纯净无广告"
            SpannableString(text).apply {
                val keyWord = "1"
                val indexOf = text.indexOf(keyWord)
                val len = keyWord.length
                setSpan(ForegroundColorSpan(Color.parseColor("#ffFF6C02")), indexOf, indexOf + len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(AbsoluteSizeSpan(18, true), indexOf, indexOf + len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        } else {
            // The first value of the pair is placed in the text. The first occurrence of the
            // second value inside that text is coloured and enlarged.
            val durationDays = AdFreeHelper.formatDuration(popupDuration)
            val tip = "获取 ${durationDays.first} 纯净无广告"
            SpannableString(tip).apply {
                val keyWord = "${durationDays.second}"
                val indexOf = tip.indexOf(keyWord)
                setSpan(
                    ForegroundColorSpan(
                        Color.parseColor(
                            "#ffFF6C02"
                        )
                    ), indexOf, indexOf + keyWord.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                setSpan(AbsoluteSizeSpan(18, true), indexOf, indexOf + keyWord.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        content.text = spannableStringBuilder
        yesTv.text = yesBtnText
        noTv.text = noBtnText
        yesTv.setOnClickListener { this.onConfirm() }
        noTv.setOnClickListener { this.onCancel() }
    }

    private fun onConfirm() {
        dialog?.dialog?.dismiss()
        val freeAd = FreeAd(popupDuration, FreeAd.FREE_SOURCE_OF_POP_UP_AD_FREE_DIALOG)
        // The global listener is notified with its source tag before the per-dialog listener,
        // which may be null.
        AdFreeDialogListener.onGetAdFreeSuccess(freeAd, "popAdFreeDialog")
        listener?.onGetAdFreeSuccess(freeAd)
    }

    private fun onCancel() {
        dialog?.dialog?.dismiss()
        // 记录下一次展示的概率
        val nextShowTime = TimeUtils.getCurrentDayStartTime() + 24 * 3600_000
        AdPosFrequencyRecord.saveNextTimeProb(adPos.adId, nextTimeProb, nextShowTime)
    }
}
