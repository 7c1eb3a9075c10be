/*
 * Fetches a template file. It serves the file from a registered cache directory when a file of the
 * same name exists there, and otherwise downloads it into that directory. Success ends in
 * onSuccess with the absolute path and a cache-hit flag, and a download failure ends in onError.
 */
package ad.click

import com.baidu.homework.base.AppContext
import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.utils.DirectoryManager
import java.io.File

class TemplateFetcher {
    fun fetchTemplate(
        baseDir: String?,
        updateId: String?,
        onSuccess: (String, Boolean) -> Unit,
        onError: (NetException) -> Unit
    ) {
        val dirType = cacheDir
        val actualUrl = HiveFileCache.appendTimestamp(baseDir, updateId)
        val fileName = HiveFileCache.md5(actualUrl)
        val cacheFile = File(DirectoryManager.getDirectory(dirType), fileName)
        // Yields an empty list when the directory is null, missing or unreadable.
        val list = DirectoryManager.getDirectory(dirType)?.takeIf { it.exists() }?.list()?.toList() ?: listOf()

        // On a hit, onSuccess is called synchronously with true and the network is skipped.
        if (list.contains(fileName)) {
            onSuccess(cacheFile.absolutePath, true)
            return
        }

        NetRequest.downloadFile(
            AppContext.context,
            actualUrl,
            cacheFile.absolutePath,
            FileDownloadCallback(onSuccess),
            FileDownloadErrorCallback(onError)
        )
    }

    companion object {
        /**
         * Registered with DirectoryManager once, when the companion is first initialised, before
         * any fetch uses it.
         */
        val cacheDir = DirectoryManager.DirectoryType("", 10)

        init {
            DirectoryManager.register(cacheDir)
        }
    }
}
