/*
 * Sealed states for a handwriting view: idle, or a HandwritingResult wrapped as success or error.
 */
package com.homework.handwriting.viewmodel

import com.homework.handwriting.model.HandwritingResult

sealed class ViewState {
    object Idle : ViewState()
    class Success(val result: HandwritingResult): ViewState()
    /**
     * Error holds a HandwritingResult, not an exception or message.
     */
    class Error(val result: HandwritingResult): ViewState()
}
