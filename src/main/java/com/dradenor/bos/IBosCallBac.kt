/*
 * Receives an upload's final true/false result and its integer progress percentage.
 */
package com.dradenor.bos

import com.baidu.homework.common.utils.INoProguard

interface IBosCallBac :INoProguard{
    fun onUploadResult(result: Boolean)
    fun onUploadProgress(progress: Int)
}
