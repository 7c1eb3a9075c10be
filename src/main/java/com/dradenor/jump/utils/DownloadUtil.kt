/*
 * Gates storage work behind a WRITE_EXTERNAL_STORAGE check, hands remote video URLs to the router,
 * and copies a local file into the public Pictures directory. requestStoragePermission runs its
 * continuation at once when the permission is held; otherwise it goes through an explanation
 * dialog and the permission request. copyFileToSystemAlbum copies on the IO dispatcher inside the
 * activity's lifecycle scope, then has the media scanner index the new path. isValidFile treats
 * null, missing and empty files alike.
 */
package com.dradenor.jump.utils

import android.Manifest
import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaScannerConnection
import android.os.Environment
import android.util.Log
import android.view.View
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.baidu.homework.base.Callback2
import com.dradenor.jump.R
import com.dradenor.jump.router.SRouter
import com.dradenor.permission.PermissionCheck
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Tip:下载相关工具类
 */
@Suppress("UNUSED", "MemberVisibilityCanBePrivate")
object DownloadUtil {

    /**
     * Log tag for copy failures in copyFile.
     */
    const val TAG = "DownloadFile"

    /**
     * Tip: 检查读写权限，已授权时直接执行continueFunc
     * 注意：未授权时先弹出说明弹框，同意后再申请权限，授权成功才会执行continueFunc
     */
    fun requestStoragePermission(activity: Activity, continueFunc: () -> Unit) {
        // When the permission is missing, continueFunc is deferred to the dialog's agree path. The
        // cancel handler is empty, so cancelling drops it.
        if (!PermissionCheck.hasPermissions(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            customPermissionDialog(activity, onCancel = {}, onAgree = {
                PermissionCheck.checkPermission(activity, {
                    continueFunc()
                }, {
                    // An ordinary denial stays silent. Only a permanent denial shows a toast that
                    // points the user to the system settings.
                    if (PermissionCheck.hasAlwaysDeniedPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        showToast("请开启读写设备照片和文件权限入口：设置-应用-百分运动-权限，打开读写设备照片和文件权限")
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            })
        } else {
            continueFunc()
        }
    }

    /**
     * 自定义权限申请弹框
     */
    private fun customPermissionDialog(activity: Activity?, onCancel: Callback2?, onAgree: Callback2?) {
        // No dialog is shown for a null or finishing activity, and neither callback runs.
        if (activity == null || activity.isFinishing) return
        // Declared before the listeners so their lambdas capture this variable and see the
        // instance assigned below.
        var dialog: AlertDialog? = null
        try {
            val view = activity.layoutInflater.inflate(R.layout.jump_permission_dialog_download, null, false)
            view.findViewById<View>(R.id.jump_permission_dialog_view_cancel).setOnClickListener {
                onCancel?.call()
                dialog?.dismiss()
            }
            view.findViewById<View>(R.id.jump_permission_dialog_view_agree).setOnClickListener {
                onAgree?.call()
                dialog?.dismiss()
            }
            dialog = AlertDialog.Builder(activity).setCancelable(false).setView(view).create()
            dialog?.setCanceledOnTouchOutside(false)
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog?.show()
        } catch (e: Throwable) {
            // Any failure while inflating or showing the dialog is reported as a cancel.
            onCancel?.call()
        }
    }
    
    /**
     * 保存视频到系统相册
     */
    fun download2Album(activity: Activity, url: String = "") {
        // An empty URL, which is the default, returns without logging or routing.
        if (url.isEmpty()) return
        "EUG_008".log()
        SRouter.downloadVideo(activity, url)
    }

    /**
     * 将本地文件复制到系统相册目录并通知媒体库扫描
     */
    fun copyFileToSystemAlbum(file: File, activity: ComponentActivity, isVideo: Boolean = true, errorFunc: () -> Unit) {
        val picturesDirectoryPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        activity.lifecycleScope.launch {
            flow {
                emit(file)
            }.map {
                // The destination keeps the source's file name, so a same-named file in Pictures
                // is overwritten.
                val destFile = File(picturesDirectoryPath, file.name)
                copyFile(file, destFile)
                destFile.absolutePath
            }.flowOn(Dispatchers.IO).catch {
                errorFunc()
            }.collect { path ->
                val mimeType = if (isVideo) "video/mp4" else "image/jpeg"
                // The toast and log fire from the scanner callback, after the scanner has
                // processed the path.
                MediaScannerConnection.scanFile(activity, arrayOf(path), arrayOf(mimeType)) { _, _ ->
                    showToast("${if (isVideo) "视频" else "图片"}已保存至相册")
                    "EUG_008".log()
                }
            }
        }
    }

    private fun copyFile(src: File, dest: File) {
        // Copying a file onto itself is skipped, since opening the output stream would truncate
        // the source before it is read.
        if (dest.absolutePath != src.absolutePath) {
            try {
                FileInputStream(src).use { fis ->
                    FileOutputStream(dest).use { fos ->
                        val buffer = ByteArray(1024)
                        var length: Int
                        // read returns -1 at end of stream, which ends the loop.
                        while (fis.read(buffer).also { length = it } >= 0) {
                            fos.write(buffer, 0, length)
                        }
                    }
                }
            } catch (e: IOException) {
                Log.e(TAG, "copyFile: ${e.message}")
                e.printStackTrace()
                // Rethrown so the caller's flow catch can invoke errorFunc.
                throw e
            }
        }
    }

    fun isValidFile(file: File?) = file?.run {
        exists() && length() > 0
    } ?: false
}
