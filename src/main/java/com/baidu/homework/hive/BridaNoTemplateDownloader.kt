/*
 * Downloads a template into a registered cache directory, naming the file with the md5 of the URL
 * combined with the updateId. If the directory already lists that name, the success listener gets
 * its path with isHitCache true and no request is made. Otherwise the download result is reported
 * with false, or the network error is forwarded to the failure listener.
 */
package com.baidu.homework.hive

import com.baidu.homework.base.AppContextHolder
import com.baidu.homework.common.net.NetError
import com.baidu.homework.common.net.NetRequestHelper
import com.baidu.homework.common.utils.DirectoryManager
import java.io.File

class BridaNoTemplateDownloader {

    /**
     * 下载 hive 页面的模版文件
     * @param url: 请求 url
     * @param updateId: 用户传递,如果本地存在此文件则不会下载
     * @param successListener: 成功回调
     * @param failedListener: 失败回调
     */
    fun downloadHivePageTemplate(
        url: String?,
        updateId: String?,
        successListener: (path: String, isHitCache: Boolean) -> Unit,
        failedListener: (NetError) -> Unit
    ) {
        val actualUrl = getActualUrl(url, updateId)
        val fileName = md5(actualUrl)
        val targetFile = File(DirectoryManager.getDirectory(HIVE_DIR), fileName)
        // A missing directory or a null listing becomes an empty list, so the cache check falls
        // through to a download.
        val dirFileName = DirectoryManager.getDirectory(HIVE_DIR)?.takeIf { it.exists() }?.list()?.toMutableList()
            ?: emptyList<String>().toMutableList()
        if (dirFileName.contains(fileName)) {  //如果已经生成过，那本地内存中无记录的话，从磁盘上在拿下
            successListener.invoke(targetFile.absolutePath, true)
            return
        }
        NetRequestHelper.downloadFile(
            AppContextHolder.getContext(), actualUrl, targetFile.absolutePath,
            object : NetRequestHelper.ResponseListener<File>() {
                override fun onResponse(file: File) {
                    successListener.invoke(file.absolutePath, false)
                }
            }, object : NetRequestHelper.ErrorListener() {
                override fun onErrorResponse(netError: NetError) {
                    failedListener.invoke(netError)
                }
            }
        )
    }

    companion object {
        const val MAX_SIZE = 128

        /**
         * Registered with DirectoryManager once, when the companion object is first initialised.
         */
        val HIVE_DIR = DirectoryManager.DirectoryType(
            "hive_kit",
            10
        ).also {
            DirectoryManager.register(it)
        }
    }
}
