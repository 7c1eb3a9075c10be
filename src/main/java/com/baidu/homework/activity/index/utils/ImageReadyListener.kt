/*
 * Glide listener that records its image URL in CameraConfigGuideUtil.loadedUrls once the drawable
 * is ready, so getDemoUrl can begin returning that URL.
 */
package com.baidu.homework.activity.index.utils

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

// Marks the image URL as loaded once Glide has it ready
class ImageReadyListener(private val imageUrl: String) : RequestListener<Drawable> {
    /**
     * Returning false leaves failure handling to Glide, and the URL is not recorded.
     */
    override fun onLoadFailed(e: GlideException?, model: Any, target: Target<Drawable>, isFirstResource: Boolean): Boolean = false
    override fun onResourceReady(resource: Drawable?, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        CameraConfigGuideUtil.loadedUrls.add(imageUrl)
        // Returning false lets Glide still deliver the drawable to the target.
        return false
    }
}
