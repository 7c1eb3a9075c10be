/*
 * Wraps a click listener and drops clicks that arrive within 1000 ms of the last accepted one.
 */
package com.dradenor.imp.util

import android.view.View

/**
 * Description: ImpSingleClickFilter
 */
@Suppress("UNUSED")
open class SingleClickFilter constructor(private val mOrigin: View.OnClickListener?) :
    View.OnClickListener {
    private var mLastClickTimeMillis: Long = 0

    override fun onClick(v: View) {
        val curTimeMillis = System.currentTimeMillis()
        // The first click always passes because the stored time starts at 0; a gap of exactly 1000
        // ms is dropped.
        if (curTimeMillis - mLastClickTimeMillis > LIMIT_TIME) {
            mLastClickTimeMillis = curTimeMillis

            // The timestamp is updated even when there is no wrapped listener.
            mOrigin?.onClick(v)
        }
    }

    companion object {
        private const val LIMIT_TIME = 1000
    }
}
