/*
 * Watches the view model's tag flow while the activity is at least started and shows each emitted
 * list in the hot tag layout. collect hands each emission to a new TagListUpdater. The updater
 * either binds an adapter and a click listener over the list and shows the tag views, or hides the
 * suggestion container and the tag layout when the list is empty.
 */
package com.baidu.homework.index.indexsearch

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import java.util.concurrent.CopyOnWriteArrayList

class TagListCollector(private val activity: IndexSearchActivity) {
    class TagListUpdater(private val activity: IndexSearchActivity) {
        fun update(list: CopyOnWriteArrayList<Any?>) {
            if (list.isNotEmpty()) {
                // The adapter and the click listener share one list instance, so a tapped position
                // indexes the same items the adapter shows.
                val adapter = ExploreTagAdapter(activity, list)
                IndexSearchActivity.getHotTagLayout(activity).setAdapter(adapter)
                IndexSearchActivity.getHotTagLayout(activity)
                    .setOnTagClickListener(IndexSearchTagClickListener(list, activity))
                IndexSearchActivity.getSugContainer(activity).visibility = View.VISIBLE
                IndexSearchActivity.getHotTagLayout(activity).visibility = View.VISIBLE
            } else {
                IndexSearchActivity.getSugContainer(activity).visibility = View.GONE
                IndexSearchActivity.getHotTagLayout(activity).visibility = View.GONE
            }
        }
    }
    suspend fun collect() {
        IndexSearchActivity.getViewModelFor(activity).tagFlow
            .flowWithLifecycle(activity.lifecycle, Lifecycle.State.STARTED)
            .collect {
                // A new updater per emission keeps no state of its own, so only what the views
                // already hold carries over from earlier lists.
                TagListUpdater(activity).update(it)
            }
    }
}
