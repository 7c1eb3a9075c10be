/*
 * Copies an emitted result's local id and its jpg and mp4 paths into the activity's data,
 * overwriting earlier values on each emit.
 */
package com.dradenor.jump

import com.dradenor.jump.models.JumpResultData
import kotlinx.coroutines.flow.FlowCollector

private class InitDataPathCollector(private val activity: JumpBaseActivity) : FlowCollector<JumpResultData> {
    override suspend fun emit(value: JumpResultData) {
        val resultData = value
        val localData = activity.data
        localData.localId = resultData.localId
        localData.jpgFilePath = resultData.jpgFilePath
        localData.mp4FilePath = resultData.mp4FilePath
    }
}
