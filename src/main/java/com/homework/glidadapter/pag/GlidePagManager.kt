/*
 * Wires PAG loading into the app's Glide registry. A stream is first written to a cache file, and
 * that file is then transcoded into a PAGFile; hasInit records that init ran.
 */
package com.homework.glidadapter.pag

import android.content.Context
import com.bumptech.glide.Glide
import com.homework.glidadapter.core.PAGFileTranscoder
import com.homework.glidadapter.core.StreamToFileDecoder
import org.libpag.PAGFile
import java.io.File
import java.io.InputStream

object GlidePagManager {


    @JvmStatic
    var hasInit = false
        private set

    const val TAG = "Glide-Pag Adapter"

    fun init(appContext: Context) {
        val glide = Glide.get(appContext)
        with(glide.registry) {
            // Prepend puts this decoder ahead of Glide's existing InputStream-to-File decoders.
            prepend(InputStream::class.java, File::class.java, StreamToFileDecoder())
            register(File::class.java, PAGFile::class.java, PAGFileTranscoder())
        }
        hasInit = true
    }
}
