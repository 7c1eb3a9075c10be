package com.dradenor.camera.util

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.dradenor.camera.enter.CameraDelegateManager
import java.io.ByteArrayOutputStream

/**
 * Holds the picture of the current AI search: loadAndCompress decodes the photo at a path, scaled
 * down to the config's single-search width, and keeps the bitmap and its JPEG bytes for the upload.
 * initCrop starts that work on the AI thread while the crop screen opens; refresh drops the
 * current picture, release also stops the thread.
 */
object SearchAIHelper {

    private val aiThread: SearchAIHandlerThread by lazy { initLazyValue() }

    /** Paths handed to initCrop whose picture is not loaded yet. */
    private val pendingPaths: MutableList<String> by lazy { initLazyState() }

    @Volatile
    private var imageByte: ByteArray? = null

    @Volatile
    private var currentBitmap: Bitmap? = null

    /** Counts refresh calls, so a load begun before one is dropped; guarded by pendingPaths. */
    private var generation = 0

    @JvmStatic
    fun initLazyValue(): SearchAIHandlerThread = SearchAIHandlerThread()

    @JvmStatic
    fun initLazyState(): MutableList<String> = ArrayList()

    @JvmStatic
    fun getImageByte(): ByteArray? = imageByte

    @JvmStatic
    fun getCurrentBitmap(): Bitmap? = currentBitmap

    /** Starts the AI thread ahead of the first search. */
    @JvmStatic
    fun preload() {
        if (aiThread.checkMsgHandler == null) {
            aiThread.initAIThread("search_ai")
        }
    }

    /** Drops the picture of the last search, so the next one starts empty. */
    @JvmStatic
    fun refresh() {
        synchronized(pendingPaths) {
            pendingPaths.clear()
            generation++
        }
        imageByte = null
        currentBitmap = null
    }

    /** Drops the picture and stops the AI thread. */
    @JvmStatic
    fun release() {
        refresh()
        aiThread.quitHandlerThread()
    }

    /**
     * Loads the picture at imagePath on the AI thread while the crop screen opens.
     */
    @JvmStatic
    fun initCrop(activity: Activity, imagePath: String?, cameraOrientation: Int, searchType: Int, extra: String, time: Long) {
        if (imagePath.isNullOrEmpty()) {
            return
        }
        refresh()
        preload()
        synchronized(pendingPaths) { pendingPaths.add(imagePath) }
        val context = activity.applicationContext
        aiThread.checkMsgHandler?.post {
            val stillPending = synchronized(pendingPaths) { pendingPaths.remove(imagePath) }
            if (stillPending) {
                syncLoadBitmap(context, imagePath)
            }
        }
    }

    /**
     * Decodes the picture at imgPath on the calling thread, scaled so its longer side is at most the
     * config's singleMaxWidth, and keeps it with its JPEG bytes at singleQuality.
     */
    @JvmStatic
    fun syncLoadBitmap(context: Context?, imgPath: String?) {
        if (imgPath.isNullOrEmpty()) {
            return
        }
        val startGeneration = synchronized(pendingPaths) { generation }
        val config = CameraDelegateManager.getInstance().configDelegate
        val maxSide = config.getSingleMaxWidth()
        val bounds = BitmapFactory.Options()
        bounds.inJustDecodeBounds = true
        BitmapFactory.decodeFile(imgPath, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return
        }
        var sampleSize = 1
        while (maxSide > 0 && maxOf(bounds.outWidth, bounds.outHeight) / (sampleSize * 2) >= maxSide) {
            sampleSize *= 2
        }
        val options = BitmapFactory.Options()
        options.inSampleSize = sampleSize
        var bitmap = BitmapFactory.decodeFile(imgPath, options) ?: return
        val longer = maxOf(bitmap.width, bitmap.height)
        if (maxSide in 1 until longer) {
            val scale = maxSide.toFloat() / longer
            bitmap = Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt().coerceAtLeast(1),
                    (bitmap.height * scale).toInt().coerceAtLeast(1), true)
        }
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, config.getSingleQuality(), out)
        val bytes = out.toByteArray()
        synchronized(pendingPaths) {
            if (startGeneration == generation) {
                currentBitmap = bitmap
                imageByte = bytes
            }
        }
    }
}
