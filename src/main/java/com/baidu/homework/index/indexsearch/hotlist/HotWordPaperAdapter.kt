/*
 * Shows the exam-paper entries of one billboard as rows inflated from search_word_paper, one row
 * per element of data. Binding sets a rank icon from idx and the title. When bizInfo is present,
 * it also loads the cover through Glide and fills the year, paper and subject texts, all tinted
 * with one subject color from SubjectColors. Clicks go to a PaperHotWordClickListener built with
 * the item and this adapter. A supported PatchProxy result replaces any method body, as in the
 * other adapters.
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
import com.baidu.homework.base.AppContext
import com.baidu.homework.common.net.model.v1.Searchv2_browse_bigsearchindex.BillboardListItem.HotWordListItem
import com.baidu.homework.index.indexsearch.utils.SubjectColors
import com.bumptech.glide.Glide
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import listeners.PaperHotWordClickListener
import app.display2.DisplayUtils

/**
 * data is held as given; HotListAdapter passes at most six words, possibly as a subList view.
 */
class HotWordPaperAdapter(val context: Context, val title: String?, val data: List<HotWordListItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        val result = PatchProxy.proxy(
            arrayOf<Any>(), this, changeQuickRedirect, false, 24554, arrayOf<Class<*>?>(), Int::class.javaPrimitiveType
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
            24556,
            arrayOf<Class<*>?>(
                ViewGroup::class.java,
                Int::class.javaPrimitiveType
            ),
            RecyclerView.ViewHolder::class.java
        )
        if (result.isSupported) {
            return result.result as RecyclerView.ViewHolder
        }
        // This second proxy check is typed for HotWordPaperHolder; the row is inflated only when
        // both checks are unsupported.
        val innerResult = PatchProxy.proxy(
            arrayOf<Any>(parent, viewType),
            this,
            changeQuickRedirect,
            false,
            24552,
            arrayOf<Class<*>?>(
                ViewGroup::class.java,
                Int::class.javaPrimitiveType
            ),
            HotWordPaperHolder::class.java
        )
        if (innerResult.isSupported) {
            return innerResult.result as HotWordPaperHolder
        }
        // HotWordPaperHolder looks up its six views by id in this layout.
        val itemView = LayoutInflater.from(context).inflate(R.layout.search_word_paper, parent, false)
        return HotWordPaperHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any>(holder, position),
                this,
                changeQuickRedirect,
                false,
                24557,
                arrayOf<Class<*>?>(RecyclerView.ViewHolder::class.java, Int::class.javaPrimitiveType),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // The cast relies on onCreateViewHolder's normal path having made the holder; any other
        // holder type throws ClassCastException.
        val paperHotHolder = holder as HotWordPaperHolder
        if (!PatchProxy.proxy(
                arrayOf<Any>(paperHotHolder, Integer.valueOf(position)),
                this,
                changeQuickRedirect,
                false,
                24553,
                arrayOf<Class<*>?>(HotWordPaperHolder::class.java, Int::class.javaPrimitiveType),
                Void.TYPE
            ).isSupported
        ) {
            val paperText = paperHotHolder.paperText
            val yearText = paperHotHolder.yearText
            val subjectText = paperHotHolder.subjectText
            val item = data[position]
            // idx is one-based, and only idx 1 to 20 sets a rank icon. For example, idx 1 uses
            // iconResIds[0]. Other values clear rankImage.
            val rankIndex = item.idx.toInt() - 1
            if (rankIndex in 0..19) {
                paperHotHolder.rankImage.setImageResource(SubjectColors.iconResIds[rankIndex])
            } else {
                paperHotHolder.rankImage.setImageDrawable(null)
            }
            // An empty title leaves titleText unchanged, so a recycled row can keep the previous
            // item's title.
            if (!TextUtils.isEmpty(item.title)) {
                paperHotHolder.titleText.text = item.title
            }
            val coverSubPageInfo = item.bizInfo
            // Without bizInfo, the cover, the year, paper and subject texts, and their colors stay
            // as the recycled holder last set them.
            if (coverSubPageInfo != null) {
                // Unlike the book rows, an empty coverPage starts no load and sets no placeholder,
                // so coverImage keeps whatever it showed before.
                if (!TextUtils.isEmpty(coverSubPageInfo.coverPage)) {
                    Glide.with(context).load(coverSubPageInfo.coverPage).into(paperHotHolder.coverImage)
                }
                // One color, taken for the subject or for an empty string when the subject is
                // null, tints the year, paper and subject texts and the label border.
                val subjectColor = SubjectColors.getSubjectColor(coverSubPageInfo.subject ?: "")
                yearText.text = coverSubPageInfo.year
                yearText.setTextColor(subjectColor)
                // The paper text is the subject name followed by a fixed suffix.
                paperText.text = coverSubPageInfo.subject + "试卷"
                paperText.setTextColor(subjectColor)
                subjectText.text = coverSubPageInfo.subject
                subjectText.setTextColor(subjectColor)
                // Both dp sizes are converted with AppContext.context, then passed with
                // subjectColor to build the subject label's bordered background.
                val borderWidh = DisplayUtils.dpToPx(AppContext.context, 4f).toFloat()
                val borderThickness = DisplayUtils.dpToPx(AppContext.context, 0.5f)
                subjectText.background = SubjectColors.createCornerDrawable(
                    borderWidh,
                    borderThickness,
                    subjectColor
                )
            }
            // The listener is set on every bind, with or without bizInfo, and replaces any earlier
            // one on the recycled view.
            paperHotHolder.itemView.setOnClickListener(PaperHotWordClickListener(0, item, this))
        }
    }

    /**
     * Holds the views of one paper row, each found once by id at construction, so the layout must
     * contain all six ids.
     */
    class HotWordPaperHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rankImage: ImageView = itemView.findViewById(R.id.icon_rank)
        val titleText: TextView = itemView.findViewById(R.id.title)
        val coverImage: ImageView = itemView.findViewById(R.id.paper_image)
        val yearText: TextView = itemView.findViewById(R.id.textview_year)
        val paperText: TextView = itemView.findViewById(R.id.textview_paper)
        val subjectText: TextView = itemView.findViewById(R.id.textview_subject)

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
