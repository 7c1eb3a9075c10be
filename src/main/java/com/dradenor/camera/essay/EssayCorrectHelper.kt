/*
 * Gets the essay photos in the camera delegate's multi-shot cache ready to hand on. First it
 * collects their paths on the calling thread. Then, in a TaskExecutor task, it checks free space,
 * copies each photo to a temp file, recompresses the copy as JPEG and rewrites its EXIF data.
 * Last, post hands a status code and the file list to the callback. Unless the proxy steps in, the
 * callback gets one of the four codes below, and each error code comes with an empty list.
 */
package com.dradenor.camera.essay

import android.content.Context
import android.graphics.Bitmap
import android.media.ExifInterface
import com.baidu.homework.common.utils.DirectoryManager
import com.baidu.homework.common.utils.FileUtils
import com.baidu.homework.common.utils.TimeUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.camera.enter.CameraDelegateManager
import com.dradenor.camera.util.CompressUtil
import com.dradenor.camera.util.ExifUtils
import com.dradenor.parent.utils.PhotoFileUtils
import com.baidu.homework.common.task.TaskExecutor
import java.io.File
import kotlin.jvm.functions.Function2

object EssayCorrectHelper {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * The callback's first argument is one of these codes: zero means success, and a negative
     * value names the failure that stopped processing.
     */
    const val HANDLE_PIC_LIST_SUCCESS = 0
    const val HANDLE_PIC_LIST_ERROR_NO_SPACE = -1
    const val HANDLE_PIC_LIST_ERROR_PIC_EMPTY = -2
    const val HANDLE_PIC_LIST_ERROR_IO = -3

    /**
     * The JPEG quality passed to CompressUtil.compressBitmap for each copied photo.
     */
    fun getCompressCorrect(): Int {
        return 85
    }

    interface IEssayCorrectUploadEventListener {
        /**
         * 上传完成的回调
         */
        fun uploadEssayFinish(result: Boolean)
    }

    /**
     * 压缩 + 复制图片到临时文件
     * @param context 上下文
     * @param callback 回调
     */
    fun handlePicList(context: Context, callback: ((code: Int, dataList: List<File>) -> Unit))  {
        if (PatchProxy.proxy(arrayOf<Any>(context, callback), this, changeQuickRedirect, false, 43050, arrayOf<Class<*>>(Context::class.java, Function2::class.java), Void.TYPE).isSupported) {
            return
        }
        // Paths are read into picPathList before the task starts, so the work runs on the cache as
        // it was at call time.
        val cameraDelegate = CameraDelegateManager.getInstance().sdkDelegate
        // The same handler type is used for the count and for every path lookup.
        val handlerType = 16
        val picPathList = ArrayList<String>()

        val cacheCount = cameraDelegate.getMultipleCacheCount(handlerType)

        // With no cached photos, the callback runs at once on the calling thread with PIC_EMPTY,
        // and no task is started.
        if (cacheCount > 0) {
            for (i in 0 until cacheCount) {
                picPathList.add(cameraDelegate.getMultiplePicPath(handlerType, i))
            }
        } else {
            callback(HANDLE_PIC_LIST_ERROR_PIC_EMPTY, emptyList())
            return
        }
        // work builds the status-and-files pair, and post forwards both halves to the callback.
        TaskExecutor.execute(object : TaskExecutor.TaskCallback<Pair<Int, List<File>>>(){
            private var changeQuickRedirect: ChangeQuickRedirect? = null

            override fun work(): Pair<Int, List<File>> {
                val proxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 43051, arrayOf<Class<*>>(), Pair::class.java)
                if (proxyResult.isSupported) {
                    @Suppress("UNCHECKED_CAST")
                    return proxyResult.result as Pair<Int, List<File>>
                }
                val dataList = mutableListOf<File>()
                val resultPathList = mutableListOf<String>()
                val photoFileUtils = PhotoFileUtils()
                // 检查空间是否足够
                var totalLength = 0L
                // Adds up the sizes of the originals. For three 2 MB photos the image directory
                // needs at least 6 MB free, or the task ends with NO_SPACE before copying. A
                // missing path adds 0, since File.length returns 0 for it.
                picPathList.forEach { path ->
                    totalLength += File(path).length()
                }
                if (FileUtils.getAvailableBytes(DirectoryManager.getDirectory(DirectoryManager.DirType.IMAGE)) < totalLength ) {
                    return Pair(HANDLE_PIC_LIST_ERROR_NO_SPACE, emptyList())
                }
                // 复制原图到临时文件
                try {
                    // Any exception while copying ends the whole batch with ERROR_IO and an empty
                    // list.
                    picPathList.forEach {
                        val targetFile = photoFileUtils.createTempFile()
                        FileUtils.copyFile(File(it), targetFile)
                        resultPathList.add(targetFile.absolutePath)
                    }
                } catch (e: Exception) {
                    return Pair(HANDLE_PIC_LIST_ERROR_IO, emptyList())
                }
                // Each copy is recompressed in place. If decodeBitmap returns null, that copy
                // keeps its original bytes.
                resultPathList.forEach { picPath ->
                    var bitmap = CompressUtil.decodeBitmap(picPath, 1440, 1440, 1000000)
                    val file =  File(picPath)
                    if (bitmap != null) {
                        CompressUtil.compressBitmap(bitmap, file, Bitmap.CompressFormat.JPEG, getCompressCorrect(), picPath)
                    }
                    // runCatching swallows EXIF failures, so a photo whose metadata cannot be
                    // written is still returned.
                    runCatching {
                        val exif = ExifInterface(file.absolutePath)
                        // 更新拍摄时间
                        exif.setAttribute(ExifInterface.TAG_DATETIME,
                            TimeUtils.getServerTimeMillis().toString())
                        ExifUtils.setExifInfo(context, exif)
                        exif.saveAttributes()
                    }
                    // Only copies that still exist go into the list, so the success list can be
                    // shorter than the cache count.
                    if (file.exists()) {
                        dataList.add(file)
                    }
                }
                return Pair(HANDLE_PIC_LIST_SUCCESS, dataList)
            }

            override fun post(result: Pair<Int, List<File>>) {
                if (PatchProxy.proxy(arrayOf<Any>(result), this, changeQuickRedirect, false, 43052, arrayOf<Class<*>>(Pair::class.java), Void.TYPE).isSupported) {
                    return
                }
                callback.invoke(result.first, result.second)
            }
        })
    }
}
