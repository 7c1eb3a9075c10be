/*
 * A Runnable that branches on type. Type 0 trims the history tag layout to two rows. Type 1 hands
 * a ConfigBean and a string to RuleHelper. Any other type passes result code 2 and the string to a
 * preview frame callback. For type 0 it reads the widths of the children already laid out and
 * groups them into rows. If there are more than two rows, it rebuilds the adapter from a shortened
 * list that ends with a placeholder entry.
 */
package com.baidu.homework.index.indexsearch

import android.view.View
import android.view.ViewGroup
import com.baidu.homework.activity.search.scancode.widget.TagFlowLayout
import com.baidu.homework.base.AppContext
import com.syronix.camel.ZybCameraView
import com.dradenor.doraemon.common.model.ConfigBean
import com.dradenor.doraemon.regulation.RuleHelper
import app.display2.DisplayUtils

class IndexSearchTaskRunnable(
    val type: Int,
    val data: Any,
    val extra: Any,
) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val activity = data as IndexSearchActivity
                val tempList = extra as MutableList<SearchHistoryData>
                val layout: TagFlowLayout = IndexSearchActivity.getHistoryTagLayout(activity)
                // Each entry holds the index of the child where a row breaks and the width of that row.
                val width = layout.width
                val rows = ArrayList<Pair<Int, Int>>()
                val childCount = layout.childCount
                var rowWidth = 0
                for (index in 0 until childCount) {
                    val child: View = layout.getChildAt(index)
                    val params = child.layoutParams as ViewGroup.MarginLayoutParams
                    val childWidth = child.width + params.leftMargin + params.rightMargin
                    val total = rowWidth + childWidth
                    // A child that would reach or pass the layout width starts a new row, and the
                    // pair records this child's index and the width of the row before it. For
                    // example, with a width of 300 and children 120, 120 and 100, index 2 gives a
                    // total of 340, so the pair (2, 240) is added.
                    if (total >= width) {
                        rows.add(Pair(index, rowWidth))
                        rowWidth = childWidth
                    } else {
                        rowWidth = total
                    }
                    // The last child always closes the final row, which is why row.first can equal
                    // the last index.
                    if (index == layout.childCount - 1) {
                        rows.add(Pair(index, rowWidth))
                    }
                }
                if (rows.size > 2) {
                    // Keep the first two rows and append a placeholder tag, dropping one more item if it would not fit.
                    val row = rows[1]
                    val visibleList = if (DisplayUtils.dpToPx(AppContext.context, 34f) + row.second <
                        IndexSearchActivity.getHistoryTagLayout(activity).width
                    ) {
                        // rows[1].first is the first child that did not fit in the second row, so
                        // subList(0, row.first) keeps the first two rows. If a 34 dp placeholder
                        // would not fit after them, one fewer item is kept.
                        tempList.subList(0, row.first)
                    } else {
                        tempList.subList(0, row.first - 1)
                    }
                    // visibleList is a subList view of tempList, so this placeholder is also
                    // inserted into tempList.
                    visibleList.add(SearchHistoryData("", false, true))
                    val items = activity.historyTagItems
                    items.clear()
                    items.addAll(visibleList)
                    IndexSearchActivity.getHistoryTagLayout(activity).adapter = IndexTagAdapter(activity, items)
                }
            }

            1 -> RuleHelper.handleConfig(data as ConfigBean, extra as String)
            else -> (data as ZybCameraView.PreviewFrameCallback).onResult(2, extra as String)
        }
    }

}
