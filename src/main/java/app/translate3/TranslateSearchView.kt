/*
 * Search-result view for translation that fills the helper's container with its own layout, wires
 * the image-compare button and the crop entry to click listeners, and switches the toggle label
 * between using the corrected image and the original one. searchFrom2 must be set before
 * inflateLayout runs, since the crop entry's visibility is decided only there.
 */
package app.translate3

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.baidu.homework.R
import com.baidu.homework.activity.newhomepage.d_home.publish.PublishClickListener2
import com.baidu.homework.activity.search.newsearchv3.core.AbstractSearchV2Activity
import com.baidu.homework.activity.search.newsearchv3.translate.TranslateSearchUIHelper
import com.baidu.homework.activity.midario.MidaRioActionClickListener

class TranslateSearchView(
    activity: AbstractSearchV2Activity<*>,
    bytes: ByteArray?,
    searchText: String?,
    entryUrl: String?
) : TranslateSearchUIHelper(activity, bytes, searchText, entryUrl) {

    var entryView: View? = null

    var searchFrom2: String? = null

    override fun inflateLayout(frameLayout: FrameLayout?): View {
        // Earlier children are removed so that repeated inflation leaves a single layout in the
        // container.
        frameLayout?.removeAllViews()
        val inflate = LayoutInflater.from(getContext()).inflate(R.layout.view_pic_correct_translate_new, null, false)
        frameLayout?.addView(inflate)
        val imageCompare = inflate?.findViewById<ImageView>(R.id.iv_image_compare)
        imageCompare?.setOnClickListener(MidaRioActionClickListener(this, 5))
        entryView = inflate?.findViewById(R.id.tv_crop)
        // The crop entry is shown only for the sources "autopicsearch" and "14"; any other value,
        // including null, hides it.
        if ("autopicsearch" == searchFrom2 || "14" == searchFrom2) {
            entryView?.visibility = View.VISIBLE
        } else {
            entryView?.visibility = View.GONE
        }
        entryView?.setOnClickListener(PublishClickListener2(this, 7))
        return inflate!!
    }

    override fun updateToggleText(status: Int) {
        if (status == 0) {
            // Status 0 offers the corrected image; any other status offers the original.
            toggleText?.text = "使用矫正图"
        } else {
            toggleText?.text = "使用原图"
        }
    }
}
