/*
 * Runs the patch update cycle, with the check itself on a dedicated HandlerThread.
 * startCheckHotFix posts message 10001, and the handler reads the stored jarTime and apk hash and
 * sends a request whose reply goes to FetchResponseListener. That listener calls back fetchHotFix
 * to download the file. After the download, scheduleDownload verifies the MD5 on an IO coroutine,
 * decrypts the file, saves the new jarTime and asks HotFixMainBroadcastReceiver to load the patch.
 * The jarTime in the HotFixService preferences is the state shared between checks.
 */
package com.baidu.homework.hotfix

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import com.brivolix.framework.utlis.MD5Util
import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.Pluto_app_hotfix
import com.baidu.homework.common.utils.FileUtils
import com.baidu.homework.common.utils.NetworkUtils
import com.baidu.homework.common.utils.PreferenceHelper
import com.baidu.homework.common.utils.RlogCrashReporter
import com.meituan.robust.RobustApkHashUtils
import com.dradenor.parent.stat.log
import diagnostics.Logger2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.File

class HotFixManager(context: Context?) {

    private val thread = HandlerThread("UUIDSaveThread")

    val handler: HotFixHandler

    init {
        // start must come before thread.looper, because HandlerThread only provides a looper once
        // the thread is running.
        thread.start()
        val looper = thread.looper
        handler = HotFixHandler(context, looper)
    }

    companion object HotFixHelper {

        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: HotFixManager? = null

        private val logger: Logger2 = Logger2.forTag("robust")

        /**
         * The volatile field lets later calls skip the lock, and the second check inside
         * synchronized keeps racing callers from each creating a manager and a thread. Only the
         * first caller's application context is kept, and later contexts are ignored.
         */
        fun getInstance(context: Context?): HotFixManager {
            return instance ?: synchronized(this) {
                instance ?: HotFixManager(context?.applicationContext).also { instance = it }
            }
        }

        fun saveJarTime(jarTime: Int) {
            // Written with apply, so the write happens asynchronously. The saved value is what the
            // next check sends and compares against.
            PreferenceHelper.getOutPreferences("HotFixService")
                .edit()
                .putInt("KEY_HOTFIX_JAR_TIME", jarTime)
                .apply()
        }

        fun log(message: String) {
            logger.debug(message)
        }
    }

    /**
     * Asks the server (on the handler thread) whether a newer patch exists.
     */
    fun startCheckHotFix() {
        // This only enqueues the message, and the request setup then runs later on the handler
        // thread.
        Message.obtain(handler, 10001).sendToTarget()
    }

    fun stop() {
        // Pending messages are removed first, then quitSafely lets the looper finish what is
        // already due and stop.
        handler.removeCallbacksAndMessages(null)
        thread.quitSafely()
    }

    class HotFixHandler(val context: Context?, looper: Looper) : Handler(looper) {

        override fun handleMessage(message: Message) {
            super.handleMessage(message)
            // Any other what code falls through and is ignored.
            when (message.what) {
                // request the latest patch info
                10001 -> {
                    try {
                        // Without a connection the check is skipped, and no retry is scheduled.
                        if (NetworkUtils.isNetworkConnected2()) {
                            val robustApkHash = RobustApkHashUtils.readRobustApkHash(context)
                            // Defaults to 0 when no patch has ever been saved, so the first check
                            // sends 0.
                            val jarTime = PreferenceHelper.getOutPreferences("HotFixService")
                                .getInt("KEY_HOTFIX_JAR_TIME", 0)

                            HotFixManager.log("start check hotfix request PlutoHotfix...")

                            // Both listeners receive the jarTime read here, and
                            // FetchResponseListener compares it with the server's value.
                            NetRequest.request(context,
                                Pluto_app_hotfix.Input.buildInput(robustApkHash, jarTime, 1),
                                FetchResponseListener(this, jarTime, robustApkHash),
                                JarFetchErrorListener(jarTime))
                        }
                    } catch (e: Throwable) {
                        // Any throwable in the setup, including one from reading the apk hash, is
                        // logged and reported here instead of propagating out of handleMessage.
                        HotFixManager.log("出现异常，无法继续请求：" + e.message)
                        "HOTFIX_REQUEST_ERROR".log("error", e.message ?: "requestError")
                    }
                }
            }

        }

