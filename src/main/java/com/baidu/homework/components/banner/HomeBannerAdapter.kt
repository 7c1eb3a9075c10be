/*
 * Builds the banner's pages by turning each data item into a rounded, stretched image view inside
 * the pager container. The constructor puts the context and item list into the base adapter's
 * fields, and instantiateItem reads from that list by position. Before its own body, each method
 * passes its arguments and a method number to PatchProxy along with the shared changeQuickRedirect
 * field, and it returns early when the result reports the call as supported.
 */
package com.baidu.homework.components.banner

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.baidu.homework.R
import com.baidu.homework.common.net.RecyclingImageView
import com.baidu.homework.common.net.model.v1.ParentActivityActentrance
import com.baidu.homework.common.ui.widget.BannerPagerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.syronix.design.widget.RoundRecyclingImageView

class HomeBannerAdapter(
    context: Context,
    dataList: List<ParentActivityActentrance.BListItem.ValueItem>
) :
    BannerPagerView.BannerAdapter<ParentActivityActentrance.BListItem.ValueItem>(0) {
    /**
     * This fills the base adapter's context and items, which instantiateItem reads later to create
     * and bind each page view.
     */
    init {
        this.context = context
        items = dataList
    }

    public override fun bindItem(
        itemObject: ParentActivityActentrance.BListItem.ValueItem?,
        cover: RecyclingImageView?
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(itemObject, cover),
                this,
                changeQuickRedirect,
                false,
                22067,
                arrayOf<Class<*>?>(
                    ParentActivityActentrance.BListItem.ValueItem::class.java,
                    RecyclingImageView::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val proxy: PatchProxyResult = PatchProxy.proxy(
            arrayOf(container, position),
            this,
            changeQuickRedirect,
            false,
            22068,
            arrayOf(ViewGroup::class.java, Integer.TYPE),
            Any::class.java
        )
        // When a patch handles the call, its result is returned in place of a freshly built page.
        if (proxy.isSupported) {
            return proxy.result
        }
        val item = items[position]
        // A null entry is not turned into an image view; it falls through to the base adapter's
        // instantiateItem instead.
        if(item!=null) {
            val imageView = RoundRecyclingImageView(context)
            imageView.setCornerRadiusForDimen(R.dimen.dp_4)
            val scaleType = ImageView.ScaleType.FIT_XY
            // The same FIT_XY value goes into all three scale type arguments, so the image is
            // always stretched to fill the page.
            imageView.setScaleTypes(scaleType, scaleType, scaleType)
            // Any exception thrown by bind is caught and dropped, so the view is still added to
            // the container and returned.
            try {
                imageView.bind(item.image, R.drawable.default_filter, R.drawable.default_filter)
            } catch (e: Exception) {
            }
            // The returned view acts as the pager's key object for this position, so it must be
            // the same view that was added here.
            container.addView(imageView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            return imageView
        }
        return super.instantiateItem(container, position)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
