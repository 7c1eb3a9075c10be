/*
 * Binds a list of hot-word entries into rows that each show a rank icon and an HTML-formatted
 * title, and attaches a click handler carrying the entry to each row. RecyclerView calls
 * getItemCount for the size, onCreateViewHolder to inflate a row and cache its two views, then
 * onBindViewHolder to fill that row from the constructor's list by position. Each overridden
 * method first asks PatchProxy, and returns its result instead of running the body when it reports
 * the call as supported.
 */
package com.baidu.homework.index.indexsearch.hotlist

import android.content.Context
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baidu.homework.R
import com.baidu.homework.activity.user.KeywordHighlighter
import com.baidu.homework.common.net.model.v1.Searchv2_browse_bigsearchindex
import com.baidu.homework.index.indexsearch.utils.SubjectColors
import com.homework.handwriting.helper.ClickHandler
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class HotWordSubjectAdapter(
    val context: Context,
    val keyword: String?,
    private val items: List<Searchv2_browse_bigsearchindex.BillboardListItem.HotWordListItem>
) : RecyclerView.Adapter<HotWordSubjectAdapter.HotWordSubjectHolder>() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Finds the icon and title views once per inflated row, so each bind reuses them instead of
     * searching the view tree again.
     */
    class HotWordSubjectHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.icon)
        val titleView: TextView = view.findViewById(R.id.index_search_result_dialog_hot_word_subject_item_title)

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    override fun getItemCount(): Int {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 24560, arrayOf<Class<*>?>(), Int::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Int
        }
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HotWordSubjectHolder {
        val result = PatchProxy.proxy(arrayOf<Any>(parent, viewType), this, changeQuickRedirect, false, 24558, arrayOf<Class<*>?>(ViewGroup::class.java, Int::class.javaPrimitiveType), HotWordSubjectHolder::class.java)
        if (result.isSupported) {
            return result.result as HotWordSubjectHolder
        }
        val view = LayoutInflater.from(context).inflate(R.layout.index_search_result_dialog_hot_word_subject_item, parent, false)
        return HotWordSubjectHolder(view)
    }

    override fun onBindViewHolder(holder: HotWordSubjectHolder, position: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(holder, position), this, changeQuickRedirect, false, 24559, arrayOf<Class<*>?>(HotWordSubjectHolder::class.java, Int::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        }
        val hotWordListItem = items[position]
        // idx is a 1-based rank; only the first 20 ranks have an icon
        val rankIndex = hotWordListItem.idx.toInt() - 1
        // The bounds check keeps the lookup inside the first 20 entries of iconResIds. For
        // example, idx 1 gets iconResIds[0], while idx 0 or 21 clears the drawable, so a recycled
        // row does not keep a previous rank's icon.
        if (rankIndex >= 0 && rankIndex < 20) {
            holder.icon.setImageResource(SubjectColors.iconResIds[rankIndex])
        } else {
            holder.icon.setImageDrawable(null)
        }
        if (!TextUtils.isEmpty(hotWordListItem.title)) {
            val title = hotWordListItem.title
            val result = PatchProxy.proxy(arrayOf<Any>(title), null, KeywordHighlighter.changeQuickRedirect, true, 10768, arrayOf<Class<*>?>(String::class.java), Spanned::class.java)
            // The highlighter's proxy result is used when it is supported. Otherwise the title is
            // parsed as HTML, using the flag-taking fromHtml on Android N and above and the
            // single-argument overload below it.
            val spanned: Spanned = if (result.isSupported) {
                result.result as Spanned
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY)
            } else {
                Html.fromHtml(title)
            }
            holder.titleView.setText(spanned)
        }
        // A new ClickHandler is built on every bind from the constant 3, the bound entry and this
        // adapter, so a recycled row's listener refers to the item it now shows.
        holder.itemView.setOnClickListener(ClickHandler(3, hotWordListItem, this))
    }
}
