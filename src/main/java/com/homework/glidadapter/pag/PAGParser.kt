/*
 * Decides whether a source holds PAG data by reading only its first three bytes and comparing them
 * with the ASCII letters P, A, G. Every overload opens its source, delegates to the stream
 * overload and closes what it opened.
 */
package com.homework.glidadapter.pag

import android.content.Context
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream

// 解析输入的文件，判断是不是pag

object PAGParser {

    @Throws(IOException::class)
    fun isPag(filePath: String?): Boolean {
        if (filePath.isNullOrEmpty()) return false

        return FileInputStream(filePath).use {
            isPag(it)
        }
    }

    fun isPag(file: File?): Boolean {
        if (file == null || !file.isFile || !file.canRead()) return false

        return FileInputStream(file).use {
            isPag(it)
        }
    }

    @Throws(IOException::class)
    fun isPag(context: Context?, assetPath: String?): Boolean {
        if (assetPath.isNullOrEmpty()) return false

        // A null context or asset manager yields false, but an error from opening the asset
        // propagates.
        return context?.assets?.open(assetPath)?.use {
            isPag(it)
        } ?: false
    }

    @Throws(IOException::class)
    fun isPag(context: Context?, resId: Int): Boolean {
        return context?.resources?.openRawResource(resId)?.use {
            isPag(it)
        } ?: false
    }

    /**
     * The stream is not reset, so the caller's read position advances by up to three bytes.
     */
    fun isPag(inputStream: InputStream?): Boolean {
        // 获取前三个字节的内容，如果内容是PAG, 就认为是pag.
        // 不能直接取出所有内容
        inputStream ?: return false

        // runCatching turns FormatException and any read error into false.
        return runCatching {
            // 定义对应几个字节的内容
            val Magic_Header_Lower = byteArrayOf('P'.code.toByte(), 'A'.code.toByte(), 'G'.code.toByte())
            // 定义容器
            val mMagicHeader = ByteArray(Magic_Header_Lower.size)

            // A single short read counts as not PAG. For example, a stream yielding only "PA"
            // returns 2, which is not 3, so the result is false.
            val readBytes = inputStream.read(mMagicHeader) // (-1) means end of the InputStream, Here 3 bytes expected.
            if (readBytes != mMagicHeader.size) throw FormatException()

            if (!mMagicHeader.contentEquals(Magic_Header_Lower)) throw FormatException()
        }.isSuccess
    }

    class FormatException : IOException("PAG format error")
}
