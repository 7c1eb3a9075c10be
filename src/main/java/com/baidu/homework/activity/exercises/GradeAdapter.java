/*
 * Draws one book set's booklists as grid cells showing their titles. It marks the cell whose
 * bookSetId equals that of the selected booklist with blue text and the current-choice background.
 * BookSetAdapter creates one per row, calls setData with the row's booklists and the shared
 * selection, and then triggers the redraw itself, since setData here does not notify. The base
 * adapter overrides forward to buildViewHolder, getGradeAt and renderItem.
 */
package com.baidu.homework.activity.exercises;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.baidu.homework.base.BaseListAdapter2;
import com.baidu.homework.common.net.model.v1.PracBookList;
import com.syronix.knowledge.R;

import java.util.ArrayList;
import java.util.List;

public class GradeAdapter extends BaseListAdapter2<Object, BaseListAdapter2.ViewHolder2> {
    private final List<PracBookList.BookSetListItem.VBooklistItem> grades = new ArrayList<PracBookList.BookSetListItem.VBooklistItem>();
    private PracBookList.BookSetListItem.VBooklistItem selectedGrade;

    GradeAdapter(final Context context) {
        super(context, R.layout.exercises_textbook_grade_item);
        // Gives the selection a non-null value until setData replaces it.
        selectedGrade = new PracBookList.BookSetListItem.VBooklistItem();
    }

    /**
     * Copies the items but does not redraw, so the caller must call notifyDataSetChanged
     * afterwards. The selection may be null, which leaves every cell unmarked.
     */
    public void setData(List<PracBookList.BookSetListItem.VBooklistItem> list, PracBookList.BookSetListItem.VBooklistItem bookSetItem) {
        grades.clear();
        grades.addAll(list);
        selectedGrade = bookSetItem;
    }

    public class GradeHolder implements ViewHolder2 {
        TextView titleView;

        GradeHolder() {}
    }

    @Override
    public int getCount() {
        return grades.size();
    }

    public void renderItem(int index, GradeHolder holder, final PracBookList.BookSetListItem.VBooklistItem item) {
        holder.titleView.setText(item.title);
        // Cells match by bookSetId, not by object identity. A null selection or a null selected
        // bookSetId leaves every cell in the normal style.
        if (selectedGrade != null && selectedGrade.bookSetId != null && selectedGrade.bookSetId.equals(item.bookSetId)) {
            holder.titleView.setTextColor(Color.parseColor("#45b7ff"));
            holder.titleView.setBackgroundResource(R.drawable.classical_choice_grade_current_selector);
        } else {
            // Both branches set color and background because cells are recycled. Without this, a
            // cell once highlighted would stay blue after being rebound to another booklist.
            holder.titleView.setTextColor(Color.parseColor("#333333"));
            holder.titleView.setBackgroundResource(R.drawable.classical_choice_grade_normal_selector);
        }
    }

    public GradeHolder buildViewHolder(View view, int index) {
        GradeHolder holder = new GradeHolder();
        holder.titleView = view.findViewById(R.id.tv_choice_grade_name);
        return holder;
    }

    public PracBookList.BookSetListItem.VBooklistItem getGradeAt(int index) {
        return grades.get(index);
    }

    @Override
    public void bindView(int index, ViewHolder2 holder, Object data) {
        renderItem(index, (GradeHolder) holder, (PracBookList.BookSetListItem.VBooklistItem) data);
    }

    @Override
    public Object getItem(int index) {
        return getGradeAt(index);
    }

    @Override
    public ViewHolder2 onCreateViewHolder(View view, int index) {
        return buildViewHolder(view, index);
    }
}
