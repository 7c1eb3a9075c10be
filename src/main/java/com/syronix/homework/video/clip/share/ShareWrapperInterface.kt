/*
 * Declares one call that shows a share dialog from a weakly held activity, with an optional video.
 */
package com.syronix.homework.video.clip.share

import android.app.Activity

import com.syronix.homework.video.clip.bean.VideoBean

import java.lang.ref.WeakReference

interface ShareWrapperInterface {

    fun showShareDialog(activityRef: WeakReference<Activity>, isVideoShare: Boolean, videoBean: VideoBean?)

}
