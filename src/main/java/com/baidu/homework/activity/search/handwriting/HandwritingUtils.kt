/*
 * Starts the handwriting search screen from fresh image bytes, from a saved history image, or
 * through the search camera. It also packs and unpacks the referer as a one-field JSON object.
 * buildReferer and getReferer reverse each other for non-null referers, and the camera intent
 * carries buildReferer's output as its unvarnished JSON. isHandwriting decides from the current
 * grade alone. Every function first offers its arguments to PatchProxy and returns the redirect's
 * result when it reports itself supported.
 */
package com.baidu.homework.activity.search.handwriting

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import com.baidu.homework.activity.papers.paper_list.PaperListHelper
import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.baidu.homework.common.camerasdk.SearchCameraEnterUtil
import com.baidu.homework.common.ui.dialog.DialogUtil
import com.baidu.homework.common.utils.BitmapDecodeUtil
import com.homework.handwriting.HandwritingSearchActivity
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.camera.entity.PhotoId
import java.io.File
import org.json.JSONObject

object HandwritingUtils {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    private fun launchWordResult(activity: Activity?, imgFile: File?, sid: String, pid: String) {
        // Nothing happens when the file is null or missing. A file that BitmapFactory cannot
        // decode, or a null activity, is also silently ignored.
        if (!PatchProxy.proxy(arrayOf<Any?>(activity, imgFile, sid, pid), this, HandwritingUtils.changeQuickRedirect, false, 8696, arrayOf<Class<*>>(Activity::class.java, File::class.java, String::class.java, String::class.java), Void.TYPE).isSupported && imgFile != null && imgFile.exists()) {
            val decodeFile = BitmapFactory.decodeFile(imgFile.absolutePath)
            if (decodeFile != null && activity != null) {
                // The decoded bitmap is re-encoded to bytes through BitmapDecodeUtil before being
                // put into the intent, together with sid and pid.
                activity.startActivity(HandwritingSearchActivity.createIntent(activity, BitmapDecodeUtil.compressToBytes(decodeFile, 100), sid, pid))
            }
        }
    }

    /**
     * A constant getter with no PatchProxy check; it always returns 20.
     */
    val searchTypeHandwriting: Int
        get() = 20 // 手写的搜题类型

    @JvmStatic
    fun buildReferer(referer: String?): String {
        val result = PatchProxy.proxy(arrayOf<Any?>(referer), null, changeQuickRedirect, true, 8697, arrayOf<Class<*>>(String::class.java), String::class.java)
        // Example: "home" becomes {"referer":"home"}. Null gives an empty string, and if building
        // the JSON throws, the literal "camera" is returned instead.
        if (result.isSupported) {
            return result.result as String
        } else if (referer == null) {
            return ""
        } else {
            return try {
                val jSONObject = JSONObject()
                jSONObject.put("referer", referer)
                jSONObject.toString()
            } catch (e: Exception) {
                "camera"
            }
        }
    }

    fun getHandwritingForCameraIntent(context: Context?, referer: String?, searchModes: IntArray?): Intent? {
        val result = PatchProxy.proxy(arrayOf<Any?>(context, referer, searchModes), this, changeQuickRedirect, false, 8693, arrayOf<Class<*>>(Context::class.java, String::class.java, IntArray::class.java), Intent::class.java)
        if (result.isSupported) {
            return result.result as Intent?
        } else if (context != null) {
            val createSearchCameraIntentBuilder = SearchCameraEnterUtil.createSearchCameraIntentBuilder(context)
            if (searchModes != null) {
                // Caller-supplied modes are used only when non-empty. Null or empty arrays fall
                // through to the single mode 6 below. Both paths set the same photoId, searchType
                // 6 and referer JSON.
                if (!(searchModes.size == 0)) {
                    createSearchCameraIntentBuilder.searchModes(*searchModes)
                    createSearchCameraIntentBuilder.photoId(PhotoId.ASK).searchType(6).unvarnishedJson(buildReferer(referer))
                    return createSearchCameraIntentBuilder.build()
                }
            }
            createSearchCameraIntentBuilder.searchModes(6)
            createSearchCameraIntentBuilder.photoId(PhotoId.ASK).searchType(6).unvarnishedJson(buildReferer(referer))
            return createSearchCameraIntentBuilder.build()
        } else {
            return null
        }
    }

    @JvmStatic
    fun getReferer(json: String): String {
        val result = PatchProxy.proxy(arrayOf<Any?>(json), null, changeQuickRedirect, true, 8698, arrayOf<Class<*>>(String::class.java), String::class.java)
        if (result.isSupported) {
            return result.result as String
        } else {
            // optString yields an empty string when the key is absent. Unparseable input is
            // caught, so buildReferer(null), which is an empty string, round-trips to an empty
            // string.
            return try {
                JSONObject(json).optString("referer")
            } catch (e: Exception) {
                ""
            }
        }
    }

    @JvmStatic
    fun isHandwriting(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), null, changeQuickRedirect, true, 8692, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Boolean
        } else {
            val category = GradeHelper.getCurrentGrade()
            // Grades 11 through 16 inclusive always count as handwriting. Example: grade 12
            // returns true directly, while grade 5 or 20 is decided by
            // PaperListHelper.isHandwritingCategory.
            return if (category < 11 || category > 16) {
                PaperListHelper.isHandwritingCategory(category)
            } else {
                true
            }
        }
    }

    fun startHandwritingActivity(context: Context?, imgData: ByteArray?, isCamera: Int, isGuide: Boolean, searchModes: IntArray?, referer: String?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(context, imgData, Integer.valueOf(isCamera), java.lang.Byte.valueOf(if (isGuide) 1.toByte() else 0.toByte()), searchModes, referer), this, changeQuickRedirect, false, 8694, arrayOf<Class<*>>(Context::class.java, ByteArray::class.java, Integer.TYPE, java.lang.Boolean.TYPE, IntArray::class.java, String::class.java), Void.TYPE).isSupported) {
            // A null referer is passed as an empty string. The intent is built even when context
            // is null, but it is started only for a non-null context.
            val createIntent = HandwritingSearchActivity.createIntent(context, imgData, isCamera, isGuide, referer ?: "", searchModes)
            if (context != null) {
                context.startActivity(createIntent)
            }
        }
    }

    fun startHistoryHandwritingActivity(context: Context?, sid: String, pid: String, path: String) {
        if (!PatchProxy.proxy(arrayOf<Any?>(context, sid, pid, path), this, changeQuickRedirect, false, 8695, arrayOf<Class<*>>(Context::class.java, String::class.java, String::class.java, String::class.java), Void.TYPE).isSupported) {
            val file = File(path)
            // An existing file goes through launchWordResult with the context cast to Activity. A
            // missing path shows a toast and starts nothing.
            if (file.exists()) {
                launchWordResult(context as Activity?, file, sid, pid)
            } else {
                DialogUtil.showToast("加载失败，请稍后重试！")
            }
        }
    }
}
