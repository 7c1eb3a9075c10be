/*
 * Decodes images into memory-limited Bitmaps and copies image files into the shared MediaStore
 * collection. Both decode paths work in two passes: a bounds-only decode reads the pixel size,
 * then a power-of-two inSampleSize is derived, and a second decode loads the reduced bitmap.
 * decodeBitmap sizes against a target box through getResizedDimension and findBestSampleSize,
 * while createFromUri caps the total pixel count through computeSampleSize. All helpers sit in the
 * companion object and keep no state between calls.
 */
package com.syronix.lib_correct.util

import android.app.ActivityManager
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.BufferedInputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.InputStream
import kotlin.math.pow

class CorrectImageUtils {
    companion object {
        /**
         * Picks ARGB_8888 (4 bytes per pixel) when the app's memoryClass, in megabytes, is at
         * least 64. It picks RGB_565 (2 bytes, no alpha) when memoryClass is lower or no context
         * is given.
         */
        private fun getDefaultBitmapOptions(appContext: Context?): BitmapFactory.Options {
            val options = BitmapFactory.Options()
            if (appContext != null) {
                val am = appContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                val memoryClass = am.memoryClass
                if (memoryClass >= 64) {
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888
                } else {
                    options.inPreferredConfig = Bitmap.Config.RGB_565
                }
            } else {
                options.inPreferredConfig = Bitmap.Config.RGB_565
            }
            options.inInputShareable = true
            return options
        }

        /**
         * Returns the largest power of two not above the larger shrink ratio, or 1 when the image
         * already fits. For 4000x3000 toward 1000x750 both ratios are 4, so n goes 1, 2, 4 and
         * stops. A ratio of 3.9 stops at 2, leaving the bitmap larger than the target rather than
         * smaller.
         */
        private fun findBestSampleSize(actualWidth: Int, actualHeight: Int, desiredWidth: Int,
                                       desiredHeight: Int): Int {
            val wr = actualWidth.toDouble() / desiredWidth
            val hr = actualHeight.toDouble() / desiredHeight
            val ratio = Math.max(wr, hr)
            var n = 1.0f
            while (2 * n <= ratio) {
                n *= 2f
            }
            return n.toInt()
        }

        /**
         * The first decode only fills outWidth and outHeight. The second uses the sample size, so
         * the bitmap is at least the fitted size and under twice it on the limiting side. A config
         * passed in replaces the memory-based default, and null comes back when the file cannot be
         * decoded.
         */
        fun decodeBitmap(context: Context?, filePath: String?, maxWidth: Int, maxHeight: Int, maxsize: Int,
                         vararg config: Bitmap.Config?): Bitmap? {
            val decodeOptions = getDefaultBitmapOptions(context)
            if (config.size > 0) {
                decodeOptions.inPreferredConfig = config[0]
            }
            decodeOptions.inJustDecodeBounds = true
            BitmapFactory.decodeFile(filePath, decodeOptions)
            val actualWidth: Int = decodeOptions.outWidth
            val actualHeight: Int = decodeOptions.outHeight
            val desiredWidth = getResizedDimension(maxWidth, maxHeight, actualWidth, actualHeight)
            val desiredHeight = getResizedDimension(maxHeight, maxWidth, actualHeight, actualWidth)
            decodeOptions.inJustDecodeBounds = false
            decodeOptions.inSampleSize = findBestSampleSize(actualWidth, actualHeight, desiredWidth, desiredHeight)
            return BitmapFactory.decodeFile(filePath, decodeOptions)
        }

        /**
         * Called once per axis with the arguments swapped. With both limits zero the actual size
         * is kept, and with only the primary limit zero the side is scaled by the secondary
         * limit's ratio. Otherwise the primary limit is cut down when the other side would
         * overflow. For 4000x3000 in 1000x1000 the width stays 1000, and the height call sees 1000
         * times 4/3 = 1333, so it returns 750.
         */
        private fun getResizedDimension(maxPrimary: Int, maxSecondary: Int, actualPrimary: Int,
                                        actualSecondary: Int): Int {
            if (maxPrimary == 0 && maxSecondary == 0) {
                return actualPrimary
            }
            if (maxPrimary == 0) {
                return (actualPrimary * (maxSecondary.toDouble() / actualSecondary)).toInt()
            }
            if (maxSecondary == 0) {
                return maxPrimary
            }
            val ratio = actualSecondary.toDouble() / actualPrimary
            var resized = maxPrimary
            if (resized * ratio > maxSecondary) {
                resized = (maxSecondary / ratio).toInt()
            }
            return resized
        }

        /**
         * Returns null for a null Uri or when opening throws FileNotFoundException; other
         * exceptions reach the caller. Reads go through a 16 KB buffer.
         */
        fun createFromUri(context: Context, contentUri: Uri?, maxResolutionX: Int, maxResolutionY: Int,
                          scaleParam: Float): Bitmap? {
            var bitmap: Bitmap? = null
            if (contentUri == null) {
                return bitmap
            }
            val options: BitmapFactory.Options = BitmapFactory.Options()
            var bis: BufferedInputStream? = null
            try {
                bis = BufferedInputStream(context.contentResolver.openInputStream(contentUri), 16 * 1024)
                options.inSampleSize = computeSampleSize(bis, maxResolutionX, maxResolutionY, scaleParam)
                bis.close()
                // The first stream was consumed while reading the bounds, so open a fresh one for decoding
                bis = BufferedInputStream(context.contentResolver.openInputStream(contentUri), 16 * 1024)
                options.inDither = false
                options.inJustDecodeBounds = false
                bitmap = BitmapFactory.decodeStream(bis, null, options)
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            } finally {
                bis?.close()
            }
            return bitmap
        }

        /**
         * The stream is read for bounds only. A limit of Integer.MAX_VALUE disables sampling.
         * Example: limit 1000x1000x1.0 = 1,000,000 and an image of 3000x2000 = 6,000,000 divide by
         * the square of the sample size to 1,500,000, then 375,000, giving 4.
         */
        private fun computeSampleSize(stream: InputStream?, maxResolutionX: Int, maxResolutionY: Int,
                                      scaleParam: Float): Int {
            val options: BitmapFactory.Options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeStream(stream, null, options)
            // scaleParam scales the pixel budget; e.g. 1920x1080 with 0.5 allows 1,036,800 pixels,
            // with the product truncated to Int.
            val maxNumOfPixels: Int = (maxResolutionX * maxResolutionY * scaleParam).toInt()
            val w: Int = options.outWidth
            val h: Int = options.outHeight
            val totalSize: Long = (w * h).toLong()
            var size = totalSize

            var roundedSize: Int

            if (maxNumOfPixels == Integer.MAX_VALUE) {
                roundedSize = 1
            } else {
                var i = 0
                roundedSize =  1
                // Halve the sample step until the pixel count fits the limit
                while (size > maxNumOfPixels.toLong()){
                    // Each pass doubles the step to 2 to the power i and divides the original
                    // count by its square. The result is therefore the smallest power of two that
                    // brings the count within the limit.
                    i += 1
                    roundedSize = 2.0.pow(i).toInt()
                    size = totalSize / (roundedSize.toLong() * roundedSize)
                }
            }
            return roundedSize
        }

        /**
         * Copies the file's bytes unchanged, so any embedded EXIF data stays in the stored image.
         * Returns null when the file is missing, the insert throws or yields no Uri, or the copy
         * throws; otherwise it returns the new content Uri.
         */
        fun insertImageWithExif(context: Context,
                                imagePath: String,
                                title: String,
                                mineType: String,
                                description: String): Uri?{
            val sourceFile = File(imagePath)
            if (!sourceFile.exists()){
                return null
            }

            val contentValues = ContentValues()
            contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, title)
            contentValues.put(MediaStore.Images.Media.MIME_TYPE, mineType)
            contentValues.put(MediaStore.Images.Media.TITLE, title)
            contentValues.put(MediaStore.Images.Media.DESCRIPTION, description)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                // On Android 10 and later the row goes under Pictures and is marked pending, which
                // hides it from other apps until its bytes are written.
                contentValues.put(MediaStore.Images.Media.IS_PENDING, 1)
            }

            val uri = try {
                context.contentResolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    contentValues
                )
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
            if (uri == null) {
                return null
            }

            try {
                context.contentResolver.openOutputStream(uri)?.use { targetOutputStream ->
                    sourceFile.inputStream().use { sourceInputStream ->
                        sourceInputStream.copyTo(targetOutputStream)
                    }
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    contentValues.put(MediaStore.Images.Media.IS_PENDING, 0)
                    // This update publishes the entry, resending every value put above with
                    // IS_PENDING now 0.
                    context.contentResolver.update(uri, contentValues, null, null)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // A failed copy removes the half-written row; any error from that delete is
                // ignored so null is still returned.
                runCatching { context.contentResolver.delete(uri, null, null) }
                return null
            }
            return uri
        }
    }
}
