/*
 * Opens search screens. It builds the camera photo-search intent, starts handwriting search from
 * image bytes or a file, and gates camera search on the resolved grade. Referers travel as a small
 * JSON object built by buildRefererJson and read back by parseReferer.
 */
package com.baidu.homework.activity.search.camera

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import com.baidu.homework.activity.papers.paper_list.GradeUtils
import com.baidu.homework.common.camera2.CameraLauncher
import com.baidu.homework.common.ui.dialog.DialogUtils
import com.baidu.homework.common.utils.BitmapUtils2
import com.homework.handwriting.HandwritingSearchActivity
import com.dradenor.camera.entity.PhotoId
import org.json.JSONObject
import java.io.File

/**
 * 搜题启动器，支持拍搜与手写搜题能力
 */
object SearchLauncher {

    @JvmStatic
    fun isCameraSupported(): Boolean {
        // Grades 11 through 16 pass, for example 16, while 17 passes only if it is a special code.
        val grade = GradeUtils.resolveGrade()
        return grade in 11..16 || GradeUtils.isSpecialCode(grade)
    }

    /**
     * 构造拍搜Intent
     */
    fun buildSearchIntent(context: Context?, referer: String?, searchModes: IntArray?): Intent? {
        if (context == null) return null
        val builder = CameraLauncher.createCameraBuilder(context)
        // A null or empty mode array falls back to the single mode 6.
        if (searchModes != null && searchModes.isNotEmpty()) {
            builder.searchModes(*searchModes)
        } else {
            builder.searchModes(6)
        }
        builder
            .photoId(PhotoId.ASK)
            .searchType(6)
            .unvarnishedJson(buildRefererJson(referer))
        return builder.build()
    }

    fun startHandwritingSearch(
        context: Context?,
        bitmapData: ByteArray?,
        linkType: Int,
        disableScore: Boolean,
        searchModes: IntArray?,
        referer: String?
    ) {
        // The intent is built even with a null context but is started only when context is
        // non-null. A null referer becomes empty text.
        val handwritingIntent = HandwritingSearchActivity.createIntent(
            context,
            bitmapData,
            linkType,
            disableScore,
            referer.orEmpty(),
            searchModes
        )
        context?.startActivity(handwritingIntent)
    }

    fun searchFromFile(context: Context?, referer: String, pid: String, path: String) {
        val imageFile = File(path)
        // The context is cast to Activity?, so it must be an Activity or null.
        if (imageFile.exists()) {
            startHandwritingWithBitmap(context as Activity?, imageFile, referer, pid)
        } else {
            DialogUtils.showToast("")
        }
    }

    private fun startHandwritingWithBitmap(
        context: Activity?,
        imageFile: File?,
        referer: String,
        pid: String
    ) {
        // Nothing happens if the file has vanished or cannot be decoded. The bitmap is compressed
        // at quality 100 even when context is null.
        if (imageFile != null && imageFile.exists()) {
            val bitmap = BitmapFactory.decodeFile(imageFile.absolutePath)
            if (bitmap != null) {
                val bitmapData = BitmapUtils2.compressToBytes(bitmap, 100)
                if (context != null) {
                    context.startActivity(
                        HandwritingSearchActivity.createIntent(
                            context,
                            bitmapData,
                            referer,
                            pid
                        )
                    )
                }
            }
        }
    }

    @JvmStatic
    fun buildRefererJson(referer: String?): String {
        if (referer == null) return ""
        return try {
            val json = JSONObject()
            json.put("referer", referer)
            json.toString()
        } catch (e: Exception) {
            ""
        }
    }

    @JvmStatic
    fun parseReferer(refererJson: String): String {
        // Returns empty text for malformed JSON, and through optString when the referer key is
        // absent.
        return try {
            val json = JSONObject(refererJson)
            json.optString("referer")
        } catch (e: Exception) {
            ""
        }
    }

    fun getSearchType(): Int {
        return 20
    }
}
