/*
 * Sealed state that is either INIT or SUC carrying a single isNew flag.
 */
package com.dradenor.jump.viewmodel

sealed class SceneNewStatus{
    object INIT: SceneNewStatus()
    data class SUC(
        val isNew: Boolean
    ): SceneNewStatus()
}
