/*
 * Prepares the search upload for one cropped question image. work() saves the crop as a JPEG,
 * stamps EXIF time and device data and reads the bytes back. It then works out an AI-tab flag, the
 * bubble location JSON and a fresh request log id. Finally it creates an UploadRequest, stores it
 * on the activity as singleSearchCall and attaches a SubmitCropListener with the same index. On
 * success the listener posts ShowAnswersRunnable to the UI thread, on error it posts
 * RenderEmptyRunnable, and it logs an event in both cases.
 */
package com.baidu.homework.activity.search.newsearchv3.whole

import android.graphics.Bitmap
import android.media.ExifInterface
import android.os.SystemClock
import androidx.constraintlayout.core.parser.StatTextHelper
import app.feedback2.SearchTimeUtil
import app.search.cache2.ImageShareHelper
import app.search.cache2.Md5Helper
import app.stat2.StatisticsLogger
import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.baidu.homework.activity.search.newsearchv3.utils.SearchAbUtils
import com.baidu.homework.activity.search.newsearchv3.utils.SearchCameraHelper
import com.baidu.homework.activity.search.whole.ManyBubble
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.base.ScreenSizeProvider
import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.UploadRequest
import com.baidu.homework.common.net.model.v1.SearchSubmitSingle
import com.baidu.homework.common.photo.core.PhotoImageUtils
import com.baidu.homework.common.utils.Crc64
import com.baidu.homework.common.utils.DirectoryManager
import com.baidu.homework.common.utils.FileUtils
import com.baidu.homework.common.utils.TimeUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.gson.GsonUtils
import com.baidu.homework.common.task.Task
import stats.LoginManager
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import org.json.JSONException
import org.json.JSONObject

