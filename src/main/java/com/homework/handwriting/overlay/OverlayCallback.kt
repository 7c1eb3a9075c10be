/*
 * Declares the start, stop, reset and result events an overlay is notified of.
 */
package com.homework.handwriting.overlay

import com.homework.handwriting.model.HandwritingResult

interface OverlayCallback{
    fun onStart()
    fun onResult(result: HandwritingResult)
    fun onStop()
    fun onResultUpdated(result: HandwritingResult)
    fun onReset()
}
