/*
 * Finds the newest gallery image and opens the image picker once the needed permissions are
 * granted. getFirstImage checks storage permissions and sets image-only options on the shared
 * selection spec. It then runs an asynchronous album-media query and passes the first row's URI,
 * or null, to the caller's callback. startSelectedImagesActivity asks for permission through
 * StoragePermissionUtil, opens the picker with an enter animation and reports true, or reports
 * false after showing a hint. The shorter overload decides single selection from size.
 */
package com.dradenor.camera.util

import android.app.Activity
import android.database.Cursor
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import app.provider.SelectionSpec
import com.zhihu.matisse.internal.entity.Album
import com.zhihu.matisse.internal.entity.Item
import com.zhihu.matisse.internal.model.AlbumMediaCollection
import com.dradenor.camera.R
import com.dradenor.permission.CallBack
import com.dradenor.permission.PermissionCheck
import kotlin.jvm.JvmStatic
import picker.MimeType
import ui.ToastUtil

object GalleryUtil {

    @JvmStatic
    fun getFirstImage(context: FragmentActivity, callbacks: CallBack<in Uri>) {
        // Without both storage permissions the caller gets null at once and no permission prompt
        // is shown.
        if (PermissionCheck.hasPermissions(
                        context,
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE"
                )
        ) {
            // This changes the object held in INSTANCE, so the image-only settings stay in effect
            // for any later reader of that spec.
            val spec = SelectionSpec.InstanceHolder.INSTANCE.apply {
                mimeTypeSet = MimeType.ofImage()
                mediaTypeExclusive = true
                showSingleMediaType = true
            }
            // 直接用相册媒体加载器查询第一张图片
            val mAlbumMediaCollection = AlbumMediaCollection()
            val album = Album("-1", Uri.parse(""), "", 0L)
            val callback = object : AlbumMediaCollection.AlbumMediaCallbacks {
                override fun onAlbumMediaLoad(cursor: Cursor?) {
                    // A null, empty or closed cursor yields null; otherwise row 0 is converted
                    // with Item.valueOf.
                    if (cursor != null && cursor.count > 0 && !cursor.isClosed) {
                        cursor.moveToPosition(0)
                        callbacks.call(Item.valueOf(cursor).uri)
                    } else {
                        callbacks.call(null)
                    }
                    // The collection is torn down after the first result, so this loader reports
                    // back only once.
                    mAlbumMediaCollection.onDestroy()
                }

                override fun onAlbumMediaReset() {
                }
            }
            // The callback is registered before load starts the query that will invoke it.
            mAlbumMediaCollection.onCreate(context, callback)
            mAlbumMediaCollection.load(album, false)
        } else {
            callbacks.call(null)
        }
    }

    @JvmStatic
    fun startSelectedImagesActivity(
            activity: Activity,
            size: Int,
            resultCode: Int,
            isSingle: Boolean = false,
            applyBtnText: String = "确认",
            callback: CallBack<Boolean>
    ) {
        StoragePermissionUtil.requestCameraOperation(activity) {
            if (it) {
                AlbumUtil.selectedImagesActivity(
                        activity,
                        size,
                        resultCode,
                        false,
                        isSingle,
                        applyBtnText
                )
                // 只设置入场动画，不设置退场动画
                activity.overridePendingTransition(R.anim.camera_activity_push_right_in, 0)
                callback.call(true)
            } else {
                // A permanent refusal gets a dialog and any other refusal gets a toast; both
                // report false.
                if (StoragePermissionUtil.isAlwaysRejectCameraPermission(activity)) {
                    StoragePermissionUtil.showAlwaysRejectPermissionHintDialog(activity)
                    callback.call(false)
                } else {
                    ToastUtil.showToast("获取应用相关权限失败，请重试或在设置中打开权限。")
                    callback.call(false)
                }
            }
        }
    }

    @JvmStatic
    fun startSelectedImagesActivity(
            activity: Activity,
            size: Int,
            resultCode: Int,
            applyBtnText: String = "确认",
            callback: CallBack<Boolean>
    ) {
        // Single mode follows from size: a size of 0 or 1 makes isSingle true, and a size of 9
        // makes it false.
        startSelectedImagesActivity(
                activity,
                size,
                resultCode,
                size <= 1,
                applyBtnText,
                callback
        )
    }
}
