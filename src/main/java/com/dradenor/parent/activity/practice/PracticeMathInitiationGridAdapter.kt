/*
 * Supplies the cells of one chapter's sub-section grid, taking the count and items from the list
 * given at construction. Each cell's image is sized to the width and height computed by the
 * chapter adapter and loaded from the item's example image URL. A cell's label is shown only when
 * its section id equals the sectionId passed in, so the chapter adapter decides which cell is
 * marked.
 */
package com.dradenor.parent.activity.practice

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.baidu.homework.base.BaseListAdapter2
import com.baidu.homework.base.BaseListAdapter2.BaseViewHolder2
import com.syronix.design.widget.RoundRecyclingImageView
import com.dradenor.parent.R
import com.dradenor.parent.common.net.model.v1.ParentarithPracticeMathinitiationchapters

class PracticeMathInitiationGridAdapter(
    context: Context,
    subSectionsItem: List<ParentarithPracticeMathinitiationchapters.PreChaptersItem.PreSubSectionsItem>,
    imageWidth: Int,
    imageHeight: Int,
    sectionId: Long
) : BaseListAdapter2<Any?, BaseViewHolder2>(context, R.layout.practice_math_initiation_layout) {
    var imageWidth = imageWidth
    var imageHeight = imageHeight
    var sectionId: Long = sectionId

    var subSectionsItem: List<ParentarithPracticeMathinitiationchapters.PreChaptersItem.PreSubSectionsItem> =
        subSectionsItem

    override fun getCount(): Int {
        return subSectionsItem.size
    }

    override fun getItem(i: Int): ParentarithPracticeMathinitiationchapters.PreChaptersItem.PreSubSectionsItem {
        return subSectionsItem[i]
    }

    /**
     * Bridges the base class's untyped bind to the typed overload. It relies on holders coming
     * from createGridHolder and on items coming from getItem.
     */
    override fun bindView(i: Int, holder: BaseViewHolder2?, item: Any?) {
        bindView(i, holder as ViewHolder, item as ParentarithPracticeMathinitiationchapters.PreChaptersItem.PreSubSectionsItem)
    }

    fun bindView(
        position: Int,
        holder: ViewHolder,
        item: ParentarithPracticeMathinitiationchapters.PreChaptersItem.PreSubSectionsItem
    ) {
        // Builds FrameLayout params from the image's current ones and sets them to the size from
        // the chapter adapter, so every cell image gets the same size.
        var params = FrameLayout.LayoutParams(holder.iv.layoutParams)
        params.width = imageWidth
        params.height = imageHeight
        holder.iv.layoutParams = params
        holder.iv.bind(item.preExampleImage?.url)

        // Shown only on the section studied last
        var min = 8L
        if (sectionId == item.sectionId) {
            min = 0L
        }
        // min holds 0 or 8, the values of View.VISIBLE and View.GONE, and is passed to
        // setVisibility as an Int.
        holder.initiationState.visibility = min.toInt()
    }

    fun createGridHolder(view: View, type: Int): ViewHolder {
        val holder = ViewHolder()
        holder.initiationState = view.findViewById(R.id.practice_chapter_initiation_study_peak)
        holder.iv = view.findViewById(R.id.practice_chapter_initiation_image)
        return holder
    }

    override fun onCreateViewHolder(view: View, i: Int): BaseViewHolder2 {
        return createGridHolder(view, i)
    }

    /**
     * Both views are lateinit and are set in createGridHolder before any bind reads them.
     */
    class ViewHolder : BaseViewHolder2 {
        lateinit var initiationState: TextView
        lateinit var iv: RoundRecyclingImageView
    }
}
