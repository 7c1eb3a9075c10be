/*
 * Gives CommonNetRepository module-internal post calls that hand back results instead of taking
 * listeners, each passing its arguments unchanged to mNetDataSource. Every request kind comes in
 * two forms: a suspend form that returns one Result<T> and a Flow form. The caller chooses T at
 * the call site; the input does not set it.
 */
package com.dradenor.base.data.ext

import com.baidu.homework.common.net.model.v1.common.InputBase
import com.dradenor.base.data.repository.CommonNetRepository
import java.io.File
import kotlinx.coroutines.flow.Flow

internal suspend fun <T> CommonNetRepository.postSync(
    input: InputBase
): Result<T> {
    return mNetDataSource.postSync(
        input = input
    )
}

/**
 * This is a plain function, not suspend, because it returns the Flow rather than waiting for a
 * result.
 */
internal fun <T> CommonNetRepository.postFlow(
    input: InputBase
): Flow<Result<T>> {
    return mNetDataSource.postFlow(
        input = input
    )
}

/**
 * fileNames and files travel as two separate lists, so pairing them by position is up to the data
 * source.
 */
internal suspend fun <T> CommonNetRepository.postFileListSync(
    input: InputBase,
    fileNames: List<String>,
    files: List<File>
): Result<T> {
    return mNetDataSource.postFileListSync(
        input = input,
        fileNames = fileNames,
        files = files
    )
}

internal fun <T> CommonNetRepository.postFileListFlow(
    input: InputBase,
    fileNames: List<String>,
    files: List<File>
): Flow<Result<T>> {
    return mNetDataSource.postFileListFlow(
        input = input,
        fileNames = fileNames,
        files = files
    )
}

/**
 * Works like the file-list pair, but sends ByteArray content already held in memory instead of
 * File objects.
 */
internal suspend fun <T> CommonNetRepository.postByteListSync(
    input: InputBase,
    fileNames: List<String>,
    fileBytes: List<ByteArray>
): Result<T> {
    return mNetDataSource.postByteListSync(
        input = input,
        fileNames = fileNames,
        fileBytes = fileBytes
    )
}

internal fun <T> CommonNetRepository.postByteListFlow(
    input: InputBase,
    fileNames: List<String>,
    fileBytes: List<ByteArray>
): Flow<Result<T>> {
    return mNetDataSource.postByteListFlow(
        input = input,
        fileNames = fileNames,
        fileBytes = fileBytes
    )
}
