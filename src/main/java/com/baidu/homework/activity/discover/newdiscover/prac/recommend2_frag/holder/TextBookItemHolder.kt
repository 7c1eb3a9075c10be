/*
 * Inflates one textbook content row without attaching it to the parent, as RecyclerView requires,
 * and keeps its title and subtitle text views for whatever code binds the row.
 */
package com.baidu.homework.activity.discover.newdiscover.prac.recommend2_frag.holder

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baidu.homework.R
import com.meituan.robust.ChangeQuickRedirect

class TextBookItemHolder(@JvmField val activity: Activity, val parent: ViewGroup?) : RecyclerView.ViewHolder(
    LayoutInflater.from(activity).inflate(R.layout.find_textbook_fragment_content_item, parent, false)
) {
    val titleView: TextView = itemView.findViewById(R.id.item_name)
    val subtitleView: TextView = itemView.findViewById(R.id.item_comment)

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
