/*
 * Holds an optional bottom-container event delegate, and onDestroy drops that reference so the
 * helper no longer points at it.
 */
package com.homework.handwriting.delegate

import com.meituan.robust.ChangeQuickRedirect

import org.jetbrains.annotations.Nullable

class HandwritingManagerDelegate {

    @Nullable
    var bottomContainerEventDelegate: IBottomContainerEventDelegate? = null

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    fun onDestroy() {
        bottomContainerEventDelegate = null
    }
}
