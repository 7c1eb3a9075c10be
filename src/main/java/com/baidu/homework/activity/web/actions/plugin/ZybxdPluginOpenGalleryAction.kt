package com.baidu.homework.activity.web.actions.plugin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.baidu.homework.R
import com.baidu.homework.activity.newhomepage.d_home.publish.UgcContentUploadUtils
import com.baidu.homework.base.ResultCallback
import com.baidu.homework.mall.util.MatisseFileProvider
import com.zhihu.matisse.community.CommunityMatisseActivity
import com.zhihu.matisse.ui.MatisseActivity
import com.syronix.action.model.HYZybxd_openGalleryModel
import com.syronix.hybrid.plugin.call.PluginCall
import com.dradenor.activity.result.ActivityResult
import com.dradenor.activity.result.ActivityResultManager
import com.dradenor.activity.result.IActivityResultCallback
import app.image3.ImageLoaderImpl
import app.provider.AuthorityInfo
import app.provider.SelectionSpec
import picker.MatisseUtil
import picker.MimeType
import java.util.EnumSet
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import app.permission3.StoragePermissionRequest
import ui.ToastUtil

class ZybxdPluginOpenGalleryAction {

    companion object {
        /**
         * Request code used both to launch the picker and to filter the result in the registered
         * listener, so the two uses must stay equal.
         */
        private const val OPEN_GALLERY_REQUEST_CODE = 100001

        private const val CAPTURE_PHOTO_NAME = "zybxd_gallery_photo_%d.%s"

        private const val CAPTURE_VIDEO_NAME = "zybxd_gallery_video_%d.%s"

        /**
         * Used when the caller passes no image limit or one of zero or below; for example, a null
         * maxImageSelectable becomes 0 and then 18, while 5 stays 5.
         */
        private const val MAX_IMAGE_SELECT_SIZE = 18 // 图片至多18张

        private const val MAX_VIDEO_SELECT_SIZE = 1 // 视频目前只能有一个

        private const val TAG = "ZybxdPluginOpenGalleryAction"

        /**
         * Threshold in megabytes, checked against each ResourceBean's sizeM with >=, so a file of
         * exactly 100 already fails the whole batch.
         */
        private const val FILE_UPLOAD_MAX_SIZE_M = 100 // 上传文件的最大尺寸 100M

        /**
         * Any supportResourceType other than 1 or 2 maps to this value, which makes the picker
         * offer every MimeType.
         */
        private const val BOTH_IMAGE_VIDEO_TYPE = 0
    }

    /**
     * Only this exception's message reaches the user as a toast; any other failure gets the
     * generic retry text.
     */
    class GalleryException(message: String) : Exception(message)

    /**
     * A single lazily created instance, so the success, failure and cancel paths all dismiss the
     * same waiting dialog.
     */
    private val dialogUtil by lazy { ToastUtil() }

    /**
     * Holds the coroutine from the latest uriUpload, so the waiting dialog's action can cancel it;
     * each new upload overwrites it.
     */
    private var uploadJob: Job? = null

    /**
     * Normalizes the limits and resource type, then asks for storage permission. The picker opens
     * only when every permission is granted; otherwise the shown code never invokes callback.
     */
    fun onPluginAction(
        call: PluginCall,
        params: HYZybxd_openGalleryModel.Param?,
        callback: ResultCallback<HYZybxd_openGalleryModel.Result>?
    ) {
        val maxImage = params?.maxImageSelectable ?: 0
        val maxImageRequest = if (maxImage <= 0) MAX_IMAGE_SELECT_SIZE else maxImage

        val maxVideo = params?.maxVideoSelectable ?: 0
        val maxVideoRequest = if (maxVideo <= 0) MAX_VIDEO_SELECT_SIZE else maxVideo

        val resourceType = when (params?.supportResourceType) {
            1 -> 1 // image
            2 -> 2 // video
            else -> BOTH_IMAGE_VIDEO_TYPE
        }

        StoragePermissionRequest(call.activity).requestPermission { allGranted ->
            if (allGranted) {
                grantedPermissionProceed(
                    call,
                    callback,
                    maxImageRequest,
                    maxVideoRequest,
                    resourceType
                )
            }
        }
    }

