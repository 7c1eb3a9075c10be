/*
 * Base RecyclerView adapter that keeps its rows in a public mutable list and reports that list's
 * size as the item count. Subclasses bind the rows, and the activity passed in also serves as
 * their context.
 */
package com.baidu.homework.feature.home.pages.feed.header.adapter

import android.content.Context

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.baidu.homework.base.BaseApplication

abstract class DFunctionAreasBaseAdapter<T, V: RecyclerView.ViewHolder>(val activity: FragmentActivity): RecyclerView.Adapter<V>() {

    /**
     * Callers fill this list directly and must notify the adapter afterwards, since it does not
     * observe changes.
     */
    val items = mutableListOf<T>()
    val context: Context
        get() = activity
    override fun getItemCount(): Int {
        return items.size
    }

    init {
        val displayMetrics = BaseApplication.getDisplayMetrics()
        val widthPixels: Int = displayMetrics.widthPixels

        val iconWidth = activity.resources.getDimension(2131165519)
        val intervalWidth = activity.resources.getDimension(2131165518)
    }
}
