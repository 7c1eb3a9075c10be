/*
 * Glide transcoder that turns a file on disk into a PAGFile by loading it from its absolute path.
 * It returns null when the leading bytes are not PAG or when loading fails.
 */
package com.homework.glidadapter.core

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.homework.glidadapter.pag.PAGParser
import org.libpag.PAGFile
import java.io.File

class PAGFileTranscoder : ResourceTranscoder<File, PAGFile> {
    override fun transcode(toTranscode: Resource<File>, options: Options): Resource<PAGFile>? {
        val file = toTranscode.get()
        if (!PAGParser.isPag(file)) return null

        // PAGFile.Load takes a path, so the input is a file rather than a stream.
        val pagFile = PAGFile.Load(file.absolutePath) ?: return null

        return SimpleResource(pagFile)
    }
}
