/*
 * Contract for loading ads by position, teacher, prepvid and video ids, delivering an AdItem list
 * through the callback.
 */
package com.syronix.homework.video.clip.ad

import androidx.fragment.app.FragmentActivity
import com.baidu.homework.base.ResultCallback
import com.syronix.imp.splash.nativ.AdItem

/*
 * 广告接口
 */
interface AdWrapperInterface {
    fun getAd(activity: FragmentActivity,positionId: String, teacherId: String, prepvid: String, videoId: String, callback: ResultCallback<List<AdItem>>)
}
