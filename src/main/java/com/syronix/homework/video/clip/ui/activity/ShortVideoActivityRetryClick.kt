/*
 * Retries loading the video list after a failure. A click logs, hides the error view, shows the
 * loading view and, 500 ms later, asks the view model for the list again, passing the activity.
 */
package com.syronix.homework.video.clip.ui.activity

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.homework.video.clip.databinding.ActivityShortVideoBinding
import com.syronix.homework.video.clip.utils.shortLog

class ShortVideoActivityRetryClick(
    private val binding: ActivityShortVideoBinding,
    private val activity: ShortVideoActivity
) : (View) -> Unit {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        private fun ShortVideoActivity.reloadVideoList(){
            // A supported patch replaces the reload entirely.
            if (PatchProxy.proxy(arrayOf(this), null, changeQuickRedirect, true, 37592, arrayOf(ShortVideoActivity::class.java), Void.TYPE,) .isSupported){
                return
            }

            // Reloads with the activity's current ugcExt and isImp value, not those of the
            // failed attempt.
            viewModel.getVideoList(this,ugcExt,1,isImp)
        }
    }

    override fun invoke(it: View) {
        if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 37591, arrayOf(View::class.java), Void.TYPE,) .isSupported) {
            return
        }
        shortLog("ShortVideoActivity", "initView:点击重试 ")
        binding.clError.visibility = View.GONE
        binding.clLoading.visibility = View.VISIBLE
        // The reload is posted on clLoading with a delay, so repeated clicks within 500 ms each
        // queue their own reload.
        binding.clLoading.postDelayed({ activity.reloadVideoList() }, 500)
    }
}
