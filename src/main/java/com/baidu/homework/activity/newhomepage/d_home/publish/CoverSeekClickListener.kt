/*
 * Jumps the cover editor's video preview to one thumbnail's time when that thumbnail is clicked,
 * at most once per second. The last accepted click time lives in a LongRef passed in, so all
 * listeners built with the same ref share one debounce window. The seek runs only once the
 * activity reports videoReady and has a videoView, and it hides the cover image and shows the
 * video first.
 */
package com.baidu.homework.activity.newhomepage.d_home.publish

import android.os.SystemClock
import android.view.View
import com.baidu.homework.activity.newhomepage.viewmodel.EditVideoCoverViewModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Ref

class CoverSeekClickListener(val lastClickTime: Ref.LongRef,
                       val activity : UgcEditVideoCoverActivity,
                       val seekState: EditVideoCoverViewModel.Thumb) : View.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 4513, arrayOf(View::class.java), Void.TYPE).isSupported) {
            return
        }
        val currentTime = SystemClock.elapsedRealtime()
        // elapsedRealtime is monotonic; a click 1000 ms or less after the last accepted one is
        // dropped without updating the stored time.
        if (currentTime - lastClickTime.element > 1000L) {
            lastClickTime.element = currentTime
            activity.run {
                if (videoReady) {
                    val player = videoView
                    val index = seekState.index
                    val time = seekState.milliseconds
                    if (player != null) {
                        val coverImage = coverImage
                        if (coverImage != null) {
                            coverImage.setVisibility(View.GONE)
                        }
                        val videoView = videoView
                        if (videoView != null) {
                            videoView.setVisibility(View.VISIBLE)
                        }
                        val duration = player.getDuration()
                        // The seek bar is set to index eighths of the duration: a 16000 ms video
                        // at index 3 gives 16000 / 8 * 3 = 6000, truncated by toInt.
                        val progress = (duration / 8.0f * index).toInt()
                        player.seekTo(time.toInt())
                        seekBar?.setProgress(progress)
                    }
                }
            }
        }
    }
}
