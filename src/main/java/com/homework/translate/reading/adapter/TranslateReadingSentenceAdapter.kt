/*
 * Lists sentence strings in a RecyclerView and highlights the row at selectedPosition. The final
 * row reports view type 1 and every other row type 0. onCreateViewHolder inflates a layout for
 * each type, and each layout needs a TextView with id content, which each holder finds once when
 * it is created.
 */
package com.homework.translate.reading.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syronix.knowledge.R

class TranslateReadingSentenceAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class SentenceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textView: TextView = view.findViewById(R.id.content)
    }

    private var sentences: List<String> = mutableListOf()
    /**
     * Changing this does not redraw anything by itself; rows use the new value the next time they
     * are bound.
     */
    var selectedPosition  = 0

    override fun getItemViewType(position: Int): Int {
        // With three sentences, only position 2 gets type 1; a single sentence is both first and
        // last, so it also gets type 1.
        if (position == itemCount - 1) {
            return 1
        }

        return 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as SentenceViewHolder
        viewHolder.textView.text = sentences[position]
        if (selectedPosition == position) {
            // The selected row is opaque white; the others are white with alpha 0x80, about half.
            viewHolder.textView.setTextColor(Color.parseColor("#FFFFFF"))
        } else {
            viewHolder.textView.setTextColor(Color.parseColor("#80ffffff"))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The last sentence uses its own layout
        val layoutId = if (viewType == 1) {
            2131494402
        } else {
            2131494403
        }

        val root = LayoutInflater.from(context).inflate(layoutId, parent, false)
        return SentenceViewHolder(root)
    }

    override fun getItemCount(): Int = sentences.size

    fun setDataList(list: List<String>?) {
        // Null or empty input is ignored, so the previous sentences stay on screen.
        if (list.isNullOrEmpty()) {
            return
        }

        sentences = list
        notifyDataSetChanged()
    }
}
