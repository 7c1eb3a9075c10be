/*
 * Builds a fresh recording result: old local record files are removed first, then one random UUID
 * names both the jpg and mp4 files, and the result is emitted once.
 */
package com.dradenor.jump

import com.dradenor.jump.models.JumpResultData
import com.dradenor.jump.utils.deleteLocalRecordFile
import com.dradenor.jump.utils.getFilename
import kotlinx.coroutines.flow.FlowCollector
import java.util.UUID

private suspend fun FlowCollector<JumpResultData>.emitInitialResult(){
    deleteLocalRecordFile()

    // jpg文件存储本地
    // mp4本地存储
    val randomId = UUID.randomUUID().toString()
    val jpgFilePath = getFilename(randomId, "jpg")
    val mp4FilePath = getFilename(randomId, "mp4")
    val resultData = JumpResultData(randomId, jpgFilePath, mp4FilePath)
    emit(resultData)
}
