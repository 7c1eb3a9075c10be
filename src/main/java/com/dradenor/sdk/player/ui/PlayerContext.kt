package com.dradenor.sdk.player.ui

import com.dradenor.sdk.player.ui.model.MultipleVideoBean

class PlayerContext {

    private var multipleVideoBean: MultipleVideoBean? = null

    fun getMultipleVideoBean(): MultipleVideoBean? {
        return multipleVideoBean
    }

    /**
     * Null is ignored, so once set the bean can never be cleared back to null.
     */
    fun setMultipleVideoBeanSafely(multipleVideoBean: MultipleVideoBean?) {
        if (multipleVideoBean != null) {
            this.multipleVideoBean = multipleVideoBean
        }
    }

}
