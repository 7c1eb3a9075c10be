/*
 * Sealed state that is either INIT with no payload or SUC holding a PreModel.
 */
package com.dradenor.jump.viewmodel

import com.dradenor.jump.models.PreModel

sealed class PreStatus{
    object INIT: PreStatus()
    data class SUC(
        val model: PreModel
    ): PreStatus()
}
