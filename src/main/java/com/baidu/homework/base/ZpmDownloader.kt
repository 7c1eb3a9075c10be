/*
 * Asks ZpmRouter for the module named knowledge_oaid_cert. When the callback delivers a file path
 * through onMessage, the file is read in the background and its text is handed to
 * OaidProviderFactory as the MSA certificate. The other callback events are only logged, and the
 * timing report is ignored. saveOaidCert is reached only from onMessage.
 */
package com.baidu.homework.base

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.zpm.bean.ZPMBean
import com.syronix.zpm.ZpmRouter
import com.syronix.zpm.router.callback.ReportCallback
import com.dradenor.log.Logger
import com.dradenor.log.LoggerFactory
import com.dradenor.oaid.impl.OaidProviderFactory
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object ZpmDownloader {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Created on the first log call, not when the object is first used.
     */
    private val logger: Logger by lazy { LoggerFactory.getLogger("ZpmDownload") }

    /**
     * 注册自定模块下载的监听
     */
    fun startDownload() {
        if (PatchProxy.proxy(
                emptyArray(),
                this,
                changeQuickRedirect,
                false,
                13474,
                arrayOfNulls<Class<*>>(0),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        ZpmRouter.getInstance().fetchModule("knowledge_oaid_cert", object : ReportCallback {
            // Timing reports are ignored.
            override fun onReport(startTime: Long, endTime: Long) {

            }

            override fun onModule(modules: ZPMBean.Data.Module?) {
                if (PatchProxy.proxy(
                        arrayOf<Any?>(modules),
                        this,
                        changeQuickRedirect,
                        false,
                        13479,
                        arrayOf<Class<*>>(ZPMBean.Data.Module::class.java),
                        Void.TYPE
                    ).isSupported
                ) {
                    return
                }
                // modules may be null; the safe call then logs null as the name.
                logger.i(
                    "onModuleDownloadSuccess=%s",
                    modules?.moduleName
                )
            }

            override fun onMessage(content: String?) {
                if (PatchProxy.proxy(
                        arrayOf<Any?>(content),
                        this,
                        changeQuickRedirect,
                        false,
                        13478,
                        arrayOf<Class<*>>(String::class.java),
                        Void.TYPE
                    ).isSupported
                ) {
                    return
                }
                // A null content has no path to read, so nothing is logged or saved.
                if (content == null) {
                    return
                }
                logger.i("onFileDownloadSuccess= %s", content)
                // content is used as a file path, not as the certificate text.
                saveOaidCert(content)
            }

            override fun onReport(status: Int, message: String?) {
                if (PatchProxy.proxy(
                        arrayOf(Integer.valueOf(status), message),
                        this,
                        changeQuickRedirect,
                        false,
                        13480,
                        arrayOf<Class<*>>(Int::class.java, String::class.java),
                        Void.TYPE
                    ).isSupported
                ) {
                    return
                }
                // Only the status code is logged; message is not used.
                logger.i("onError= %s", status.toString())
            }
        })
    }

    /**
     * 下载后的凭证文件路径，读取内容设置为 MSA 证书
     */
    private fun saveOaidCert(path: String) {
        if (PatchProxy.proxy(
                arrayOf<Any>(path),
                this,
                changeQuickRedirect,
                false,
                13475,
                arrayOf<Class<*>>(String::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Each call creates a new scope on the IO dispatcher, so the read runs off the callback's
        // thread and this method returns at once; the job is not cancelled by anything here.
        CoroutineScope(Dispatchers.IO).launch {
            val file = File(path)
            // A missing file is skipped without a log; readText decodes the whole file as UTF-8.
            if (file.exists()) {
                OaidProviderFactory.setMsaCert(file.readText())
            }
        }
    }
}
