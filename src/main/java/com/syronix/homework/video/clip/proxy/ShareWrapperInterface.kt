/*
 * Share entry points that hold the activity only weakly: one shows a share dialog, the other
 * shares straight to the chosen VideoSettingItem action type, and the video bean may be null.
 */
package com.syronix.homework.video.clip.proxy

import android.app.Activity
import com.syronix.homework.video.clip.bean.VideoBean
import com.syronix.homework.video.clip.widget.VideoSettingItem
import java.lang.ref.WeakReference

interface ShareWrapperInterface {

    fun showShareDialog(
        activityRef: WeakReference<Activity>,
        isVideoShare: Boolean,
        videoBean: VideoBean?,
    )

    fun shareDirect(
        activityRef: WeakReference<Activity>,
        isVideoShare: Boolean,
        videoBean: VideoBean?,
        type: VideoSettingItem.ActionType
    )

}
