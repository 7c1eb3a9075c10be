/*
 * Shows one Item in a zoomable image view. onCreate reads the item from an intent extra and closes
 * at once if it is missing. Otherwise it fits the image to the screen and hands off to the base
 * loadImage. The back button just finishes, with no result. SinglePreviewStarter puts the item
 * under the key onCreate reads.
 */
package com.zhihu.matisse.community.preview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import com.zhihu.matisse.R
import com.zhihu.matisse.internal.entity.Item
import it.sephiroth.android.library.imagezoom.ImageViewTouch
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase

/**
 * 负责图片单图查看、展示。
 */
class CommunitySinglePreviewActivity : CommunityBasePreviewActivity() {

    override fun getLayoutId(): Int {
        return R.layout.center_single_preview_activity
    }

    /**
     * Looked up on first use, which happens only after the base onCreate has set the layout.
     */
    private val imageView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<ImageViewTouch>(R.id.center_preview_image)
    }
    private val backButton by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<View>(R.id.community_preview_back)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra, or a null item from the starter, gives null here.
        val item = intent?.getParcelableExtra<Item>("extra_community_item")
        if (item == null) {
            Log.e(
                "CommunityGallery",
                "CommunitySinglePreviewActivity-onCreate item is null , abort!"
            )
            finish()
            return
        }
        // Scales the whole image to fit the view before any zoom.
        imageView.displayType = ImageViewTouchBase.DisplayType.FIT_TO_SCREEN
        backButton.setOnClickListener {
            finish()
        }
        loadImage(item, imageView)

    }

    companion object SinglePreviewStarter {
        /**
         * Starts the activity with a plain startActivity, so no result is returned. A null item
         * makes the activity close in onCreate.
         */
        fun startActivity(context: Context, item: Item?) {
            context.startActivity(
                Intent(context, CommunitySinglePreviewActivity::class.java)
                    .apply {
                        putExtra("extra_community_item", item)
                    }
            )
        }
    }
}
