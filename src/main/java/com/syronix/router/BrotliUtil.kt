/*
 * Decompresses a Brotli file to another path by streaming it through a fixed buffer, and reports
 * success as a boolean instead of throwing.
 */
package com.syronix.router

import org.brotli.dec.BrotliInputStream
import java.io.FileInputStream
import java.io.FileOutputStream

object BrotliUtil {
    fun decodeFileWithJava(inputFilePath: String, outputFilePath: String): Boolean {
        return try {
            FileInputStream(inputFilePath).use { fis ->
                BrotliInputStream(fis).use { bis ->
                    FileOutputStream(outputFilePath).use { fos ->
                        val buffer = ByteArray(8196)
                        var n = 0
                        // read returns -1 at end of stream, and each pass writes only the n bytes
                        // just read.
                        while (bis.read(buffer).also { n = it } != -1) {
                            fos.write(buffer, 0, n)
                        }
                    }
                }
            }
            true
        } catch (e: Throwable) {
            e.printStackTrace()
            false
        }
    }

}
