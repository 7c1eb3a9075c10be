/*
 * Passes a follow request for the current video's author to the activity view model, but only when
 * an activity is available.
 */
package com.syronix.homework.video.clip.ui.fragment

fun followUserFromHandler(fragment: ShortVideoFragment) {
    val activity = fragment.safeGetActivity()
    activity?.let {
        // A followStatus of 0 sends 1, and any other or null status sends 2.
        fragment.activityViewModel.follow(
            it,
            if (fragment.videoBean?.followStatus == 0) 1 else 2,
            fragment.videoBean?.uid ?: ""
        )
    }
}
