package com.baidu.homework.base

import com.dradenor.oaid.impl.OaidProviderFactory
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
            val cert = oz.g_2.c(file)
            // 证书数据传给oaid库
            OaidProviderFactory.setMsaCert(cert)
        }
    }
}
