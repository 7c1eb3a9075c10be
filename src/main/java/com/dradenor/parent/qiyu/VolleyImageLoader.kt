/*
 * Supplies images to the customer-service SDK by caching each URI as a JPEG file under the
 * temporary directory and decoding it into a Bitmap. loadImage derives a file name from the URI
 * and rejects any path that resolves outside that directory. It then decodes an existing file, or
 * downloads the file first through NetRequest. deliverDecoded turns a decoded bitmap, a null
 * result or an exception into onLoadComplete or onLoadFailed. Synchronous loading always returns
 * null.
 */
package com.dradenor.parent.qiyu

import android.graphics.Bitmap
import com.android.volley.RequestError
import com.android.volley.FileDownloadRequest
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.utils.BitmapCompressUtil
import com.baidu.homework.common.utils.DirectoryManager
import com.qiyukf.unicorn.api.ImageLoaderListener
import com.qiyukf.unicorn.api.UnicornImageLoader
import java.io.File

class VolleyImageLoader: UnicornImageLoader {

    override fun loadImage(uri: String?, width: Int, height: Int, listener: ImageLoaderListener?) {
        uri?.let {
            val file = DirectoryManager.getDirectory(DirectoryManager.DirectoryType.TMP)
            val fileName = it.substring(uri.indexOf("/"))
            val imageFile = File(file,"$fileName.jpg")
            // A rejected path returns without calling the listener at all.
            if (!isInsideDirectory(file, imageFile)) {
                return@let
            }
            // An existing file is reused as-is, with no freshness check.
            if (imageFile.exists()){
                deliverDecoded(imageFile, listener)
            }else{
                NetRequest.getInstance().download(imageFile.path, uri, object :
                    FileDownloadRequest.Listener() {
                    override fun onResponse(response: File) {
                        super.onResponse(response)
                        deliverDecoded(imageFile, listener)
                    }
                    override fun onError(error: RequestError) {
                        super.onError(error)
                        listener?.onLoadFailed(error)
                    }
                });
            }
        }
    }

    private fun deliverDecoded(imageFile: File, listener: ImageLoaderListener?) {
        try {
            val bitmap = BitmapCompressUtil.decodeFile(imageFile, 1000000)
            // A null result from decoding is reported as a failure rather than passed on.
            if (bitmap != null) {
                listener?.onLoadComplete(bitmap)
            } else {
                listener?.onLoadFailed(IllegalStateException("Unable to decode image"))
            }
        }catch (e:Exception){
            e.printStackTrace()
            listener?.onLoadFailed(e)
        }
    }

    private fun isInsideDirectory(directory: File, target: File): Boolean {
        return try {
            val basePath = directory.canonicalPath
            val targetPath = target.canonicalPath
            // Adding the separator stops a sibling directory whose name merely starts with the
            // base name from matching. Any canonicalPath error counts as outside.
            targetPath.startsWith(basePath + File.separator)
        } catch (e: Exception) {
            false
        }
    }

    override fun loadImageSync(uri: String?, width: Int, height: Int): Bitmap? {
        return null
    }
}
