package com.syronix.homework.video.clip.ui.fragment

/**
 * Asks the activity view model to update follow post detail for the current contentId, or an empty
 * one, when an activity exists.
 */
fun updatePostDetailForFollowFromHandler(fragment: ShortVideoFragment) {
    val activity = fragment.safeGetActivity()
    activity?.let {
        fragment.activityViewModel.updatePostDetailForFollow(
            it,
            fragment.videoBean?.contentId ?: ""
        )
    }
}
