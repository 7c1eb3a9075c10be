package com.baidu.homework.base

import com.dradenor.oaid.impl.OaidProviderFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

/**
 * MSA证书加载
 */
object MsaCertLoader {
    /**
     * 读取证书文件，传给OAID库
     */
    suspend fun load(filePath: String) {
        val file = File(filePath)
        if (file.exists()) {
            val cert = file.readText()
            // 证书数据传给oaid库
            OaidProviderFactory.setMsaCert(cert)
        }
    }

    /**
     * Runs load on a background coroutine, so the caller is not blocked.
     */
    @JvmStatic
    fun loadInBackground(filePath: String) {
        CoroutineScope(Dispatchers.Default).launch { load(filePath) }
    }
}
