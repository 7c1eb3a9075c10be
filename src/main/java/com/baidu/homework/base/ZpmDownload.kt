/*
 * Fetches the knowledge_oaid_cert module through ZpmRouter. When the module's file path arrives,
 * the file is read on the IO dispatcher and its text is passed to OaidProviderFactory.setMsaCert.
 * downloadOaidCert starts the fetch, and saveCert does the reading in a new coroutine scope on
 * each call.
 */
package com.baidu.homework.base

import com.syronix.zpm.bean.ZPMBean
import com.dradenor.log.LoggerFactory
import com.dradenor.oaid.impl.OaidProviderFactory
import com.syronix.zpm.ZpmRouter
import com.syronix.zpm.router.callback.ReportCallback
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object ZpmDownload {
    private val slog by lazy { LoggerFactory.getLogger("ZpmDownload") }

    internal fun saveCert(filePath: String) {
        // The read runs off the caller's thread, so saveCert returns before the certificate is
        // set.
        CoroutineScope(Dispatchers.IO).launch {
            val temp = File(filePath)
            // A missing file leaves the certificate as it was, with nothing logged.
            if (temp.exists()) {
                val certTxt = temp.readText()
                OaidProviderFactory.setMsaCert(certTxt)
            }
        }
    }

    fun downloadOaidCert() {
        ZpmRouter.getInstance().fetchModule("knowledge_oaid_cert", object : ReportCallback {
            override fun onReport(errorNo: Int, moduleName: String?) {
                slog.i("onError= %s", errorNo.toString())
            }

            override fun onModule(module: ZPMBean.Data.Module?) {
                slog.i("onModuleDownloadSuccess=%s", module?.moduleName)
            }

            // Progress updates are ignored.
            override fun onReport(downloaded: Long, total: Long) {
            }

            // Only this callback (the module file's path) applies the certificate. The error and
            // module callbacks only log.
            override fun onMessage(filePath: String?) {
                // A null path ends the callback before logging or saving.
                filePath ?: return
                slog.i("onFileDownloadSuccess= %s", filePath)
                saveCert(filePath)
            }
        })
    }
}
