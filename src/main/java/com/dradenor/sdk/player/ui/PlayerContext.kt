/*
 * Holds the current MultipleVideoBean, which can only be replaced with a non-null value from
 * outside.
 */
package com.dradenor.sdk.player.ui

import com.dradenor.sdk.player.ui.model.MultipleVideoBean

class PlayerContext {

    var multipleVideoBean: MultipleVideoBean? = null
        private set

    fun setMultipleVideoBeanSafely(multipleVideoBean: MultipleVideoBean?) {
        if (multipleVideoBean != null) {
            this.multipleVideoBean = multipleVideoBean
        }
    }

}
