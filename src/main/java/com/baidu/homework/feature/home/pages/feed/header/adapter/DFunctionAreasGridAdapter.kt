/*
 * Binds icon entries to grid cells, each showing an icon loaded from a URL, a name and an optional
 * corner badge. Tapping a cell hands 2, the item and this adapter to a CameraClickHandler.
 * onCreateViewHolder inflates the cell layout and looks up its four views once, storing them in
 * the holder's lateinit fields. onBindViewHolder then reads those fields, so holders must come
 * from onCreateViewHolder before they are bound.
 */
package com.baidu.homework.feature.home.pages.feed.header.adapter

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.baidu.homework.activity.more.StateRelativeLayout
import com.baidu.homework.common.camerasdk.CameraClickHandler
import com.baidu.homework.common.net.RecyclingImageView
import com.baidu.homework.common.net.model.v1.Home_indexv3

import imageloader.ImageRequestOptions

class DFunctionAreasGridAdapter(activity: FragmentActivity) : DFunctionAreasBaseAdapter<Home_indexv3.SmallIconPlan.Screen1.IconListItem, DFunctionAreasGridAdapter.ViewHolder>(activity) {
    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.run {

            // A null entry hides the whole cell and returns before anything else is bound.
            val item: Home_indexv3.SmallIconPlan.Screen1.IconListItem? = items[position]

            iconLayout.run {

                if (item == null) {
                    visibility = View.GONE
                    return
                } else {
                    visibility = View.VISIBLE
                }
                // The badge is reset first because holders are recycled, so a badge shown for an
                // earlier item must not carry over.
                cornerMarkText.visibility = View.GONE

                // The image is requested only when iconImg is non-null, and it is decoded at full
                // ARGB_8888 quality into iconImage.
                item.iconImg?.apply {
                    val options = ImageRequestOptions.create()
                    options.decodeConfig = Bitmap.Config.ARGB_8888
                    options.errorRes = 2131231845
                    options.url = this

                    options.loadInto(iconImage)
                }
                iconNameText.text = item.iconName
                // The badge is shown only for a non-null, non-empty cornerMark; both other cases
                // hide it.
                item.cornerMark?.apply {
                    if (isNotEmpty()) {
                        cornerMarkText.text = item.cornerMark
                        cornerMarkText.visibility = View.VISIBLE
                    } else {
                        cornerMarkText.visibility = View.GONE
                    }
                } ?: run {
                    cornerMarkText.visibility = View.GONE
                }
                // A new listener is attached on every bind, so the handler always carries the item
                // currently shown in this cell.
                setOnClickListener(CameraClickHandler(2, item, this@DFunctionAreasGridAdapter))
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        // The layout is inflated with no parent, so the XML root's layout params are not applied
        // during inflation.
        val view = View.inflate(context, 2131493388, null)
        val holder = ViewHolder(view)
        holder.iconLayout = view.findViewById(2131301723)
        holder.iconImage = view.findViewById(2131301720)
        holder.iconNameText = view.findViewById(2131301724)
        holder.cornerMarkText = view.findViewById(2131301719)
        return holder
    }

    /**
     * This is an inner class, so each holder keeps a reference to its adapter. Its fields are set
     * only in onCreateViewHolder.
     */
    inner class ViewHolder(view : View) : RecyclerView.ViewHolder(view) {
        lateinit var iconLayout: StateRelativeLayout
        lateinit var iconImage: RecyclingImageView
        lateinit var iconNameText: TextView
        lateinit var cornerMarkText: TextView
    }
}
