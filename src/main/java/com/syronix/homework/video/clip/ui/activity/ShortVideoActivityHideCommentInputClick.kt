/*
 * Closes the comment input on a click. The keyboard is hidden at once and pager swiping is
 * re-enabled, while the input container is set GONE only 100 ms later through a posted callback
 * that also requests a layout.
 */
package com.syronix.homework.video.clip.ui.activity

import android.view.View
import com.baidu.homework.common.utils.ViewUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.homework.video.clip.databinding.ActivityShortVideoBinding

class ShortVideoActivityHideCommentInputClick(
    private val binding: ActivityShortVideoBinding,
    private val activity: ShortVideoActivity
) : (View) -> Unit {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        private fun ActivityShortVideoBinding.hideCommentInput(){
            if (PatchProxy.proxy(arrayOf(this), null, changeQuickRedirect, true, 37586, arrayOf(ActivityShortVideoBinding::class.java), Void.TYPE,) .isSupported){
                return
            }
            commentInputContainer.visibility = View.GONE
            commentInputContainer.requestLayout()
        }
    }

    override fun invoke(it: View) {
        if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 37585, arrayOf(View::class.java), Void.TYPE,) .isSupported) {
            return
        }
        // Because the hide is delayed, the container stays visible for 100 ms while the keyboard
        // closes.
        binding.commentInputContainer.postDelayed({ binding.hideCommentInput() }, 100L)
        ViewUtils.hideKeyboard(binding.commentInputText, activity)
        // Restores swipe paging on the activity's pager, even if it was already enabled.
        activity.binding.viewPager.isUserInputEnabled = true
    }
}
