/*
 * Handles the page action app_bfyd_downRopeVideo by saving a video to the system album once
 * storage permission is granted. It prefers a cached tmp file named by localId and otherwise hands
 * video_url to DownloadUtil.download2Album. Nothing is sent back through returnCallback.
 */
package com.dradenor.jump.action

import android.app.Activity
import androidx.activity.ComponentActivity
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.HybridWebView
import com.baidu.homework.common.utils.DirectoryManager
import com.dradenor.annotation.FeAction
import com.dradenor.jump.utils.DownloadUtil
import org.json.JSONObject
import java.io.File

@FeAction(name = "app_bfyd_downRopeVideo")
class DownLoadVideoAction : WebAction() {

    override fun onAction(activity: Activity?, params: JSONObject?, returnCallback: HybridWebView.JsCallback) {
        if (activity == null || params == null) return
        try {
            // 前置申请存储权限
            if (activity is ComponentActivity) {
                // All reading of params happens inside the permission callback, so nothing is
                // saved until DownloadUtil invokes it, and a host that is not a ComponentActivity
                // skips the whole request.
                DownloadUtil.requestStoragePermission(activity) {
                    val localId = params.optString("localId", "")
                    val videoUrl = params.optString("video_url", "")

                    if (localId.isNotBlank()) {
                        val tmpDir = DirectoryManager.getDirectory(DirectoryManager.DirectoryType.TMP)
                        val localVideo = File(tmpDir, "$localId.mp4")
                        // Both checks must pass. The canonical path must stay under tmp, so a
                        // localId of "../a" resolves outside and is rejected, and the file must
                        // pass DownloadUtil.isValidFile; otherwise the URL route below is taken.
                        if (isInDirectory(tmpDir, localVideo) && DownloadUtil.isValidFile(localVideo)) {
                            // 从文件保存到系统相册
                            DownloadUtil.copyFileToSystemAlbum(
                                localVideo,
                                activity
                            ) {
                                // The lambda handed to the copy call routes to the same URL
                                // download used by the other branches.
                                DownloadUtil.download2Album(activity, videoUrl)
                            }
                        } else {
                            //本地视频不存在，使用参数中的url下载
                            DownloadUtil.download2Album(activity, videoUrl)
                        }
                    } else {
                        //使用参数中的url下载
                        DownloadUtil.download2Album(activity, videoUrl)
                    }
                }
            }
        } catch (e: Exception) {
            // Failures are only printed, and the page gets no reply.
            e.printStackTrace()
        }
    }

    private fun isInDirectory(dir: File?, file: File): Boolean {
        val base = (dir ?: File("")).canonicalPath
        // canonicalPath resolves ".." and links first. The trailing separator keeps a sibling such
        // as tmp2/x.mp4 from matching a base of tmp by plain prefix.
        val basePath = if (base.endsWith(File.separator)) base else base + File.separator
        return file.canonicalPath.startsWith(basePath)
    }
}
