/*
 * Extension functions that plug PAGFile loading into Glide requests. asPAGFile initializes
 * GlidePagManager on first use and returns a builder that decodes to PAGFile. into hands the
 * result to a DefaultPAGViewTarget that wraps the view. report attaches a listener that times the
 * request and logs success or failure as a statistics event.
 */
package com.homework.glidadapter.pag

import android.content.Context
import android.util.Log
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.homework.glidadapter.core.DefaultPAGViewTarget
import com.dradenor.base.ExceptionReporter
import org.libpag.PAGFile
import org.libpag.PAGImageView

fun RequestManager.asPAGFile(
    appContext: Context
): RequestBuilder<PAGFile> {
    // Initialization runs only when hasInit is false, so later builders reuse the existing setup.
    if (!GlidePagManager.hasInit) {
        GlidePagManager.init(appContext)
    }
    return this.`as`(PAGFile::class.java)
}

fun RequestBuilder<PAGFile>.into(pagView: PAGImageView?, repeatCount: Int = 0) {
    // A null view returns without starting any load.
    pagView ?: return
    this.into(DefaultPAGViewTarget(pagView, repeatCount))
}

fun RequestBuilder<PAGFile>.report(): RequestBuilder<PAGFile> {
    // Timing starts when report() is called on the builder, so the logged duration also covers any
    // time before the load is issued.
    val startTime = System.currentTimeMillis()
    return this.addListener(object : RequestListener<PAGFile> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<PAGFile>?,
            isFirstResource: Boolean
        ): Boolean {
            val duration = (System.currentTimeMillis() - startTime).toString()
            Log.e("Glide-Pag Adapter", "onLoadFailed e: ${e} \nmodel: ${model} \nduration: ${duration}")
            ExceptionReporter.report(GlideException("url: $model ${e?.message}"))

            with(StatisticsEvents) {
                GLIDE_PAG_RENDER_STATUS.log(
                    "suc", false.toString(),
                    "url", model.toString(),
                    "duration", duration
                )
            }
            // Returning false leaves the failure to Glide's normal handling, so the target still
            // gets its error callback.
            return false
        }

        override fun onResourceReady(
            resource: PAGFile?,
            model: Any?,
            target: Target<PAGFile>?,
            dataSource: DataSource?,
            isFirstResource: Boolean
        ): Boolean {
            val duration = (System.currentTimeMillis() - startTime).toString()

            with(StatisticsEvents) {
                GLIDE_PAG_RENDER_STATUS.log(
                    "suc", true.toString(),
                    "url", model.toString(),
                    "duration", duration
                )
            }
            return false
        }
    })
}
