/*
 * Callback interface for a dismissed demo view, flagging whether demo photo-taking triggered it.
 */
package com.dradenor.camera.util

interface DismissListener {
    fun demoViewDismiss(triggeredByDemoTakePhoto: Boolean)
}
