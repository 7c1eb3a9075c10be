/*
 * Saves a snapshot of a web page to the device gallery and reports the outcome to the page as
 * {"success": 1} or {"success": 0}. The page's "url" is loaded and captured into a new file in the
 * image directory, and the capture result goes to onSaveResult. Only a zero result continues: the
 * optional exif comment is written into the file, the image is copied to the gallery and a media
 * scan is requested. Missing params or callback give an immediate failure reply.
 */
package com.baidu.homework.activity.web.actions

import android.app.Activity
import android.content.Intent
import com.baidu.homework.activity.search.newsearchv3.utils.ImageSaver
import com.baidu.homework.base.AppContext
import com.baidu.homework.common.ui.widget.HybridWebView.JsCallback
import com.baidu.homework.common.utils.DeviceUtil
import com.baidu.homework.common.utils.DirectoryManager
import com.dradenor.annotation.FeAction
import com.baidu.homework.common.task.TaskExecutor
import app.webshare.ExifWriter
import app.webshare.WebViewHelper
import org.json.JSONException
import org.json.JSONObject
import java.io.File

@FeAction(name = "app_zyb_saveWebviewSnapshot")
class WebUrlSaveImageAction(): WebAction() {
    override fun onAction(activity: Activity, params: JSONObject?, returnCallback: JsCallback?) {
        if (params != null && returnCallback != null) {
            // getString needs "url"; unlike optString, it throws when the key is absent.
            val imageUrl = params.getString("url")
            val aiExif = params.optString("exif")
            val directory = DirectoryManager.getDirectory(DirectoryManager.DirectoryType.IMAGE)
            // Each snapshot gets a new file name: "zyb_" plus DeviceUtil.createFileName().
            val saveFile = File(directory, "zyb_" + DeviceUtil.createFileName())
            // The lambda keeps the callback, target file and exif text so the capture result can
            // be handled once it arrives.
            WebViewHelper.loadAndCapture(activity, imageUrl, saveFile) { result -> onSaveResult(returnCallback, saveFile, aiExif, result) }
        } else {
            try {
                returnCallback?.call(JSONObject().put("success", 0))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        /** The capture result (also through SaveImageCallback): 0 goes on to the gallery. */
        @JvmStatic
        fun onSaveResult(returnCallback: JsCallback, saveFile: File, aiExif: String?, result: Int?) {
            // 仅结果为0时继续保存到相册
            if (result == null || result != 0) {
                try {
                    returnCallback.call(JSONObject().put("success", 0))
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                return
            }

            // work's Boolean is handed to post, which turns it into the page's success flag.
            TaskExecutor.execute(object : TaskExecutor.TaskCallback<Boolean>() {
                public override fun work(): Boolean {
                    // An exception from the exif write or the gallery save makes work return
                    // false, so the page gets success 0.
                    try {
                        //写入exif信息
                        ExifWriter.writeCommentIfExists(saveFile, aiExif)
                        val uri =
                            ImageSaver.saveImageToGallery(
                                AppContext.application,
                                saveFile.path,
                                saveFile.name
                            )
                        // The scan broadcast is sent only when the gallery save returns a uri. A
                        // null uri still counts as success.
                        if (uri != null) {
                            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                            intent.data = uri
                            AppContext.application.sendBroadcast(intent)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return false
                    }
                    return true
                }

                public override fun post(aBoolean: Boolean) {
                    try {
                        if (aBoolean) {
                            returnCallback.call(JSONObject().put("success", 1))
                        }
                        else {
                            returnCallback.call(JSONObject().put("success", 0))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
        }
    }
}
