package com.homework.glidadapter.core

import com.baidu.homework.common.utils.DirectoryManager
import com.baidu.homework.common.utils.FileUtils
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.homework.glidadapter.pag.PAGParser
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

class StreamToFileDecoder : ResourceDecoder<InputStream, File> {

    /**
     * Reads the first three bytes of source to check the PAG header.
     */
    override fun handles(source: InputStream, options: Options): Boolean {
        return PAGParser.isPag(source)
    }

    /**
     * 把输入流写入缓存目录下pag目录中的临时文件
     */
    override fun decode(
        source: InputStream,
        width: Int,
        height: Int,
        options: Options
    ): Resource<File>? {
        // 这里要用绝对路径解析PAGFile, 所以先把inputStream写入缓存目录下的pag目录中的文件。
        val result = runCatching {
            // 确保pag是一个目录
            val res = File(DirectoryManager.getDirectory(DirectoryManager.DirectoryType.CACHE), PAG_DIR)
            // A plain file named pag would block mkdirs, so it is deleted first.
            if (res.exists() && res.isFile) {
                // 当pag不是文件夹
                FileUtils.deleteFile(res)
            }
            if (!res.exists()) res.mkdirs()
            // The name carries the worker thread's id: decodes on different Glide threads never
            // share a path, and each thread reuses its one file (transcoded on that thread right
            // after), so pag/ does not fill up with a file per decode.
            val file = createTempFile(res)
            // 将输入流复制到file中
            source.use {
                FileOutputStream(file).use { fOs ->
                    source.copyTo(fOs, 8192)
                }
            }
            file
        }
        // Any exception above, such as a write error, gives null instead of being thrown.
        return result.getOrNull()?.let { fp ->
            SimpleResource(fp)
        }
    }

    private fun createTempFile(cacheDir: File): File {
        val file = File(cacheDir, "${TEMP_PREFIX}${Thread.currentThread().id}${PAG_EXT}")
        return file
    }


    companion object {
        private const val TEMP_PREFIX = "zyb_temp_"

        private const val PAG_DIR = "pag"

        private const val PAG_EXT = ".pag"
    }

}
