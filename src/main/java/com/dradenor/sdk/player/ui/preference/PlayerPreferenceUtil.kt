/*
 * Keeps three per-day player flags in PreferenceUtils2: when the user closed the float ad, when
 * the Xuanji pop was last shown, and a daily count of successful plays. The two timestamps follow
 * write-then-check: an update method stores a millisecond time, and the matching getter uses
 * TimeUtil.isToday to report whether that time falls on today. The play count is one
 * "yyyyMMdd_count" string under a single key. incrementVideoPlaySuccessCount rewrites that string,
 * and getVideoPlaySuccessCount reads it. Both treat a count from another day as zero.
 */
package com.dradenor.sdk.player.ui.preference

import android.text.TextUtils
import com.baidu.homework.common.utils.NumberParseUtils
import com.baidu.homework.common.utils.PreferenceUtils2
import com.dradenor.sdk.player.ui.util.TimeUtil
import kotlin.jvm.JvmStatic

/**
 *
 * 获取偏好设置相关
 *
 */
object PlayerPreferenceUtil {

    /**
     * 获取下发的广告浮层当天是否是用户点击关闭过
     * @return 1 是 0 否
     */
    @JvmStatic
    fun getFloatAdViewHasClickState(): Int {
        val lastClickTime = PreferenceUtils2.getLong(PlayerPreference.KEY_USER_CLOSE_FLOAT_AD_VIEW)
        // A stored 0 counts as no close recorded, so the ad is reported as not closed today.
        if (lastClickTime == 0L) {
            return 0
        }
        return if (TimeUtil.isToday(lastClickTime!!)) 1 else 0
    }

    /**
     * 获取判题成功播放次数，缓存文本例如 20240624_1
     */
    @JvmStatic
    fun getVideoPlaySuccessCount():Int{
        val dayCountStr = PreferenceUtils2.getString(PlayerPreference.KEY_VIDEO_PLAY_SUCCESS_COUNT_DAY)
        if(dayCountStr.isNullOrEmpty()){
            return 0
        }
        // The stored text is "date_count", e.g. "20240624_3" gives 3 on 20240624. Any text without
        // exactly one underscore gives 0. A count stored for a date other than today gives 0.
        val dayDate=TimeUtil.getCurrentTime(TimeUtil.getSafeDateFormat("yyyyMMdd"))
        val split = dayCountStr.split("_".toRegex())
        return if(split.isNotEmpty() && split.size ==2 && TextUtils.equals(dayDate,split[0])){
            NumberParseUtils.parseInt(split[1])
        }else{
            0
        }

    }

    /**
     * 累加判题成功播放key值次数
     *
     */
    @JvmStatic
    fun incrementVideoPlaySuccessCount() {
        // Today's date is taken first because every branch below writes it, so the stored date
        // always moves to today. For example, "20240624_3" read on 20240624 becomes "20240624_4",
        // but read on 20240625 it becomes "20240625_1".
        val dayDate=TimeUtil.getCurrentTime(TimeUtil.getSafeDateFormat("yyyyMMdd"))
        val dayCountStr = PreferenceUtils2.getString(PlayerPreference.KEY_VIDEO_PLAY_SUCCESS_COUNT_DAY)
        if(dayCountStr.isNullOrEmpty()){
            //缓存为空
            updateVideoPlaySuccessCountStr(dayDate,1)
        }else {
            val split = dayCountStr.split("_".toRegex())
            if(split.isEmpty() || split.size !=2){
               //数据格式不正确
                updateVideoPlaySuccessCountStr(dayDate,1)
            }else{
                //当前日期和缓存日期一致，进行累计
                if( TextUtils.equals(dayDate,split[0])){
                    updateVideoPlaySuccessCountStr(dayDate,NumberParseUtils.parseInt(split[1]) + 1)
                }else{
                    //当前日期和缓存日期不一致，走新一轮累计
                    updateVideoPlaySuccessCountStr(dayDate,1)
                }
            }

        }
    }
    private fun updateVideoPlaySuccessCountStr(dayDate:String,count:Int){
        // The date and count are joined with "_" so that getVideoPlaySuccessCount can split them
        // back apart.
        val dayCountStr = dayDate+"_"+count
        PreferenceUtils2.setString(PlayerPreference.KEY_VIDEO_PLAY_SUCCESS_COUNT_DAY,dayCountStr)
    }

    /**
     * 是否应该展示选集浮层引导
     * @return true 展示 false 不展示
     */
    @JvmStatic
    fun isShouldShowXuanjiPop(): Boolean {
        val showTime = PreferenceUtils2.getLong(PlayerPreference.KEY_XUANJI_POP_SHOW_TIME)
        if (showTime == 0L) {
            return true
        }
        // Stays true on each new day until updateXuanjiPopShowTime stores a time from that same
        // day.
        return !TimeUtil.isToday(showTime!!)
    }

    /**
     * 缓存选集引导展示时间
     * @param milliseconds 缓存下来的毫秒值
     */
    @JvmStatic
    fun updateXuanjiPopShowTime(milliseconds: Long) {
        PreferenceUtils2.setLong(PlayerPreference.KEY_XUANJI_POP_SHOW_TIME, milliseconds)

    }

    /**
     *
     * 缓存下发的广告浮层点击关闭的时间
     * @param milliseconds 缓存下来的毫秒值
     *
     */
    @JvmStatic
    fun updateFloatAdViewClickTime(milliseconds: Long) {
        PreferenceUtils2.setLong(PlayerPreference.KEY_USER_CLOSE_FLOAT_AD_VIEW, milliseconds)

    }

}