    /**
     * Starts the picker first and then registers the result listener under the same request code.
     * The result arrives later, after this method has returned.
     */
    private fun grantedPermissionProceed(
        plugin: PluginCall,
        callback: ResultCallback<HYZybxd_openGalleryModel.Result>?,
        maxImageRequest: Int,
        maxVideoRequest: Int,
        resourceType: Int
    ) {
        // 打开相册选择文件
        openGallery(plugin.activity, maxImageRequest, maxVideoRequest, resourceType)

        ActivityResultManager.getInstance()
            .register(plugin.activity, OPEN_GALLERY_REQUEST_CODE, object : IActivityResultCallback {
                override fun onRequestCodeGet(code: Int) {

                }

                override fun onActivityResult(result: ActivityResult) {
                    // A wrong request code, a non-OK result or missing data still answers the
                    // caller with an empty urlList instead of leaving it without a reply.
                    if (OPEN_GALLERY_REQUEST_CODE != result.requestCode || Activity.RESULT_OK != result.resultCode || result.data == null) {
                        callback?.callback(HYZybxd_openGalleryModel.Result().apply {
                            urlList = emptyList()
                        })
                        return
                    }

                    // The lambda passed here stops any running upload, closes the dialog and
                    // reports an empty list.
                    dialogUtil.showWaitingDialog(plugin.activity, "正在处理中...") {
                        uploadJob?.cancel()
                        dialogUtil.dismissWaitingDialog()
                        callback?.callback(HYZybxd_openGalleryModel.Result().apply {
                            urlList = emptyList()
                        })
                    }
                    // The picker returns the selected content URIs as a parcelable list under this
                    // key.
                    val uriList =
                        result.data?.getParcelableArrayListExtra<Uri>("extra_result_selection")
                    // If the activity is not a LifecycleOwner, the safe-call chain in uriUpload
                    // launches nothing and uploadJob becomes null.
                    uriUpload(plugin.activity, plugin.activity as? LifecycleOwner, uriList!!, callback)
                }
            })
    }

    /**
     * 启动协程复制并上传所选文件，完成之后执行 callback 返回数据
     */
    private fun uriUpload(
        context: Context,
        lifecycleOwner: LifecycleOwner?,
        uriList: List<Uri>,
        callback: ResultCallback<HYZybxd_openGalleryModel.Result>?
    ) {


        // Launched in lifecycleScope, so the job is cancelled together with the owner's lifecycle.
        uploadJob = lifecycleOwner?.lifecycleScope?.launch {
            runCatching {
                val resourceBeanList = copyUriContentToFile(context, uriList)

                // A single file of the limit or more rejects every file in the batch, not just
                // that one.
                val isOverSize = resourceBeanList.any { it.sizeM >= FILE_UPLOAD_MAX_SIZE_M }
                if (isOverSize) {
                    throw GalleryException("您上传的文件过大，暂不支持上传")
                }

                // The list returned here becomes urlList, and its length is compared with the
                // number of selected URIs below.
                UgcContentUploadUtils.prepareFiles(context, resourceBeanList)

            }.onSuccess { resourceBeanList ->

                callback?.callback(HYZybxd_openGalleryModel.Result().apply {
                    urlList = resourceBeanList
                })

                // A shorter list means some files were dropped. The caller still gets the partial
                // list, and the user is told to check and upload again.
                if (resourceBeanList.size != uriList.size) {
                    ToastUtil.showToast("您有文件未上传成功，请核实并重新上传")
                }
                dialogUtil.dismissWaitingDialog()

            }.onFailure { throwable ->
                if (throwable is CancellationException) throw throwable

                // CancellationException was rethrown just above, so a cancel from the dialog or
                // the lifecycle is not reported as an upload error. Only real failures reach this
                // point: the caller gets an empty list, the dialog closes and a toast is chosen
                // below.
                uploadJob?.cancel()
                callback?.callback(HYZybxd_openGalleryModel.Result().apply {
                    urlList = emptyList()
                })

                dialogUtil.dismissWaitingDialog()

                // A GalleryException with no message falls through to the generic text.
                if (throwable is GalleryException && !throwable.message.isNullOrEmpty()) {
                    ToastUtil.showToast(throwable.message)
                } else {
                    ToastUtil.showToast("上传出错,请重试")
                }
            }
        }
    }

