/*
 * Copies a local image file into the shared MediaStore images collection and returns the new row's
 * Uri. On Android Q and later the row is created pending under the Pictures folder, filled with
 * the file's bytes, then marked not pending. Older versions skip the relative path and both
 * pending steps.
 */
package com.baidu.homework.activity.search.newsearchv3.utils

import android.app.Application
import android.content.ContentValues
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import java.io.FileInputStream

/**
 * 图片保存工具
 */
object ImageSaver {

    /**
     * 保存图片到系统相册
     * @param context 上下文
     * @param filePath 本地图片路径
     * @param displayName 图片显示名称
     * @return 保存成功返回图片 Uri，失败返回 null
     */
    fun saveImageToGallery(
            context: Application,
            filePath: String,
            displayName: String
    ): Uri? {

        val description = ""
        val mimeType = "image/jpeg"
        val relativePath = Environment.DIRECTORY_PICTURES

        val sourceFile = File(filePath)
        // A missing source file returns null before any MediaStore row is created.
        if (!sourceFile.exists()) return null

        // 1. 构建 ContentValues
        val values =
                ContentValues().apply {
                    put(MediaStore.Images.Media.DISPLAY_NAME, displayName)
                    put(MediaStore.Images.Media.MIME_TYPE, mimeType)
                    put(MediaStore.Images.Media.TITLE, displayName)
                    put(MediaStore.Images.Media.DESCRIPTION, description)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        put(MediaStore.Images.Media.RELATIVE_PATH, relativePath)
                        put(MediaStore.Images.Media.IS_PENDING, 1) // 独占写入
                    }
                }

        val resolver = context.contentResolver
        val collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI

        // Any exception during insert, copy or update is printed and yields null; a row already
        // inserted is deleted again.
        var uri: Uri? = null
        return try {
            // 2. 插入媒体库
            uri = resolver.insert(collection, values) ?: return null

            // 3. 写入文件
            resolver.openOutputStream(uri)?.use { output ->
                FileInputStream(sourceFile).use { input -> input.copyTo(output) }
            }

            // 4. 添加图片到媒体库
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Clearing the pending flag after the copy makes the finished image visible to
                // other apps; the update writes the same values again, earlier fields included.
                values.put(MediaStore.Images.Media.IS_PENDING, 0)
                resolver.update(uri, values, null, null)
            }

            uri
        } catch (e: Exception) {
            e.printStackTrace()
            // runCatching keeps a failing delete from replacing the original error, so the caller
            // still gets null.
            uri?.let { runCatching { resolver.delete(it, null, null) } }
            null
        }
    }
}
