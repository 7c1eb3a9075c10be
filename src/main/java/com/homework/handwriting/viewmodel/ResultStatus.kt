/*
 * Each handwriting result state is None with no data, or Error or Done carrying a
 * HandwritingResult.
 */
package com.homework.handwriting.viewmodel

import com.homework.handwriting.model.HandwritingResult

sealed class ResultStatus {
    object None : ResultStatus()

    class Error(result: HandwritingResult) : ResultStatus() {
        val result: HandwritingResult = result
    }

    class Done(result: HandwritingResult) : ResultStatus() {
        val result: HandwritingResult = result
    }
}
