/*
 * Single-method contract that turns a tar file path into a CacheFromTarResult.
 */
package com.syronix.hybrid.cache

import com.syronix.hybrid.stat.CacheFromTarResult

interface TarParser {
    fun parseCatalogFromTarWithJava(tarFilePath: String): CacheFromTarResult
}
