/*
 * Shows one media item as a zoomable image, fitted to the screen at first. Loading the image is
 * left to the host preview activity.
 */
package com.zhihu.matisse.community.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.zhihu.matisse.R
import com.zhihu.matisse.community.preview.CommunityBasePreviewActivity
import com.zhihu.matisse.internal.entity.Item
import it.sephiroth.android.library.imagezoom.ImageViewTouch
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase

class CommunityPreviewItemFragment : Fragment() {

    private var imageView: ImageViewTouch? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_media_preview_item, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no "args_item" argument the method returns early, and the view stays empty with
        // imageView null.
        val item = arguments?.getParcelable<Item>("args_item") ?: return
        imageView = view.findViewById(R.id.image_view)
        imageView?.displayType = ImageViewTouchBase.DisplayType.FIT_TO_SCREEN
        (activity as? CommunityBasePreviewActivity)?.loadImage(item, imageView)
    }
}
