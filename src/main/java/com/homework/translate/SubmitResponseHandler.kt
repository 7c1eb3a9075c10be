/*
 * Handles the reply to a picture-translate submit for a TranslateLoadActivity, deciding which
 * screen state or result image to show. A reply is converted with TranslateConverter and checked
 * by isResultValid. Its picture is then taken from inline Base64 data cached in the temp
 * directory, read from a cached file or downloaded from its url when only the url is given, or
 * skipped straight to loadResultImage when not flagged as edited. Failures map error codes to
 * state 1 or 3, and null or invalid replies to state 2.
 */
package com.homework.translate

import android.util.Base64
import app.stat2.StatisticsLogger
import app.utils.TranslateConverter
import com.baidu.homework.base.LoginCallback
import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.Search_submit_pictranslate
import com.baidu.homework.common.utils.DirectoryManager
import com.baidu.homework.common.utils.FileUtils
import com.baidu.homework.common.utils.StringUtils
import com.homework.translate.model.Picture
import com.homework.translate.model.SentionListItm
import com.homework.translate.model.TranslateBean
import com.homework.translate.model.TranslateResultBean
import com.homework.translate.model.WordsArrayItem
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.io.File
import java.io.FileOutputStream
import ui.ToastUtil

class SubmitResponseHandler(private val activity: TranslateLoadActivity) : ResultCallback<Search_submit_pictranslate?> {
    override fun onSuccess(result: Search_submit_pictranslate?) {
        // Two proxy checks, on the generic and the typed signature, may each end the call before
        // any state is shown.
        if (PatchProxy.proxy(arrayOf<Any?>(result), this, changeQuickRedirect, false, 32727, arrayOf<Class<*>>(Any::class.java), Void.TYPE).isSupported) return
        if (PatchProxy.proxy(arrayOf<Any?>(result), this, changeQuickRedirect, false, 32725, arrayOf<Class<*>>(Search_submit_pictranslate::class.java), Void.TYPE).isSupported) return
        // A null reply shows state 2, the same state used for a reply that fails validation below.
        if (result == null) {
            TranslateLoadActivity.showState(activity, 2)
            return
        }
        val bean = TranslateConverter.convert(result)
        // queryType is widened to Long for the check; a reply whose type is neither 7 nor 8 is
        // always treated as invalid.
        if (!isResultValid(result.queryType.toLong(), bean.translateBean, result.sid, result.logExt)) {
            TranslateLoadActivity.showState(activity, 2)
            return
        }
        // isEdit of 1 with non-empty imageData means the image arrives inline, so no download is
        // needed.
        if (bean.picture.isEdit == 1 && bean.picture.imageData.length > 0) {
            try {
                // The cache file is named by the picture's pid inside the TMP directory, so a
                // later reply with the same pid reuses bytes saved earlier instead of decoding
                // again.
                val file = File(DirectoryManager.getDirectory(DirectoryManager.DirectoryType.TMP), bean.picture.pid)
                if (file.exists()) {
                    val bs = FileUtils.readBytes(file)
                    // A null read leaves any earlier imageData on the activity untouched.
                    if (bs != null) activity.imageData = bs
                } else {
                    // Base64.decode throws IllegalArgumentException on malformed input; the outer
                    // catch swallows it and the finally block still loads the result image.
                    val bs = Base64.decode(bean.picture.imageData, Base64.DEFAULT)
                    activity.imageData = bs
                    if (bs != null) {
                        if (!file.exists()) file.parentFile?.mkdirs()
                        try {
                            // Write failures are only logged: imageData is already set, so only
                            // the cached copy is lost.
                            FileOutputStream(file).use { stream -> stream.write(bs) }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Runs on every path through the try, including after an exception, so the result
                // image is requested whenever this inline branch is taken.
                TranslateLoadActivity.loadResultImage(activity, bean)
            }
        } else if (bean.picture.isEdit == 1) {
            val loadCallback = TranslateLoadCallback(activity, bean)
            // If a patch handles this call, it replaces the whole url branch, including the cache
            // lookup and the download.
            if (!PatchProxy.proxy(arrayOf<Any?>(bean, loadCallback), activity, TranslateLoadActivity.changeQuickRedirect, false, 32691, arrayOf<Class<*>>(TranslateResultBean::class.java, LoginCallback::class.java), Void.TYPE).isSupported) {
                val picture: Picture? = bean.picture
                // Without a url there is nothing to fetch, so only a failure toast is shown, with
                // no state change and no callback.
                if (StringUtils.isEmpty(picture?.url)) {
                    ToastUtil.showToast("加载失败，请稍后重试！")
                    return
                }
                val file = File(DirectoryManager.getDirectory(DirectoryManager.DirectoryType.TMP), bean.picture?.pid)
                // A cached file skips the network: its bytes go to the activity and the callback
                // runs at once, just as DownloadListener does after a download.
                if (file.exists()) {
                    activity.imageData = FileUtils.readBytes(file)
                    loadCallback.call()
                    return
                }
                NetRequest.getInstance().cancel()
                // The download targets the same pid-named path checked above, so a later reply for
                // this picture finds it cached.
                NetRequest.getInstance().download(file.absolutePath, bean.picture?.url, DownloadListener(activity, loadCallback))
            }
        } else {
            // Pictures not flagged as edited go straight to the result image, and this branch
            // stores nothing on the activity.
            TranslateLoadActivity.loadResultImage(activity, bean)
        }
    }

    // Checks that the result list matching the query type is not empty
    private fun isResultValid(queryType: Long, translateBean: TranslateBean, sid: String, logExt: String): Boolean {
        // A static patch, keyed with the activity as first argument, is consulted first, then an
        // instance patch on the activity; either one's result replaces the checks below.
        val staticResult = PatchProxy.proxy(arrayOf<Any?>(activity, queryType, translateBean, sid, logExt), null, TranslateLoadActivity.changeQuickRedirect, true, 32714, arrayOf<Class<*>>(TranslateLoadActivity::class.java, java.lang.Long.TYPE, TranslateBean::class.java, String::class.java, String::class.java), java.lang.Boolean.TYPE)
        if (staticResult.isSupported) return staticResult.result as Boolean
        val instanceResult = PatchProxy.proxy(arrayOf<Any?>(queryType, translateBean, sid, logExt), activity, TranslateLoadActivity.changeQuickRedirect, false, 32694, arrayOf<Class<*>>(java.lang.Long.TYPE, TranslateBean::class.java, String::class.java, String::class.java), java.lang.Boolean.TYPE)
        if (instanceResult.isSupported) return instanceResult.result as Boolean
        // Example: queryType 7 with an empty sentence ret_array logs F52_013 with the sid and
        // logExt and returns false; queryType 5 returns false without logging.
        if (queryType == 7L) {
            val retArray: Collection<SentionListItm>? = translateBean.sention.ret_array
            if (retArray == null || retArray.isEmpty()) {
                StatisticsLogger.logEvent("F52_013", 100, "mSid", sid, "serveset", logExt)
                return false
            }
            return true
        }
        if (queryType != 8L) return false
        val retArray: Collection<WordsArrayItem>? = translateBean.words.ret_array
        if (retArray == null || retArray.isEmpty()) {
            StatisticsLogger.logEvent("F54_015", 100, "mSid", sid, "serveset", logExt)
            return false
        }
        return true
    }

    override fun onError(exception: NetException?) {
        if (PatchProxy.proxy(arrayOf<Any?>(exception), this, changeQuickRedirect, false, 32726, arrayOf<Class<*>>(NetException::class.java), Void.TYPE).isSupported) return
        val errorCode = exception?.errorCode
        // Trace: a null exception shows state 1; error code 11051 or 9999 shows state 3; any other
        // code, or a missing errorCode, shows state 1.
        if (exception == null || errorCode == null || errorCode.code != 11051) {
            if (exception == null) {
                TranslateLoadActivity.showState(activity, 1)
            } else {
                val errorCode1 = exception.errorCode
                if (errorCode1 == null || errorCode1.code != 9999) {
                    TranslateLoadActivity.showState(activity, 1)
                } else {
                    TranslateLoadActivity.showState(activity, 3)
                }
            }
        } else {
            TranslateLoadActivity.showState(activity, 3)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
