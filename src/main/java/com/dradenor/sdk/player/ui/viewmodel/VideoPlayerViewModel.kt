/*
 * Holds player UI state shared across one FragmentActivity, mostly as MutableLiveData fields that
 * components post to and observe. The companion get method scopes the instance to the activity, so
 * every fragment and view asking with the same activity receives the same object and sees the same
 * values.
 */
package com.dradenor.sdk.player.ui.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders

class VideoPlayerViewModel : ViewModel() {

    /**
     * Observers attach to the current MutableLiveData object, so assigning a new one to any of
     * these fields leaves earlier observers listening to the old object.
     */
    var videoPlayerRightPanelData  = MutableLiveData<VideoPlayerRightPanelData>()
        set(value) {
            field = value
        }

    var videoPlayerRightPanelCloseData  = MutableLiveData<VideoPlayerRightPanelCloseData>()
        set(value) {
            field = value
        }

    var videoPlayerYinLiuMaskCloseData  = MutableLiveData<VideoPlayerYinLiuMaskCloseData>()
        set(value) {
            field = value
        }
    var leftMaskSize  = MutableLiveData<LeftMaskSize>()
        set(value) {
            field = value
        }
    var videoHasBuy  = MutableLiveData<VideoHasBuyData>()
        set(value) {
            field = value
        }
    var reloadNewVideoData  = MutableLiveData<ReloadNewVideoData>()
        set(value) {
            field = value
        }
    var videoStatusCheckRefresh  = MutableLiveData<VideoStatusCheckRefreshData>()
        set(value) {
            field = value
        }
    var videoPlayerReplayData  = MutableLiveData<VideoPlayerReplayData>()
        set(value) {
            field = value
        }
    /**
     * Plain properties, unlike the LiveData fields, so changes notify nobody and readers must
     * fetch the current value.
     */
    var interactiveAnswerData = ""
        set(value) {
            field = value
        }
    /**
     * Starts as the view model's creation time in epoch milliseconds, stored as a decimal string.
     */
    var interactiveAnswerTimeStamp = System.currentTimeMillis().toString()
        set(value) {
            field = value
        }
    var isBottomLeftShowBeforeFullShow = false

    companion object {
        /**
         * Lets Java callers write VideoPlayerViewModel.get(activity) without going through
         * Companion.
         */
        @JvmStatic
        fun get(activity: FragmentActivity?): VideoPlayerViewModel? {
            // A null activity yields null instead of a view model.
            return if (activity == null) {
                null
            } else ViewModelProviders.of(activity).get(
                VideoPlayerViewModel::class.java
            )
        }
    }
}
