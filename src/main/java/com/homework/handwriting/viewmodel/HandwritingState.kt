/*
 * Models the handwriting result as Idle before any reply, or as Success or Error, each carrying a
 * HandwritingResult.
 */
package com.homework.handwriting.viewmodel

import com.homework.handwriting.model.HandwritingResult

sealed class HandwritingState {

    // 空闲
    object Idle : HandwritingState()

    // 成功
    class Success(val result: HandwritingResult) : HandwritingState()

    // 失败
    class Error(val result: HandwritingResult) : HandwritingState()


}
