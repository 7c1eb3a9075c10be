/*
 * Keeps the host's Application and CorrectProvider set by init, and exposes the provider's page
 * provider, user info, web bridge and callback, which all read as null until init has run. The
 * upload entry points post the files that still exist on disk as one multipart request. On a
 * response, they open the correction screen with the returned files. upload also records the sid
 * that getSid returns, while uploadFiles and openSession leave it unchanged.
 */
package com.syronix.lib_correct

import android.app.Activity
import android.app.Application
import com.baidu.homework.base.AppContextHolder
import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import com.syronix.lib_correct.api.CorrectCallback
import com.syronix.lib_correct.api.CorrectProvider
import com.syronix.lib_correct.api.PageProvider
import com.syronix.lib_correct.api.UploadCallback
import com.syronix.lib_correct.api.UserInfo2
import com.syronix.lib_correct.api.WebBridge
import com.syronix.lib_correct.entity.Upload
import com.syronix.lib_correct.util.CorrectNavigator
import java.io.File
import kotlin.jvm.JvmStatic

object CorrectSdk {
    @JvmField
    val instance: CorrectSdk = this

    private var provider: CorrectProvider? = null
    var application: Application? = null
        private set
    /**
     * Replaced, possibly with null, on each upload call; uploadFiles called directly keeps the
     * previous value.
     */
    private var sid: String? = ""

    fun getSid(): String? {
        return sid
    }

    val pageProvider: PageProvider?
        get() = provider?.getPageProvider()

    val userInfo: UserInfo2?
        get() = provider?.getUserInfo()

    val webBridge: WebBridge?
        get() = provider?.getWebBridge()

    /** The host's provider, which makes the page providers. */
    fun getPageProviderFactory(): CorrectProvider? = provider

    fun getCorrectCallback(): CorrectCallback? = provider?.getCorrectCallback()

    /**
     * Calling this again replaces both the application and the provider, so every getter then
     * reads from the new provider.
     */
    fun init(context: Application, provider: CorrectProvider) {
        application = context
        this.provider = provider
    }

    @JvmStatic
    fun upload(activity: Activity, file: List<File>?, type: Int, sid: String?, callback: UploadCallback?) {
        // Stored before uploading so getSid already returns it while the request is in flight.
        this.sid = sid
        uploadFiles(activity, file, type, callback)
    }

    @JvmStatic
    fun uploadFiles(activity: Activity, file: List<File>?, type: Int, callback: UploadCallback?) {
        // A type of -1001 skips the file check and the request, and opens the correction screen
        // with no files.
        if (type == -1001) {
            CorrectNavigator.launchCorrection(activity, null, type)
            return
        }
        // A null or empty list reports code 1 and returns before any request is built.
        if (file.isNullOrEmpty()) {
            callback?.onFailure(1, "文件为空")
            return
        }
        val fNames = mutableListOf<String>()
        val existing = mutableListOf<File>()
        val builder = StringBuilder()
        // Names keep the original index, so skipped files leave gaps: with three files where the
        // second is missing, fNames is image0, image2 and the joined string is "image0,image2";
        // fNames and existing stay the same length and in the same order.
        for (index in file.indices) {
            val item = file[index]
            if (!File(item.absolutePath).exists()) {
                continue
            }
            if (builder.isEmpty()) {
                builder.append("image$index")
            } else {
                builder.append(",image$index")
            }
            fNames.add("image$index")
            existing.add(item)
        }
        val input = Upload.Input.buildInput(builder.toString())
        NetRequest.postFiles(
            AppContextHolder.getContext(),
            input,
            fNames,
            existing,
            object : NetRequest.ResponseListener<Upload>() {
                // onSuccess fires before navigation, and a null response passes null files to the
                // correction screen.
                override fun onResponse(response: Upload?) {
                    callback?.onSuccess()
                    CorrectNavigator.launchCorrection(activity, response?.files, type)
                }
            },
            object : NetRequest.ErrorListener() {
                override fun onErrorResponse(error: NetException) {
                    callback?.onFailure(error.errorCode.code, error.errorCode.message)
                }
            })
    }


    fun openSession(activity: Activity, sid: String) {
        CorrectNavigator.openHistory(activity, sid)
    }
}
