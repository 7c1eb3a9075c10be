/*
 * Lets a hybrid page pick images for a comment, then uploads them and returns their URLs. It asks
 * for storage permission, opens the picker with the page's limit, and registers a result listener
 * under the same request code. On a successful pick, it first pushes the selected count to the
 * hosting web view's onSelectPic, then uploads the items in the host's lifecycle scope. It answers
 * the callback with the URL list, or with an empty list when the pick was not OK or the upload
 * threw. uploadJob holds the coroutine started for the latest pick.
 */
package com.baidu.homework.activity.web.actions.plugin

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.baidu.homework.activity.index.IndexActivity
import com.baidu.homework.activity.newhomepage.d_home.publish.UgcContentUploadUtils
import com.baidu.homework.activity.web.ZybWebActivity
import com.baidu.homework.base.ResultCallback
import com.zhihu.matisse.internal.entity.Item
import com.syronix.action.model.HYZybxd_openCommentAlbumModel
import com.syronix.homework.video.clip.ui.activity.ShortVideoActivity
import com.syronix.homework.video.clip.ui.fragment.ShortVideoTabFragment
import com.syronix.hybrid.plugin.call.PluginCall
import com.dradenor.activity.result.ActivityResult
import com.dradenor.activity.result.ActivityResultManager
import com.dradenor.activity.result.IActivityResultCallback
import bitmaps.MatisseLauncher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject
import app.permission3.StoragePermissionRequest

class ZybxdPluginOpenCommentAlbumAction {

    /**
     * Reassigned on every successful pick. It stays null when the activity is not a
     * LifecycleOwner; then no upload runs and the callback is never answered.
     */
    var uploadJob: Job? = null
    companion object {

        private const val TAG = "ZybxdPluginOpenCommentAlbumAction"

        /**
         * The picker launch and the result registration must share this value, and
         * onActivityResult checks it again before reading data.
         */
        private const val OPEN_GALLERY_REQUEST_CODE = 100010
        private const val MAX_IMAGE_SELECT_SIZE = 3
    }

    /**
     * Entry point from the page. If the permission is denied, nothing opens and the callback is
     * never answered.
     */
    fun onPluginAction(
        call: PluginCall,
        param: HYZybxd_openCommentAlbumModel.Param,
        callback: ResultCallback<HYZybxd_openCommentAlbumModel.Result>,
    ) {
        StoragePermissionRequest(call.activity)
            .requestPermission { isGranted: Boolean ->
                if (isGranted) {
                    grantedPermissionProceed(call, callback, param)
                }
            }
    }

    private fun grantedPermissionProceed(
        call: PluginCall,
        callback: ResultCallback<HYZybxd_openCommentAlbumModel.Result>?,
        param: HYZybxd_openCommentAlbumModel.Param,
    ) {
        // The page decides the selection limit. The final flag is true only when fromComment is
        // exactly 1; any other value, including 0 or 2, passes false.
        MatisseLauncher.launchWithMaxImages(
            call.activity,
            param.maxCount,
            OPEN_GALLERY_REQUEST_CODE,
            param.fromComment == 1
        )
        // The listener is keyed by activity and request code, so only the picker result launched
        // above reaches it.
        ActivityResultManager.getInstance().register(
            call.activity,
            OPEN_GALLERY_REQUEST_CODE,
            object : IActivityResultCallback {
                override fun onRequestCodeGet(requestCode: Int) {

                }

                override fun onActivityResult(result: ActivityResult) {
                    // If any of the three checks fails, the else branch answers with an empty URL
                    // list. An OK result with a missing or empty selection answers nothing.
                    if (OPEN_GALLERY_REQUEST_CODE == result.requestCode
                        && result.resultCode == Activity.RESULT_OK
                        && result.data != null
                    ) {
                        val data = result.data
                        val selectedPath = data?.getParcelableArrayListExtra<Item>("extra_result_selection")

                        // 处理选择的图片路径
                        if (selectedPath != null && !selectedPath.isEmpty()) {
                            // Only the count goes to the page, for example three picked items
                            // produce {"count":3}.
                            val json = JSONObject()
                            json.put("count", selectedPath.size)
                            val jsonStr = json.toString()
                            if (call.activity is ZybWebActivity) {
                                val zybWebActivity = call.activity as ZybWebActivity
                                // The script only calls onSelectPic when the page defines it. The
                                // trailing void(0) makes the javascript: URL evaluate to
                                // undefined, so the loaded page is not replaced.
                                zybWebActivity.webView.loadUrl(
                                    "javascript:" + "if(window&&window.onSelectPic){window.onSelectPic("
                                            + jsonStr + ")}" + "void(0);"
                                )
                            } else if (call.activity is ShortVideoActivity) {
                                // In the short video screen the comment dialog's web view gets the
                                // script; if that web view is null, the count is skipped but the
                                // upload still runs.
                                val videoActivity = call.activity as ShortVideoActivity
                                videoActivity.getCommentDialogWebView()?.loadUrl(
                                    "javascript:" + "if(window&&window.onSelectPic){window.onSelectPic("
                                            + jsonStr + ")}" + "void(0);"
                                )
                            } else if (call.activity is IndexActivity) {
                                val indexAct = call.activity as IndexActivity
                                // Only tab index 4 is handled, and the fragment found by that
                                // tab's tag must be a ShortVideoTabFragment; otherwise the page
                                // gets no count.
                                if (indexAct.currentTab == 4) {
                                    val fragment: Fragment? =
                                        indexAct.supportFragmentManager.findFragmentByTag(
                                            IndexActivity.getTabTag(4)
                                        )
                                    if (fragment is ShortVideoTabFragment) {
                                        fragment.getCommentDialogWebView()
                                            ?.loadUrl(
                                                "javascript:if(window&&window.onSelectPic){" +
                                                        "window.onSelectPic(" + jsonStr + ")}" +
                                                        "void(0);"
                                            )
                                    }
                                }
                            }

                            val activity = call.activity
                            val owner: LifecycleOwner? = activity as? LifecycleOwner
                            // Tying the upload to the host's lifecycle scope stops it when the
                            // host is destroyed, so no callback follows in that case.
                            uploadJob = owner?.lifecycleScope?.launch {
                                // 调用 runCatching 包装的挂起函数
                                val result = runCatching {
                                    UgcContentUploadUtils.uploadFiles(call.activity, selectedPath)
                                }
                                result.onSuccess { imageUrls ->
                                    if (callback != null) {
                                        val result = HYZybxd_openCommentAlbumModel.Result()
                                        result.urlList = imageUrls
                                        callback.callback(result)
                                    }
                                }
                                // After a thrown upload, the page gets the same empty list as a
                                // cancelled pick.
                                if (result.exceptionOrNull() != null) {
                                    uploadJob?.cancel()
                                    if (callback != null) {
                                        val result = HYZybxd_openCommentAlbumModel.Result()
                                        result.urlList = emptyList()
                                        callback.callback(result)
                                    }
                                }
                            }
                        }
                    } else {
                        if (callback != null) {
                            val result = HYZybxd_openCommentAlbumModel.Result()
                            result.urlList = emptyList()
                            callback.callback(result)
                        }
                    }
                }
            })
    }
}