class SubmitCropTask(
    val croppedBitmap: Bitmap,
    val activity: NewV2PicManySearchActivity,
    val index: Int
) : Task() {

    /**
     * Both result paths move their UI work onto the UI thread through runOnUiThread, keyed by the
     * crop index.
     */
    class SubmitCropListener(
        val activity: NewV2PicManySearchActivity,
        val index: Int
    ) : UploadRequest.Callback2<SearchSubmitSingle> {

        override fun onSuccess(response: SearchSubmitSingle?) {
            if (PatchProxy.proxy(arrayOf<Any?>(response), this, changeQuickRedirect, false, 8917, arrayOf<Class<*>>(Any::class.java), Void.TYPE).isSupported) {
                return
            }
            // Success passes two PatchProxy checks, one for the Any signature and one for
            // SearchSubmitSingle. A null response neither shows answers nor logs an event.
            if (!PatchProxy.proxy(arrayOf<Any?>(response), this, changeQuickRedirect, false, 8913, arrayOf<Class<*>>(SearchSubmitSingle::class.java), Void.TYPE).isSupported && response != null) {
                activity.runOnUiThread(ShowAnswersRunnable(activity, response, index))
                // qnid is built from index + 1, which makes the logged question number one-based.
                // tids is the JSON of response.answers?.tids, which is null when answers is null.
                StatisticsLogger.logEvent("PS_N29_0_2", "grade", StatTextHelper.c(LoginManager.getInstance().getGradeId()), "mSid", response.sid, "querytype", activity.getQueryType2(), "pid", response.picture.pid, "tids", GsonUtils.toJson(response.answers?.tids), "qnid", StatTextHelper.c(index + 1), "AIrefactoring", "1")
            }
        }

        override fun onError(netError: NetException) {
            if (PatchProxy.proxy(arrayOf<Any?>(netError), this, changeQuickRedirect, false, 8914, arrayOf<Class<*>>(NetException::class.java), Void.TYPE).isSupported) {
                return
            }
            // The error event carries only the grade and the refactoring flag, with no sid or
            // picture id.
            StatisticsLogger.logEvent("PS_N29_0_2", "grade", StatTextHelper.c(LoginManager.getInstance().getGradeId()), "AIrefactoring", "1")
            activity.runOnUiThread(RenderEmptyRunnable(activity, index))
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    override fun work() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 8912, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // Every run writes the same fixed file name in the temp directory, so each new crop
        // overwrites the previous one.
        val file = File(DirectoryManager.getDirectory(DirectoryManager.DirectoryType.TMP), "crop_rect")
        var payload = ByteArray(0)
        try {
            val fileStream = FileOutputStream(file)
            try {
                // The stream is closed in finally, even when compress throws.
                croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 70, fileStream)
            } finally {
                fileStream.close()
            }
            val exif = ExifInterface(file.absolutePath)
            // DateTime is set to the server clock value written as a plain number string.
            exif.setAttribute("DateTime", TimeUtils.getServerTimeMillis().toString())
            PhotoImageUtils.writeDeviceInfo(activity, exif)
            try {
                // A failure to save the EXIF data is ignored, so the bytes are still read back,
                // just without the extra tags.
                exif.saveAttributes()
            } catch (e: IOException) {
            }
            payload = FileUtils.readBytes(file)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // "2" when the first located question has an AI tab.
        var aiTabFlag = "1"
        // Only the first loc info item is checked; a missing result or an empty list keeps the
        // flag at 1.
        val searchResult = activity.searchResult
        if (searchResult != null) {
            val locInfos = searchResult.locInfoItems
            if (locInfos != null && !locInfos.isEmpty()) {
                val item = activity.searchResult?.locInfoItems?.get(0)
                if (item != null && item.hasAiTab == 1) {
                    aiTabFlag = "2"
                }
            }
        }
        // The activity's own sid takes priority, with the search result's sid as the fallback;
        // both can be null.
        val wholeSearchSid = activity.sid ?: activity.searchResult?.sid
        val position = activity.currentPosition
        val bubbles = activity.bubbles
        // PatchProxy may return the bubble info string directly; otherwise the string is built
        // locally below.
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(wholeSearchSid, position, bubbles), null, ImageShareHelper.changeQuickRedirect, true, 9532, arrayOf<Class<*>>(String::class.java, java.lang.Integer.TYPE, List::class.java), String::class.java)
        val bubbleInfo: String?
        if (proxyResult.isSupported) {
            bubbleInfo = proxyResult.result as String?
        } else {
            val jsonObject = JSONObject()
            try {
                jsonObject.put("wholeSearchSid", wholeSearchSid)
                jsonObject.put("index", position)
                // loc is added only when position points at an existing bubble; bounds of (10, 20,
                // 110, 220) give "10@20@110@220". With position 3 and two bubbles, the JSON holds
                // only wholeSearchSid and index. A JSONException stops adding fields, but the
                // partial object is still used.
                if (bubbles != null && position < bubbles.size) {
                    val rect = (bubbles[position] as ManyBubble).bounds
                    jsonObject.put("loc", "${rect.left}@${rect.top}@${rect.right}@${rect.bottom}")
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            bubbleInfo = jsonObject.toString()
        }
        // requestLogId is a class-level field, so each new submission overwrites it for all
        // instances. It is the Crc64 of the cuid joined with elapsedRealtime.
        NewV2PicManySearchActivity.requestLogId = Crc64.checksum(BaseApplication.getCuid() + SystemClock.elapsedRealtime())
        val pair = ScreenSizeProvider.getScreenSize()
        // The search-window flag is 1 inside SearchTimeUtil's window and 0 outside it. The two
        // entries of the screen size pair are passed as strings.
        val input = SearchSubmitSingle.Input.buildInput(activity.cameraSource, NewV2PicManySearchActivity.requestLogId, 0, 0, Md5Helper.md5Of(payload), "", bubbleInfo, if (SearchTimeUtil.isWithinSearchWindow()) 1 else 0, 0, 3, 0, SearchCameraHelper.getUgcQuestionJson(), SearchCameraHelper.getFirstCameraInfo(), "", GradeHelper.getCurrentGrade(), activity.sessionId, "1", aiTabFlag, pair.first as String?, pair.second as String?, activity.bookTid, SearchAbUtils.buildAbJson("single"), "")
        val uploadRequest = UploadRequest<SearchSubmitSingle>(activity.applicationContext, input, payload)
        // The request is stored on the activity as singleSearchCall before its callback is
        // attached.
        activity.singleSearchCall = uploadRequest
        uploadRequest.setCallback(SubmitCropListener(activity, index))
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