        /**
         * Only logs and reports the failure. Nothing is retried and the stored jarTime is
         * unchanged, so the next check asks for the same patch again.
         */
        class DownloadErrorListener(
            private val url: String,
            private val jarTime: Int
        ) : NetRequest.ErrorListener() {

            override fun onErrorResponse(error: NetException) {
                HotFixManager.log("start check hotfix download url fialed!!" + url)
                RlogCrashReporter.reportHotfixEvent(99, "download fail", jarTime.toString(), "16")
            }
        }

        fun fetchHotFix(context: Context?, jarTime: Int, url: String,
                        version: String, robustApkHash: String, md5: String) {
            // For example, hash abc with jarTime 7 downloads to patchDir + abc_7_patch.jar.
            // scheduleDownload then decrypts to abc_7_temp.jar and passes patchDir + abc_7 to
            // loadPatch.
            val fileName = "${robustApkHash}_$jarTime"
            NetRequest.downloadFile(
                context,
                url,
                PatchManager.getPatchDir() + fileName + "_patch.jar",
                object : NetRequest.ResponseListener<File>() {
                    override fun onResponse(response: File) {
                        val file = response as File
                        try {
                            scheduleDownload(file, robustApkHash, md5, jarTime, version)
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    }
                },
                DownloadErrorListener(url, jarTime)
            )
        }

        private fun scheduleDownload(file: File?, robustApkHash: String, md5: String,
                                     jarTime: Int, hotFixName: String) {
            // The MD5 read and the decryption run on the IO dispatcher rather than on the thread
            // that delivered the download callback.
            GlobalScope.launch(Dispatchers.IO) {
                try {
                    if (file != null && file.exists()) {
                        val fileMd5 = computeMd5(file)
                        // This is an exact, case-sensitive string comparison, so the server's md5
                        // must match MD5Util's output format.
                        if (fileMd5 == md5) {
                            val fileName = "${robustApkHash}_$jarTime"
                            val patchPath = "${PatchManager.getPatchDir()}$fileName"
                            val newPatch = "${patchPath}_temp.jar"
                            // The decrypted jar goes to the _temp.jar path, while loadPatch below
                            // receives the path without that suffix.
                            val patchFile = AesFileDecryptor.decryptFile(file, newPatch)

                            if (patchFile != null && patchFile.exists()) {
                                HotFixManager.log("start check hotfix download url completed!! start applayPatch..." +
                                        patchPath)
                                // jarTime is saved before the load is requested. A patch that then
                                // fails to apply is therefore not downloaded again for the same
                                // server jarTime.
                                HotFixManager.saveJarTime(jarTime)

                                HotFixMainBroadcastReceiver.loadPatch(context, patchPath)
                                RlogCrashReporter.reportHotfixEvent(0, "download success",
                                    jarTime.toString(), "16")
                                "HOTFIX_DOWNLOAD".log("patchName", hotFixName)
                            } else {
                                HotFixManager.log("$newPatch is not exists")
                            }
                        } else {
                            HotFixManager.log("md5 is not equals, fileMd5=$fileMd5, md5=$md5")
                        }
                        // The encrypted download is deleted whether or not the MD5 matched, and
                        // the decrypted temp jar is left in place.
                        FileUtils.deleteFile(file)
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }

        private fun computeMd5(file: File): String {
            // Returns an empty string when the file can't be read or hashing throws, so the
            // comparison in scheduleDownload fails for any non-empty expected md5.
            val bytes = FileUtils.readBytes(file) ?: return ""

            return try {
                MD5Util.byteToMd5(bytes, false)
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }
    }
}
