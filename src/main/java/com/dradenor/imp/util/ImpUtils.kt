/*
 * Provides two helpers: one reads a query parameter from a URL string without decoding its value,
 * and the other inflates gzip bytes into UTF-8 text.
 */
package com.dradenor.imp.util

import com.dradenor.imp.ext.impLog
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.net.URLDecoder
import java.util.zip.GZIPInputStream

object ImpUtils {

    /**
     * Only keys are decoded for comparison, and the first match wins. For "p?a%20b=1%202&c=3" with
     * queryKey "a b", the result is "1%202". Pairs without "=" are skipped.
     */
    fun getRawQueryParameter(url: String, queryKey: String): String? {
        return runCatching {
            val queryIndex = url.indexOf("?")
            if (queryIndex == -1) return null
            val rawQuery = url.substring(queryIndex + 1)
            val pairs = rawQuery.split("&")
            for (pair in pairs) {
                val indexOfEquals = pair.indexOf("=")
                if (indexOfEquals != -1) {
                    val key = pair.substring(0, indexOfEquals)
                    val decodedKey = URLDecoder.decode(key, "utf-8")
                    if (decodedKey == queryKey) {
                        return pair.substring(indexOfEquals + 1)
                    }
                }
            }
            null
        }.getOrElse {
            impLog("getRawQueryParameter ex:$it")
            null
        }
    }

     @Throws(IOException::class)
     fun decompress(compressedData: ByteArray): String {
        val byteArrayInputStream = ByteArrayInputStream(compressedData)
        val gzipInputStream = GZIPInputStream(byteArrayInputStream)
        // The whole stream is read into memory. use closes the reader and the gzip stream. Invalid
        // gzip data throws IOException to the caller.
        InputStreamReader(gzipInputStream, Charsets.UTF_8).buffered().use { bufferedReader ->
            return bufferedReader.readText()
        }
     }
}
