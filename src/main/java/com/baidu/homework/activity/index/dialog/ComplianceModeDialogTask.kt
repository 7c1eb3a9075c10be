/*
 * Shows a compliance mode reminder dialog and decides when it may appear again. isEnable first
 * requires the mode to be supported, opened and valid, then checks the time since the stored
 * last-show timestamp. execute inflates the layout, fills the top image, shows the dialog through
 * mDialogUtil, and stores the show time and a shown flag in preferences, which later isEnable
 * calls read. onClick handles both buttons: each one dismisses the dialog and notifies
 * mExecuteListener, and the left one first opens the mode page.
 */
package com.baidu.homework.activity.index.dialog

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.baidu.homework.R
import com.baidu.homework.activity.index.compliance_mode.ComplianceModeManager
import com.baidu.homework.activity.index.compliance_mode.ComplianceModePreference
import com.baidu.homework.common.net.RecyclingImageView
import com.baidu.homework.common.statistics.StatisticsLogger
import com.baidu.homework.common.utils.PreferenceUtil
import com.baidu.homework.common.utils.TimeUtil2
import kotlin.math.ceil

/**
 * 合规模式提醒弹窗
 */
class ComplianceModeDialogTask(private val dialogTopImageUrl:String):ZybDialogTask(10005), View.OnClickListener{

    override fun execute(activity:Activity) {
        val dialogContent =
            LayoutInflater.from(activity).inflate(R.layout.layout_mode_dialog, null)
        val dialogTopImageView = dialogContent.findViewById<RecyclingImageView>(R.id.dialog_top_image_view)
        // An empty URL falls back to the bundled kids_mode drawable instead of binding the URL.
        if(!TextUtils.isEmpty(dialogTopImageUrl)){
            dialogTopImageView.bind(dialogTopImageUrl)
        }else{
            val drawable = ContextCompat.getDrawable(activity, R.drawable.kids_mode)
            dialogTopImageView.setImageDrawable(drawable)
        }
        val leftBtnText=dialogContent.findViewById<TextView>(R.id.dialog_left_btn_text)
        val knowBtnText = dialogContent.findViewById<TextView>(R.id.dialog_know_btn_text)
        leftBtnText.setOnClickListener(this)
        knowBtnText.setOnClickListener(this)
        // If mDialogUtil or the dialog it returns is null, nothing is shown, but the timestamp,
        // flag and event below are still recorded.
        mDialogUtil?.viewDialog(activity)?.let {
            it.view(dialogContent)
            it.show()
        }
        // The timestamp stored here is the one isEnable measures the interval against, so leaving
        // this call out would let the dialog pass the check every time.
        setBrivaDexModeTime()

        StatisticsLogger.logEvent("DVL_036")
    }

    private fun setBrivaDexModeTime() {
        PreferenceUtil.setLong(
            ComplianceModePreference.KEY_INDEX_DIALOG_SHOW_TIMESTAMP, System.currentTimeMillis()
        )
        PreferenceUtil.setBoolean(
            ComplianceModePreference.KEY_INDEX_DIALOG_IS_SHOW, true
        )
    }

    override fun isEnable(): Boolean {
        if (!ComplianceModeManager.isModeSupported()) {
            return false
        }
        if (!ComplianceModeManager.isModeOpened()) {
            return false
        }
        if (!ComplianceModeManager.isModeValid()) {
            return false
        }
        // 弹窗间隔天数是否达到限制
        val intervalDay = PreferenceUtil.getInt(
            ComplianceModePreference.KEY_INDEX_DIALOG_SUPERVISION_INTERVAL_DAYS
        )
        var canDialogShow = false
        // For a positive interval, elapsed days come from Long division before ceil, so 3.5 days
        // (302,400,000 ms) gives 3, and an interval of 4 keeps the dialog hidden until a full 4
        // days have passed.
        if (intervalDay > 0) {
            canDialogShow = ceil(
                ((System.currentTimeMillis() - PreferenceUtil.getLong(
                    ComplianceModePreference.KEY_INDEX_DIALOG_SHOW_TIMESTAMP
                )) / (24 * 60 * 60 * 1000)).toDouble()
            ) >= intervalDay
        } else {
            // 未设置间隔时，当天未弹过才弹
            canDialogShow = !TimeUtil2.isToday(PreferenceUtil.getLong(
                ComplianceModePreference.KEY_INDEX_DIALOG_SHOW_TIMESTAMP
            ) )
        }
        return  canDialogShow
    }

    override fun isOnlyStart(): Boolean {
        return true
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.dialog_left_btn_text -> {
                //跳转模式页面
                mContext?.let {
                    // The mode page opens only when mContext is non-null, but the event, the
                    // dismissal and the listener call still run either way.
                    activity -> activity.startActivity(ComplianceModeManager.createModeIntent(mContext))
                }
                StatisticsLogger.logEvent("DVL_069")
                mDialogUtil?.dismissDialog()
                mExecuteListener?.executed(this, true)
            }
            R.id.dialog_know_btn_text -> {
                //关闭dialog
                mDialogUtil?.dismissDialog()
                mExecuteListener?.executed(this, true)
                StatisticsLogger.logEvent("DVL_070")
            }
        }

    }
}
