/*
 * Tab title view that shows plain text or a text picture while unselected, and a separate title
 * picture when selected. The constructor inflates the layout, sizes the title image by whether the
 * tab is first, and starts unselected; callers then switch states with selected() and
 * unselected().
 */
package com.baidu.homework.index.indexsearch.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.display2.DisplayUtils
import bookdata.HotTabTitleData
import com.baidu.homework.R
import com.baidu.homework.base.AppContext
import com.bumptech.glide.Glide

class HotTabItemView @JvmOverloads constructor(
    context: Context, val data: HotTabTitleData, attrs: AttributeSet? = null, defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle) {
    /**
     * These lookups are first used in init after inflate, so the child views exist by then.
     */
    private val titleText by lazy { findViewById<TextView>(R.id.title_text) }
    private val titleImage by lazy { findViewById<ImageView>(R.id.title_image) }
    private val iconImage by lazy { findViewById<ImageView>(R.id.icon_image) }

    init {
        inflate(getContext(), R.layout.layout_hot_tab_title_item, this)
        val lp = titleImage.layoutParams
        // The first tab gets a narrower title image (48dp against 62dp) and a visible icon loaded
        // by Glide.
        if (data.index == 0) {
            lp.width = DisplayUtils.dpToPx(AppContext.application, 48f)
            iconImage.visibility = View.VISIBLE
            Glide.with(context).load(data.iconUrl).into(iconImage)
        } else {
            lp.width = DisplayUtils.dpToPx(AppContext.application, 62f)
        }
        titleImage.layoutParams = lp
        unselected()
    }

    fun selected() {
        titleText.visibility = View.GONE
        titleImage.visibility = View.VISIBLE
        Glide.with(context).load(data.titlePicUrl).into(titleImage)
    }

    fun unselected() {
        // TextUtils.isEmpty covers both null and empty, and in either case the plain title text is
        // shown instead of a picture.
        if (TextUtils.isEmpty(data.textPicUrl)) {
            titleText.visibility = View.VISIBLE
            titleImage.visibility = View.GONE
            titleText.text = data.title
        } else {
            titleText.visibility = View.GONE
            titleImage.visibility = View.VISIBLE
            Glide.with(context).load(data.textPicUrl).into(titleImage)
        }
    }

    companion object {
        /** The first tab's icon view (the lazy lookup's value), for the merged view suppliers. */
        @JvmStatic
        fun findIconImage(view: HotTabItemView): ImageView = view.iconImage
    }
}
