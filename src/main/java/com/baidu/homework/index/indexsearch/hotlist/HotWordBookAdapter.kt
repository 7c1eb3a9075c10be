/*
 * Shows the book entries of one billboard as rows inflated from search_word_book, one row per
 * element of data. Binding gives each row a rank icon from its idx and its title. When bizInfo is
 * present, it also sets a cover image loaded through Glide, a grade, term and version line, and a
 * subject label tinted through SubjectColors. Each row's click goes to a RewardClickHandler built
 * with the item and this adapter. As elsewhere in this package, a supported PatchProxy result
 * replaces the method body.
 */
package com.baidu.homework.index.indexsearch.hotlist

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baidu.homework.R
import com.baidu.homework.activity.newhomepage.widget.RoundedCornerProcessor
import com.baidu.homework.base.AppContext
import com.baidu.homework.common.net.model.v1.Searchv2_browse_bigsearchindex.BillboardListItem.HotWordListItem
import com.baidu.homework.index.indexsearch.utils.SubjectColors
import com.bumptech.glide.Glide
import com.alrato.csj.half.reward.RewardClickHandler
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.parent.utils.SafeScreenUtil
import app.display2.DisplayUtils

/**
 * data is held as given; from HotListAdapter it is at most six words and may be a subList view of
 * the billboard's list.
 */
class HotWordBookAdapter(val context: Context, val title: String?, val data: List<HotWordListItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        val result = PatchProxy.proxy(
            arrayOf<Any>(), this, changeQuickRedirect, false, 24548, arrayOf<Class<*>?>(), Int::class.javaPrimitiveType
        )
        if (result.isSupported) {
            return result.result as Int
        }
        return data.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val result = PatchProxy.proxy(
            arrayOf<Any>(parent, viewType),
            this,
            changeQuickRedirect,
            false,
            24550,
            arrayOf<Class<*>?>(
                ViewGroup::class.java,
                Int::class.javaPrimitiveType
            ),
            RecyclerView.ViewHolder::class.java
        )
        if (result.isSupported) {
            return result.result as RecyclerView.ViewHolder
        }
        // The second proxy check is typed for SearchHotWordHolder; inflation happens only when
        // both checks are unsupported.
        val innerResult = PatchProxy.proxy(
            arrayOf<Any>(parent, viewType),
            this,
            changeQuickRedirect,
            false,
            24546,
            arrayOf<Class<*>?>(
                ViewGroup::class.java,
                Int::class.javaPrimitiveType
            ),
            SearchHotWordHolder::class.java
        )
        if (innerResult.isSupported) {
            return innerResult.result as SearchHotWordHolder
        }
        // SearchHotWordHolder looks up its five views by id in this layout.
        val itemView = LayoutInflater.from(context).inflate(R.layout.search_word_book, parent, false)
        return SearchHotWordHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any>(holder, position),
                this,
                changeQuickRedirect,
                false,
                24551,
                arrayOf<Class<*>?>(RecyclerView.ViewHolder::class.java, Int::class.javaPrimitiveType),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // The cast assumes the holder was created by the normal path of onCreateViewHolder; any
        // other holder type throws ClassCastException.
        val searchHotWordHolder = holder as SearchHotWordHolder
        if (!PatchProxy.proxy(
                arrayOf<Any>(searchHotWordHolder, Integer.valueOf(position)),
                this,
                changeQuickRedirect,
                false,
                24547,
                arrayOf<Class<*>?>(SearchHotWordHolder::class.java, Int::class.javaPrimitiveType),
                Void.TYPE
            ).isSupported
        ) {
            val coverImage = searchHotWordHolder.coverImage
            val subjectView = searchHotWordHolder.subjectText
            val item = data[position]
            // idx is one-based, and only idx 1 to 20 sets a rank icon. For example, idx 3 uses
            // iconResIds[2]. Other values clear rankImage.
            val rankIndex = item.idx.toInt() - 1
            if (rankIndex in 0..19) {
                searchHotWordHolder.rankImage.setImageResource(SubjectColors.iconResIds[rankIndex])
            } else {
                searchHotWordHolder.rankImage.setImageDrawable(null)
            }
            // An empty title leaves titleText unchanged, so a recycled row can still show the
            // previous item's title.
            if (!TextUtils.isEmpty(item.title)) {
                searchHotWordHolder.titleText.text = item.title
            }
            val coverSubPageInfo = item.bizInfo
            // Without bizInfo, the cover, the info line and the subject label keep whatever the
            // recycled holder showed before.
            if (coverSubPageInfo != null) {
                if (!TextUtils.isEmpty(coverSubPageInfo.coverPage)) {
                    // Glide shows the placeholder while loading and on error, and passes the image
                    // through RoundedCornerProcessor with 8 dp converted to pixels and the other
                    // arguments as given.
                    Glide.with(context).load(coverSubPageInfo.coverPage)
                        .placeholder(R.drawable.img_search_paper_placeholder).error(R.drawable.img_search_paper_placeholder)
                        .transform(RoundedCornerProcessor(context, SafeScreenUtil.dp2px(8f), 0, 0, 15))
                        .into(coverImage)
                } else {
                    // With no coverPage the placeholder itself is loaded, so the cover never keeps
                    // a previous row's image.
                    Glide.with(context).load(R.drawable.img_search_paper_placeholder).into(coverImage)
                }
                val gradeName = coverSubPageInfo.gradeName
                // The info line joins three fields with a spaced bar: gradeName G7, term T1 and
                // version V2 give G7 | T1 | V2. A null field is appended as the text null.
                val builder = StringBuilder()
                builder.append(gradeName)
                builder.append(" | ")
                builder.append(coverSubPageInfo.term)
                builder.append(" | ")
                builder.append(coverSubPageInfo.version)
                searchHotWordHolder.infoText.text = builder
                subjectView.text = coverSubPageInfo.subject
                // A null subject becomes an empty string so getSubjectColor always gets a non-null
                // name, while the label text above is set from the raw subject.
                val subjectName = coverSubPageInfo.subject ?: ""
                subjectView.setTextColor(SubjectColors.getSubjectColor(subjectName))
                // Both dp sizes are converted with AppContext.context rather than the adapter's
                // context, then passed with the subject color to build the label's bordered
                // background.
                val borderWidh = DisplayUtils.dpToPx(AppContext.context, 4f).toFloat()
                val borderThickness = DisplayUtils.dpToPx(AppContext.context, 0.5f)
                subjectView.background = SubjectColors.createCornerDrawable(
                    borderWidh,
                    borderThickness,
                    SubjectColors.getSubjectColor(subjectName)
                )
            }
            // The listener is set on every bind, with or without bizInfo, and replaces any earlier
            // listener on the recycled view.
            searchHotWordHolder.itemView.setOnClickListener(RewardClickHandler(2, item, this))
        }
    }

    /**
     * Holds the views of one book row, each found once by id at construction, so the layout must
     * contain all five ids.
     */
    class SearchHotWordHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val coverImage: ImageView = itemView.findViewById(R.id.icon)
        val rankImage: ImageView = itemView.findViewById(R.id.icon_rank)
        val infoText: TextView = itemView.findViewById(R.id.tv_title_b)
        val titleText: TextView = itemView.findViewById(R.id.tv_title_a)
        val subjectText: TextView = itemView.findViewById(R.id.textView_subject)

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Static and shared by all instances; every PatchProxy.proxy call in this adapter reads it.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
