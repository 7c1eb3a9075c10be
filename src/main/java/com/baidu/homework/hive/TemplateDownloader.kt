/*
 * Turns a template URL into a local file path, reusing a file in the registered template directory
 * when one already carries the computed name and downloading to that name otherwise. The name
 * comes from md5Hex of the URL that withTimestamp builds from the URL and update id. The success
 * listener gets the path and a flag that is true only for a cache hit, and the failure listener
 * gets the NetException. The companion registers the directory type when the class is first
 * loaded.
 */
package com.baidu.homework.hive

import com.baidu.homework.base.AppContextHolder
import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.utils.DirectoryManager
import java.io.File

class TemplateDownloader {

    /**
     * 下载模板文件，并把文件的路径返回给调用方的 successListener
     */
    fun download(url: String?, updateId: String?,
                 successListener: (String, Boolean) -> Unit,
                 failedListener: (NetException) -> Unit) {
        val actualUrl = withTimestamp(url, updateId)
        val actualHashCode = md5Hex(actualUrl)
        // One path serves as both the cache-hit result and the download target, so a finished
        // download becomes the next call's cache hit.
        val templateFile = File(DirectoryManager.getDirectory(templateDir), actualHashCode)

        // A null or missing directory gives an empty list, so the lookup misses and a download
        // follows.
        val templates = DirectoryManager.getDirectory(templateDir)
            ?.takeIf { it.exists() }
            ?.list()?.toList() ?: emptyList()

        // 模版已经缓存
        if (templates.contains(actualHashCode)) {
            successListener(templateFile.absolutePath, true)
        } else {
            NetRequest.downloadFile(AppContextHolder.getApplication(),
                actualUrl,
                templateFile.absolutePath,
                object : NetRequest.ResponseListener<File>() {
                    override fun onResponse(file: File) {
                        // Reports the file the request hands back, not templateFile, with the
                        // cache flag set to false.
                        successListener(file.absolutePath, false)
                    }
                },
                object : NetRequest.ErrorListener() {
                    override fun onErrorResponse(netError: NetException) {
                        failedListener(netError)
                    }
                })
        }
    }

    companion object {
        private val templateDir = DirectoryManager.DirectoryType("hive_kit", 10)

        init {
            DirectoryManager.register(templateDir)
        }

        fun getTemplateDir(): DirectoryManager.DirectoryType {
            return templateDir
        }
    }
}
