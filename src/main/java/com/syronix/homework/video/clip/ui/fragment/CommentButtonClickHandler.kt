/*
 * Forwards a tap to the comment icon through performClick, then sets mIsCallFeScript, which
 * CommentDialogClickHandler checks when the comment page reports renderFinish.
 */
package com.syronix.homework.video.clip.ui.fragment

import android.view.View
import com.syronix.homework.video.clip.databinding.IncludeBottomContentBinding

class CommentButtonClickHandler(
    private val binding: IncludeBottomContentBinding,
    private val fragment: ShortVideoFragment
) : (View) -> Unit {

    override fun invoke(it: View) {
        binding.aivComment.performClick()
        fragment.mIsCallFeScript = true
    }
}
