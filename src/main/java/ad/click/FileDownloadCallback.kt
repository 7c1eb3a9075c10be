/*
 * Forwards a finished download's absolute path to a path-and-flag callback.
 */
package ad.click

import com.baidu.homework.common.net.NetRequest
import java.io.File

class FileDownloadCallback(private val callback: (String, Boolean) -> Unit) :
    NetRequest.ResponseListener<File>() {
    override fun onResponse(file: File) {
        // False tells TemplateSaveHandler the file was not a cache hit.
        callback(file.absolutePath, false)
    }
}
