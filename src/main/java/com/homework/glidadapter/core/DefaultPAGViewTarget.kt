/*
 * Glide view target that puts a loaded PAGFile into its PAGImageView and plays it. It pauses
 * playback when Glide stops the request or destroys the target, and resumes it on start. Load
 * failure, clearing and placeholders are left as no-ops.
 */
package com.homework.glidadapter.core

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import org.libpag.PAGFile
import org.libpag.PAGImageView

class DefaultPAGViewTarget(view: PAGImageView, val repeatCount: Int = 0) :
    CustomViewTarget<PAGImageView, PAGFile>(view) {

    override fun onStop() {
        if (view.isPlaying) view.pause()
    }

    override fun onStart() {
        if (!view.isPlaying) view.play()
    }

    override fun onResourceReady(resource: PAGFile, transition: Transition<in PAGFile>?) {
        with(view) {
            composition = resource
            setRepeatCount(repeatCount)
            // Rewinds to the first frame so that each newly set composition starts from the
            // beginning.
            setCurrentFrame(0)
            play()
        }
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
    }

    override fun onResourceCleared(placeholder: Drawable?) {
    }

    override fun onDestroy() {
        if (view.isPlaying) view.pause()
    }

    override fun onResourceLoading(placeholder: Drawable?) {
    }

}
