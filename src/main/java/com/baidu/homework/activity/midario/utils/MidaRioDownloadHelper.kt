/*
 * Shows a popup with a remote image and saves that image to the gallery for VIP or trial users.
 * showImagePopup loads the image with Glide into ScaledImageTarget, and the popup's save button
 * calls saveBook. saveBook requires login and asks the server for VIP status and remaining saves.
 * It then either starts the download or opens the VIP purchase page. The download runs in the
 * activity's lifecycleScope, writes picBitmap as a PNG on the IO dispatcher, and then waits for
 * the media scanner to index the file.
 */
package com.baidu.homework.activity.midario.utils

import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.lifecycle.lifecycleScope
import com.baidu.homework.R
import com.baidu.homework.activity.midario.MidaRioActivity
import com.baidu.homework.activity.web.ZybWebActivity
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.base.toH5Url
import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.Viponline_book_userdown
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.RequestOptions
import com.meituan.robust.ChangeQuickRedirect
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.launch
import stats.LoginManager
import ui.DialogUtil
import ui.ToastUtil
import app.ui4.ActivityUtils
import com.homework.composition.widget.RoundRectOutlineProvider

class MidaRioDownloadHelper(val activity: MidaRioActivity?, val tid : String?, val jfPageFrom:String?, val bookId:String?, val includeTid:Int) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    val helper by lazy {
        DialogUtil()
    }
    var downloadJob: Job? = null
    /**
     * Bitmap that savePicFlow writes out. This class reads it but never assigns it.
     */
    var picBitmap: Bitmap? = null


    fun saveBook(isVip:Boolean?) {
        // Without a login, the call only starts the login flow and returns. The save must be
        // triggered again afterwards.
        if (!LoginManager.getInstance().isLogin()) {
            LoginManager.getInstance().login(activity)
            return
        }
        val input = Viponline_book_userdown.Input.buildInput()
        NetRequest.request(BaseApplication.getApplication(), input, object : NetRequest.ResponseListener<Viponline_book_userdown>() {
            override fun onResponse(b: Viponline_book_userdown?) {
                // A null response with isVip true still reaches the count check. There the count
                // defaults to 0, so the fallback limit toast is shown and nothing is saved.
                if (b?.vipStatus == 1 || isVip == true) {
                    val downloadCount = b?.downloadCount ?: 0
                    if (downloadCount <= 0) {
                        ToastUtil.showToast(b?.msg ?: "已达当日保存次数上限（5次）")
                        return
                    }
                    startDownload()
                } else {
                    // Non-VIP users go to the purchase page, tagged with source jiaofubaocun and
                    // with this helper's includeTid, tid, jfPageFrom and bookId.
                    activity?.startActivity(
                        ZybWebActivity.createIntent(
                            activity,
                            BookVipUtil.buildVipUrl(
                                includeTid,
                                "jiaofubaocun",
                                tid, jfPageFrom,
                                bookId
                            ).toH5Url()
                        )
                    )
                }
            }
        }, object : NetRequest.ErrorListener() {
            override fun onErrorResponse(e: NetException?) {
                ToastUtil.showToast("网络异常，请重试")
            }
        })
    }

    /** Storage read and write were granted from the permission dialog: the save goes on. */
    fun onStoragePermissionGranted(isVip: Boolean?) {
        saveBook(isVip)
    }

    private fun startDownload() {
        // Because the job runs in lifecycleScope, leaving the activity cancels the save. With a
        // null activity, no job starts and downloadJob is null.
        downloadJob = activity?.lifecycleScope?.launch { savePic() }
    }

    /**
     * 展示图片弹窗
     */
    fun showImagePopup(url: String?,isTry: Boolean?) {
        if (url.isNullOrEmpty() || ActivityUtils.isActivityDestroyed(activity)) {
            return
        }
        val view: View? = View.inflate(activity, R.layout.wallpaper_popup_master_image_view, null)
        val imageView = view?.findViewById<ImageView>(R.id.iv_master_image_bg_wallpaper)
        imageView?.outlineProvider = RoundRectOutlineProvider()
        imageView?.clipToOutline = true
        val saveImageLayout = view?.findViewById<RelativeLayout>(R.id.wallpaper_popup_click_layout)
        val vipIcon= view?.findViewById<ImageView>(R.id.iv_vip)

        // isTry picks the icon and is also passed to saveBook as isVip, so a trial user can save
        // even when the server does not report vipStatus 1.
        if(isTry == true){
            vipIcon?.setImageResource(R.drawable.icon_vip_try_history)
        }else{
            vipIcon?.setImageResource(R.drawable.icon_activity_user_title_vip)
        }

        saveImageLayout?.setOnClickListener {
            saveBook(isTry)
        }

        // A waiting dialog is shown while Glide loads. ScaledImageTarget receives this helper, the
        // image view and the inflated popup view.
        helper.showWaitingDialog(activity, "")
        // RGB_565 stores two bytes per pixel instead of four, which halves the bitmap's memory but
        // drops alpha.
        val requestOptions = RequestOptions().format(DecodeFormat.PREFER_RGB_565)
        Glide.with(activity!!)
            .asBitmap()
            .load(url)
            .apply(requestOptions)
            .into(ScaledImageTarget(this, imageView, view))
    }

    private suspend fun savePic() {
        val path = "/storage/emulated/0/DCIM/"
        // The name uses the current time in milliseconds, so a save at time 123 writes pic_123.png
        // into the fixed DCIM folder.
        val picName = "pic_" + System.currentTimeMillis() + ".png"
        val fullPath = path + picName
        // single() waits for the one Boolean emitted. A failed write returns without scanning.
        val savePicOk = savePicFlow(fullPath).single()
        if (!savePicOk) {
            return
        }
        scanFileFlow(fullPath).collect()
    }

    // Writes the loaded bitmap to destPath as PNG and emits whether it succeeded
    fun savePicFlow(destPath: String) = flow {
        // Any exception during the write becomes false, so savePic always gets exactly one value.
        try {
            val savePicToPathResult = com.baidu.homework.activity.user.ugc.BitmapUtils2.saveBitmap(picBitmap, File(destPath), Bitmap.CompressFormat.PNG, 100)
            emit(savePicToPathResult)
        } catch (ev: Exception) {
            ev.printStackTrace()
            emit(false)
        }
    }.flowOn(Dispatchers.IO)

    // Lets the media scanner index the saved file and completes once the scan is done
    fun scanFileFlow(destPath: String) = callbackFlow<Uri?> {
        // The callback sends the scanned uri and closes the channel. That ends awaitClose, so
        // collecting the flow in savePic finishes once the scan is done.
        MediaScannerConnection.scanFile(activity, arrayOf(destPath), arrayOf(
            "image/png")) { _, uri ->
            trySend(uri)
            close()
        }
        awaitClose()
    }
}
