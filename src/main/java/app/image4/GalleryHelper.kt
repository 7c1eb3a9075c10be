/*
 * Copies an image file into the shared MediaStore image collection and returns the new item's
 * content Uri, or null on failure. It inserts a row with the name and MIME type, streams the file
 * bytes into it, and on Android Q and later clears IS_PENDING so other apps can see the item. The
 * single GallerySaver is reached through instance, and its Robust patch field sits in the
 * companion object.
 */
package app.image4

import android.app.Application
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.io.File
import java.io.FileInputStream

object GalleryHelper {

    @JvmField
    val instance: GallerySaver = GallerySaver()

    class GallerySaver {

        fun saveImageToGallery(application: Application, imagePath: String, title: String): Uri? {
            val proxyResult = PatchProxy.proxy(arrayOf<Any?>(application, imagePath, title, "image/jpeg", ""),
                this, changeQuickRedirect, false, 39937, arrayOf<Class<*>>(Context::class.java, String::class.java, String::class.java, String::class.java, String::class.java), Uri::class.java)
            if (proxyResult.isSupported) {
                return proxyResult.result as Uri?
            }
            val sourceFile = File(imagePath)
            // A missing source file returns null before any MediaStore row is created.
            if (!sourceFile.exists()) return null

            val values = ContentValues().apply {
                put(MediaStore.Images.ImageColumns.DISPLAY_NAME, title)
                put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg")
                put(MediaStore.Images.ImageColumns.TITLE, title)
                put(MediaStore.Images.ImageColumns.DESCRIPTION, "")
                // On Q and later the item goes under Pictures and stays hidden as pending until
                // the copy finishes.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                    put(MediaStore.Images.Media.IS_PENDING, 1)
                }
            }

            val resolver = application.contentResolver
            // Both an exception from insert and a null result from it return null.
            val item = try {
                resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            } ?: return null

            try {
                resolver.openOutputStream(item)?.use { output ->
                    FileInputStream(sourceFile).use { ins -> ins.copyTo(output, 8 * 1024) }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // After a copy failure the half-written row is deleted, ignoring any error from
                // the delete, so no empty entry is left behind.
                runCatching { resolver.delete(item, null, null) }
                return null
            }

            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // The whole values set is written back with IS_PENDING set to 0, which makes
                    // the finished image visible.
                    values.put(MediaStore.Images.Media.IS_PENDING, 0)
                    resolver.update(item, values, null, null)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }

            return item
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }
}
