/*
 * Binds suggestion items into rows, giving each row its content text and an AiSugAdapter click
 * listener that carries the item, this adapter and its position. Ranges listed in the item's
 * highlightList get a foreground colour and a typeface span over the base text colour. If styling
 * fails for any reason, the row falls back to plain content. items and listener are public and set
 * from outside, and nothing here notifies RecyclerView when items changes.
 */
package com.homework.ai_tab.adapter

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.homework.ai_tab.widget.AiBoldTypefaceSpan
import com.homework.ai_tab.widget.AiBottomSugView
import com.meituan.robust.ChangeQuickRedirect
import sug.AiSugItem
import java.util.ArrayList

class AiSugAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var listener: AiBottomSugView.ItemClickListener? = null
    val items: ArrayList<AiSugItem> = ArrayList()

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // sug item layout
        val holder = LayoutInflater.from(context).inflate(2131493082, parent, false)
        return SugViewHolder(holder)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as SugViewHolder
        // An out-of-range position returns early, so the recycled holder keeps whatever text and
        // click listener it had from a previous bind.
        val item = items.getOrNull(position) ?: return
        holder.contentView.setSpannableText(item)
        holder.itemView.setOnClickListener(
            AiSugClickListener(
                item,
                this,
                position
            )
        )
    }

    private fun TextView.setSpannableText(
        item: AiSugItem
    ) {
        // Named explicitly because, inside this TextView extension, a bare context would resolve
        // to the TextView's own context.
        val adapterContext = this@AiSugAdapter.context
        try {
            val spannableSting = SpannableStringBuilder(item.content)
            // endIndex is inclusive, hence the +1: startIndex 2 and endIndex 4 span characters 2,
            // 3 and 4. An index beyond the text makes setSpan throw, and the catch below handles
            // that.
            item.highlightList?.forEach {
                spannableSting.setSpan(
                    ForegroundColorSpan(
                        ResourcesCompat.getColor(
                            adapterContext.resources,
                            2131099685,
                            adapterContext.theme
                        )
                    ),
                    it.startIndex.toInt(), it.endIndex.toInt() + 1,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                // Typeface.create with a weight argument needs API 28, so older devices get a
                // StyleSpan with Typeface.NORMAL instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    spannableSting.setSpan(
                        AiBoldTypefaceSpan(Typeface.create(Typeface.DEFAULT, 400, false)),
                        it.startIndex.toInt(), it.endIndex.toInt() + 1,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                } else {
                    spannableSting.setSpan(
                        StyleSpan(Typeface.NORMAL),
                        it.startIndex.toInt(), it.endIndex.toInt() + 1,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
            }
            // This base colour covers the whole text, and the ForegroundColorSpan above overrides
            // it only on the highlighted ranges.
            setTextColor(
                ResourcesCompat.getColor(
                    adapterContext.resources,
                    2131100197,
                    adapterContext.theme
                )
            )
            text = spannableSting
        } catch (e: Throwable) {
            // If the throw comes before setTextColor, the view keeps the colour left from its
            // previous bind.
            e.printStackTrace()
            text = item.content
        }
    }

    class SugViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // R.id.tv_sug_content
        val contentView: TextView = itemView.findViewById(2131302202)
    }

}
