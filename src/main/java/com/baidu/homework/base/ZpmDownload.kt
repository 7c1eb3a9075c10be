package com.baidu.homework.base

import com.syronix.zpm.bean.ZPMBean
import com.dradenor.log.LoggerFactory
import com.dradenor.oaid.impl.OaidProviderFactory
import zpm.module.download.ZpmManager
import zpm.module.download.core.listener.ModuleDownloadListener
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object ZpmDownload {
    private val slog by lazy { LoggerFactory.getLogger("ZpmDownload") }

    internal fun saveCert(filePath: String) {
        // The file is read on the IO dispatcher, not on the thread that delivers the download
        // callback.
        CoroutineScope(Dispatchers.IO).launch {
            val temp = File(filePath)
            // If the file is missing, the certificate is not set.
            if (temp.exists()) {
                val certTxt = temp.readText()
                OaidProviderFactory.setMsaCert(certTxt)
            }
        }
    }

    fun downloadOaidCert() {
        ZpmManager.getInstance().downloadModule("knowledge_oaid_cert", object : ModuleDownloadListener {
            override fun onError(errorNo: Int, moduleName: String?) {
                slog.i("onError= %s", errorNo.toString())
            }

            override fun onModuleDownloadSuccess(module: ZPMBean.Data.Module?) {
                slog.i("onModuleDownloadSuccess=%s", module?.moduleName)
            }

            override fun progressChanged(downloaded: Long, total: Long) {
            }

            // Only this callback applies the certificate. onError and onModuleDownloadSuccess only
            // log.
            override fun onFileDownloadSuccess(filePath: String?) {
                // A null path is ignored.
                filePath ?: return
                slog.i("onFileDownloadSuccess= %s", filePath)
                saveCert(filePath)
            }
        })
    }
}
