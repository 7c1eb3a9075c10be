/*
 * Binds translation suggestions, where each row shows the model's summary and its title. In the
 * title, the first case-insensitive match of query is coloured. query is read at bind time, so
 * rows bound before it changes keep the old highlight until they are rebound. Clicks go to an
 * AiTranslateSugClickListener that carries this adapter, the item and its position.
 */
package com.homework.ai_tab.adapter

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.homework.ai_tab.bean.AiTransSugModel
import com.homework.ai_tab.widget.AiBottomTranslateView
import java.util.ArrayList

class AiTranslateSugAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    var listener: AiBottomTranslateView.ItemClickListener? = null
    val items: ArrayList<AiTransSugModel> = ArrayList()
    var query: String = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // sug item layout
        val holder = LayoutInflater.from(context).inflate(2131493086, parent, false)
        return SugViewHolder(holder)
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as SugViewHolder
        val item = items?.get(position)
        if (item != null) {
            // Visibility is reset on every bind, so a recycled holder always shows its summary
            // whatever state it was left in.
            holder.summaryView.visibility = View.VISIBLE
            holder.summaryView.text = item.summary
            holder.contentView.setSpannableText(item.title, query)
            holder.itemView.setOnClickListener(
                AiTranslateSugClickListener(
                    this,
                    item,
                    position
                )
            )
        }
    }

    private fun TextView.setSpannableText(
        title: String?,
        query: String
    ) {
        // A null or empty title clears the view's existing text.
        if(title.isNullOrEmpty()){
            text = ""
            return
        }
        try {
            // An empty query counts as contained, which gives index 0 and a zero-length span, so
            // the title shows without any visible highlight.
            if(!title.contains(query, true)) {
                text = title
                return@setSpannableText
            }
            // Only the first match is coloured: with title "Hello World" and query "world", index
            // is 6 and the span covers [6, 11).
            val index = title.indexOf(query, ignoreCase = true)
            val spannableSting = SpannableStringBuilder(title)
            spannableSting.setSpan(
                ForegroundColorSpan(this@AiTranslateSugAdapter.context.resources.getColor(2131099688)),
                index, index + query.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            text = spannableSting
        } catch (e: Throwable) {
            // Any styling failure still leaves the title readable as plain text.
            e.printStackTrace()
            text = title
        }
    }


    /**
     * Both views are looked up once per holder, not on every bind.
     */
    class SugViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
         val contentView: TextView
         val summaryView: TextView

        init {
            // R.id.tv_sug_content
            contentView = itemView.findViewById(2131302202)
            // R.id.tv_sug_content_summary
            summaryView = itemView.findViewById(2131302203)
        }
    }

}
