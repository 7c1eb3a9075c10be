/*
 * Shows one text row per period item and keeps a single selected id. A row is marked selected when
 * its classId equals selectedGradeId, and refreshSelected rebinds every row after the id changes.
 */
package com.baidu.homework.common.login.core

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baidu.homework.R
import com.baidu.homework.common.net.model.v1.Napiv2_user_getedusystemlist

class RegisterSelectGradeAdapter(
    private val context: Context,
    val items: List<Napiv2_user_getedusystemlist.EduSystemListItem.EduListItem.PeriodListItem>,
    val listener: OnSelectedListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A value of -1 matches no row, and only refreshSelected can change it.
     */
    var selectedGradeId = -1
        private set

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return GradeViewHolder(
            LayoutInflater.from(context).inflate(R.layout.grade_selection_item, parent, false)
        )
    }

    class GradeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameText: TextView = view.findViewById(R.id.grade_name)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates GradeViewHolder.
        val grade = holder as GradeViewHolder
        val gradeId = items[position].classId
        val gradeName = items[position].className
        with(grade.nameText) {
            text = gradeName
            isSelected = gradeId == selectedGradeId
            // A new listener on each bind carries this row's id and name, so a recycled view
            // reports the item it now shows.
            setOnClickListener(GradeOptionClickListener(this@RegisterSelectGradeAdapter, gradeId, gradeName))
        }
    }

    fun refreshSelected(selectedId: Int) {
        selectedGradeId = selectedId
        // Rebinds the whole range, so 4 items means positions 0 to 3. The old highlight clears and
        // the new one is set.
        notifyItemRangeChanged(0, items.size)
    }
}