    /**
     * Copies every URI to a temp file concurrently on the IO dispatcher. The index keeps the temp
     * names apart, for example 0, 1 and 2 for three URIs. Because of coroutineScope, one failed
     * copy cancels the others and rethrows into uriUpload's runCatching. awaitAll returns the
     * beans in input order.
     */
    private suspend fun copyUriContentToFile(
        context: Context,
        uriList: List<Uri>
    ): List<UgcContentUploadUtils.ResourceBean> = coroutineScope {
        val deferredResults = uriList.mapIndexed { index, uri ->
            async(Dispatchers.IO) {
                val mimeType = UgcContentUploadUtils.getMimeType(context, uri)
                val fileName = UgcContentUploadUtils.createTempFile(index, mimeType)
                val sizeM = UgcContentUploadUtils.saveUriToFile(context, uri, fileName, mimeType)

                // The type code is 2 for video and 1 for anything else, the same codes that
                // supportResourceType uses.
                UgcContentUploadUtils.ResourceBean(fileName, if (MimeType.isVideo(mimeType)) 2 else 1, sizeM)
            }
        }

        deferredResults.awaitAll()
    }

    /**
     * Configures the shared SelectionSpec singleton and then starts the picker activity, which
     * reads that spec. Whatever was set last before the launch is what the picker uses.
     */
    private fun openGallery(
        activity: Activity,
        maxImageRequest: Int,
        maxVideoRequest: Int,
        resourceType: Int
    ) {

        val mimeType = when (resourceType) {
            1 -> MimeType.ofImage()
            2 -> MimeType.ofVideo()
            else -> EnumSet.allOf(MimeType::class.java)
        }

        val matisse = MatisseUtil.from(activity)

        // 先把选择配置重置为默认值，再按本次请求设置
        val spec = SelectionSpec.InstanceHolder.INSTANCE
        spec.showSingleMediaType = false
        spec.themeId = R.style.Matisse_Homework
        spec.colorId = R.color.assistantx_green_63C488
        spec.countable = false
        spec.maxSelectable = 1
        spec.maxImageSelectable = 0
        spec.maxVideoSelectable = 0
        spec.filters = null
        spec.capture = false
        spec.captureStrategy = null
        spec.spanCount = 3
        spec.gridExpectedSize = 0
        spec.thumbnailScale = 0.5f
        spec.imageEngine = ImageLoaderImpl()
        spec.edit = false
        spec.showPreview = true
        spec.single = false
        spec.applyBtnText = ""
        spec.applyBtnTextFormat = ""
        spec.maxCountLimitTip = ""
        spec.maxPictureLimitTips = ""
        spec.communityMode = false
        spec.defaultTopicId = ""
        spec.defaultTopicName = ""
        spec.mimeTypeSet = mimeType
        spec.mediaTypeExclusive = true
        spec.orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        // These later assignments override the reset values above; countable and capture, for
        // example, end up true.
        spec.countable = true
        spec.capture = true
        spec.single = false
        spec.showSingleMediaType = false
        spec.captureStrategy = AuthorityInfo(true, MatisseFileProvider.getMatisseAuthority(activity))
        // onPluginAction always passes limits of at least 1, so this check throws only if another
        // caller passes smaller values.
        if (maxImageRequest < 1 || maxVideoRequest < 1) {
            throw IllegalArgumentException("max selectable must be greater than or equal to one")
        }
        // The overall limit is set to -1, while the per-type limits carry the caller's values.
        spec.maxSelectable = -1
        spec.maxImageSelectable = maxImageRequest
        spec.maxVideoSelectable = maxVideoRequest
        spec.gridExpectedSize = activity.resources.getDimensionPixelSize(2131165504)
        spec.applyBtnText = "确认"
        spec.orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        spec.imageEngine = ImageLoaderImpl()

        // If MatisseUtil has no activity, no picker is started, so the listener registered
        // afterwards gets nothing from this launch.
        val hostActivity = matisse.activity
        if (hostActivity != null) {
            // communityMode was set to false above, so MatisseActivity is the target here.
            val target = if (spec.communityMode) CommunityMatisseActivity::class.java else MatisseActivity::class.java
            val intent = Intent(hostActivity, target)
            intent.putExtra("extra_only_show_photo_tab", false)
            intent.putExtra("direct_go_to_publish", false)
            // When a fragment is held, the result is delivered to it instead of to the activity.
            val fragment = matisse.fragmentReference?.get() as Fragment?
            if (fragment != null) {
                fragment.startActivityForResult(intent, OPEN_GALLERY_REQUEST_CODE)
            } else {
                hostActivity.startActivityForResult(intent, OPEN_GALLERY_REQUEST_CODE)
            }
        }
    }
}
