/*
 * Wraps a media picker and album loader for three jobs: reading the first item of an album,
 * opening a selection screen for a result, and reading that selection back from the result Intent.
 * Loading the first image writes filters into the shared SelectionSpec singleton, so those
 * settings stay in place for anything else that reads that instance. The init block registers a
 * pictures directory type with DirectoryManager once, when the object is first touched. Selection
 * takes two steps: launch with a request code, then pass the returned Intent to getPathsForResult
 * or getUrisForResult.
 */
package com.dradenor.camera.util

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.database.Cursor
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.baidu.homework.common.utils.DirectoryManager
import com.zhihu.matisse.internal.entity.Album
import com.zhihu.matisse.internal.entity.Item
import com.zhihu.matisse.internal.model.AlbumMediaCollection
import com.dradenor.camera.R
import com.dradenor.permission.PermissionCheck
import app.provider.AuthorityInfo
import app.provider.SelectionSpec
import app.image3.ImageLoaderImpl
import picker.MatisseUtil
import picker.MimeType
import picker.SelectionCreator

object AlbumUtil {

    /**
     * Registered in init, which runs on first access to the object, so registration happens before
     * any method here executes.
     */
    private val DIRECTORY_PICTURES: DirectoryManager.DirectoryType =
        DirectoryManager.DirectoryType("Pictures", -1)

    /**
     * Authority given to the capture strategy so captured photos are shared through this
     * FileProvider; it must match a provider authority declared in the manifest.
     */
    private const val SHOP_IMAGE_FILE_PROVIDER: String = "com.dradenor.parent.matisse.fileprovider"


    init {
        DirectoryManager.register(DIRECTORY_PICTURES)
    }
    /**
     * 读取相册中的第一张图片，仅在已有存储权限时执行
     */
    @JvmStatic
    fun getFirstImage(context: FragmentActivity,callbacks: (uri: Uri?) -> Unit){
        // If either storage permission is missing, nothing is loaded and callbacks is never
        // invoked, so the caller gets no call at all rather than a null.
        if (PermissionCheck.hasPermissions(
                context,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            // These filters go into a singleton that the album loader reads when it queries, and
            // they remain set after this method returns.
            SelectionSpec.InstanceHolder.INSTANCE.apply {
                mimeTypeSet = (MimeType.ofAll())
                mediaTypeExclusive = true
                showSingleMediaType = (true)
            }
            val mAlbumMediaCollection = AlbumMediaCollection()
            val currentAlbum = Album("-1", Uri.parse(""), "", 0L)
            mAlbumMediaCollection.onCreate(context, object :
                AlbumMediaCollection.AlbumMediaCallbacks {
                override fun onAlbumMediaLoad(cursor: Cursor?) {
                    var item: Item
                    // A null, empty or closed cursor means nothing can be read, and each of these
                    // cases reports null to the caller.
                    if (cursor != null && cursor.count > 0 && !cursor.isClosed) {
                        // Only the row at position 0 is turned into an Item; any other rows are
                        // ignored.
                        cursor.moveToPosition(0)
                        item = Item.valueOf(cursor)
                        callbacks.invoke(item.uri)
                    }else{
                        callbacks.invoke(null)
                    }
                    // Tears the collection down right after the first result, whether an image was
                    // found or not.
                    mAlbumMediaCollection.onDestroy()
                }

                override fun onAlbumMediaReset() {

                }
            })
            // The load is asynchronous: getFirstImage returns before onAlbumMediaLoad runs, so
            // results arrive only through callbacks.
            mAlbumMediaCollection.load(currentAlbum, false)
        }
    }

    /**
     * @param size
     * 选择大小
     * @param resultCode
     * 请求码
     */
    @JvmOverloads
    @JvmStatic
    fun selectedImagesActivity(
        activity: Activity,
        size: Int,
        resultCode: Int,
        isCapture: Boolean = true,
        isSingle: Boolean = false,
        applyBtnText: String = "确认"
    ) {
        // The spec is fully configured inside apply before forResult launches the picker with
        // resultCode as the request code.
        SelectionCreator(
            MatisseUtil.from(activity),
            MimeType.ofAll()
        ).apply {
            spec.apply {
                countable = true
                capture = isCapture
                single = isSingle
                showSingleMediaType = true
                captureStrategy =
                    AuthorityInfo(true, SHOP_IMAGE_FILE_PROVIDER)
            }
            // size caps how many items the user can choose; isSingle switches the spec to single
            // selection.
            limit(size)
            // Grid cell target size comes from a dimension resource, already converted to pixels.
            this.spec.gridExpectedSize =
                activity.resources.getDimensionPixelSize(R.dimen.size_content_padding)
            this.spec.applyBtnText = applyBtnText
            this.spec.orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            this.spec.imageEngine = ImageLoaderImpl()
        }.forResult(resultCode, false, false)
    }

    /**
     * @param size
     * 选择大小
     * @param resultCode
     * 请求码
     */
    @JvmOverloads
    @JvmStatic
    fun selectedImagesFragment(
        fragment: Fragment,
        size: Int,
        resultCode: Int,
        isCapture: Boolean = true,
        isSingle: Boolean = false,
        applyBtnText: String = "确认"
    ) {
        // Same configuration as selectedImagesActivity, but the picker is built from both the host
        // activity and the fragment; fragment.activity is null if the fragment is not attached.
        SelectionCreator(
            MatisseUtil(
                fragment.activity,
                fragment
            ),
            MimeType.ofAll()
        ).apply {
            spec.apply {
                countable = true
                capture = isCapture
                single = isSingle
                showSingleMediaType = true
                captureStrategy =
                    AuthorityInfo(true, SHOP_IMAGE_FILE_PROVIDER)
            }
            limit(size)
            this.spec.gridExpectedSize =
                fragment.resources.getDimensionPixelSize(R.dimen.size_content_padding)
            this.spec.applyBtnText = applyBtnText
            this.spec.orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            this.spec.imageEngine = ImageLoaderImpl()
        }.forResult(resultCode, false, false)
    }

    /**
     * @param data
     * 结果
     */
    @JvmStatic
    fun getPathsForResult(data: Intent): List<String>? {
        // Yields null when the result Intent lacks this extra, for example when it did not come
        // from the picker.
        return data.getStringArrayListExtra("extra_result_selection_path")
    }

    /**
     * @param data
     * 结果
     */
    @JvmStatic
    fun getUrisForResult(data: Intent): List<Uri>? {
        // Same as getPathsForResult but returns the content Uris; null when the extra is absent.
        return data.getParcelableArrayListExtra("extra_result_selection")
    }
}
