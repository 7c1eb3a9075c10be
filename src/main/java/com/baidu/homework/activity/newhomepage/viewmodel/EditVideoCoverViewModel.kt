package com.baidu.homework.activity.newhomepage.viewmodel

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import androidx.lifecycle.viewModelScope
import com.dradenor.base.ui.mvi.BaseViewModel
import com.dradenor.base.ui.mvi.IUiEffect
import com.dradenor.base.ui.mvi.IUiEvent
import com.dradenor.base.ui.mvi.IUiState
import com.meituan.robust.ChangeQuickRedirect
import kotlinx.coroutines.launch

/**
 * The video cover editor's state: the strip of frames read from the video through [retriever],
 * which the screen sets once it has the video's uri.
 */
class EditVideoCoverViewModel : BaseViewModel<EditVideoCoverViewModel.EVCUiState, EditVideoCoverViewModel.ViewEvent, IUiEffect>() {

    var retriever: MediaMetadataRetriever? = null

    override fun providerInitState(): EVCUiState = EVCUiState()

    override fun dispatchEvent(event: ViewEvent) {
        handleEvent(event)
    }

    fun handleEvent(event: ViewEvent) {
        when (event) {
            is ViewEvent.LoadThumbs -> viewModelScope.launch(block = LoadThumbsCoroutine(this, event.size))
        }
    }

    /**
     * thumbs: the frames in time order; matchedRatio: the crop ratio that fits the video, 1 (4:3)
     * for a landscape video and 2 (3:4) for a portrait one; seekToSecond: where the strip starts.
     */
    data class EVCUiState(
        val thumbs: List<Thumb> = emptyList(),
        val isLoading: Boolean = false,
        val error: Throwable? = null,
        val seekToSecond: Int = 0,
        val matchedRatio: Int = 1
    ) : IUiState

    /** One frame of the strip: its place, its time in the video and its picture. */
    data class Thumb(val index: Int, val milliseconds: Long, val bitmap: Bitmap?)

    sealed class ViewEvent : IUiEvent {
        /** Reads the strip's frames, each scaled to fit a square of [size] pixels. */
        class LoadThumbs(val size: Int) : ViewEvent()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
