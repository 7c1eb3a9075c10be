package com.dradenor.jump.action

import android.app.Activity
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.HybridWebView
import com.baidu.homework.common.utils.DirectoryManager
import com.dradenor.annotation.FeAction
import org.json.JSONObject
import java.io.File

@FeAction(name = "zyb_getLocalFile")
class GetLocalFileAction : WebAction() {

    override fun onAction(activity: Activity?, params: JSONObject?, returnCallback: HybridWebView.JsCallback) {
        if (activity == null) return
        try {
            // With null params the safe call yields the string "null", which is not blank, so the
            // lookup runs for null.jpg and null.mp4.
            val localId = params?.get("localId").toString()
            if(localId.isNotBlank()){
                val result = JSONObject()
                val tmpDir = DirectoryManager.getDirectory(DirectoryManager.DirectoryType.TMP)
                val localDir = File(tmpDir, "sportRecord")
                val localImg = File(localDir, "$localId.jpg")
                val localVideo = File(localDir, "$localId.mp4")
                result.put("pic_url", if (isInDirectory(localDir, localImg) && isValidFile(localImg)) "zybfile://$localImg" else "")
                result.put("video_url", if (isInDirectory(localDir, localVideo) && isValidFile(localVideo)) "zybfile://$localVideo" else "")
                returnCallback.call(result)
            }else{
                val result = JSONObject()
                result.put("pic_url", "")
                result.put("video_url", "")
                returnCallback.call(result)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun isValidFile(file: File?): Boolean {
        // Zero-length files count as missing, so an empty capture also maps to "".
        return file != null && file.exists() && file.length() > 0
    }

    private fun isInDirectory(dir: File, file: File): Boolean {
        val base = dir.canonicalPath
        val basePath = if (base.endsWith(File.separator)) base else base + File.separator
        return file.canonicalPath.startsWith(basePath)
    }

}
