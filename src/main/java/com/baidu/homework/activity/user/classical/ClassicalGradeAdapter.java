/*
 * Lists grades as plain labels and highlights the one whose gradeId equals the selected grade's.
 * setData copies the given grades into the adapter's own list and records the selection, and
 * getCount and getGrade read that list. bindView casts the holder and item before handing them to
 * bindGrade, and the holders are the inner GradeViewHolder built by onCreateViewHolder. Each
 * method first lets PatchProxy return a patch's result when a patch handles the call.
 */
package com.baidu.homework.activity.user.classical;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.baidu.homework.base.BaseListAdapter2;
import com.baidu.homework.common.net.model.v1.ClassicalChineseGradeList;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.knowledge.R;

import java.util.ArrayList;
import java.util.List;

public class ClassicalGradeAdapter extends BaseListAdapter2<Object, BaseListAdapter2.ViewHolder2> {
    public static ChangeQuickRedirect changeQuickRedirect;

    ClassicalGradeAdapter(Context context) {
        super(context, R.layout.classical_activity_choice_grade_item);
    }

    /**
     * Clears and refills the internal list, so later edits to the caller's list have no effect
     * here; a null terms throws from addAll. The selection is stored as given and is only compared
     * by gradeId.
     */
    public void setData(List<ClassicalChineseGradeList.GradeListItem.GradesItem> terms, ClassicalChineseGradeList.GradeListItem.GradesItem selectedTerm_) {
        if (PatchProxy.proxy(new Object[]{terms, selectedTerm_}, this, changeQuickRedirect, false, 9110, new Class[]{List.class, ClassicalChineseGradeList.GradeListItem.GradesItem.class}, Void.TYPE).isSupported) {
            return;
        }

        grades.clear();
        grades.addAll(terms);
        selectedGrade = selectedTerm_;
    }

    /**
     * Colors one row; a null grade returns early.
     */
    public void bindGrade(int position, final GradeViewHolder holder, final ClassicalChineseGradeList.GradeListItem.GradesItem grade) {
        if (PatchProxy.proxy(new Object[]{position, holder, grade}, this, changeQuickRedirect, false, 9111, new Class[]{Integer.TYPE, GradeViewHolder.class, ClassicalChineseGradeList.GradeListItem.GradesItem.class}, Void.TYPE).isSupported) {
            return;
        }

        if (grade == null) return;
        holder.nameView.setText(grade.name);
        // A matching gradeId gets the theme color and the selected background, and any other grade
        // gets dark gray and the default background. Both branches set both properties, so a
        // reused row never keeps an old highlight.
        if (selectedGrade.gradeId == grade.gradeId) {
            holder.nameView.setTextColor(context.getResources().getColor(com.dradenor.jump.R.color.f_1));
            holder.nameView.setBackgroundResource(R.drawable.classical_choice_grade_selected_bg);
        } else {
            holder.nameView.setTextColor(Color.parseColor("#333333"));
            holder.nameView.setBackgroundResource(R.drawable.classical_choice_grade_default_bg);
        }
    }

    @Override
    public void bindView(int i, com.baidu.homework.base.BaseListAdapter2.ViewHolder2 arg1, Object arg2) {
        if (PatchProxy.proxy(new Object[]{i, arg1, arg2}, this, changeQuickRedirect, false, 9117, new Class[]{Integer.TYPE, com.baidu.homework.base.BaseListAdapter2.ViewHolder2.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }

        // The casts hold as long as the holder comes from onCreateViewHolder and the item comes
        // from getItem.
        bindGrade(i, (ClassicalGradeAdapter.GradeViewHolder) arg1, (com.baidu.homework.common.net.model.v1.ClassicalChineseGradeList.GradeListItem.GradesItem) arg2);
    }

    public GradeViewHolder createViewHolder(View convertView, int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{convertView, position}, this, changeQuickRedirect, false, 9112, new Class[]{View.class, Integer.TYPE}, GradeViewHolder.class);
        if (result.isSupported) {
            return (GradeViewHolder) result.result;
        }

        GradeViewHolder holder = new GradeViewHolder();
        holder.nameView = convertView.findViewById(R.id.tv_choice_grade_name);
        return holder;
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9113, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return grades.size();
    }

    @Override
    public Object getItem(int arg0) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{arg0}, this, changeQuickRedirect, false, 9115, new Class[]{Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return getGrade(arg0);
    }

    /**
     * Position must lie in 0 to getCount() - 1; outside that range ArrayList.get throws
     * IndexOutOfBoundsException.
     */
    public ClassicalChineseGradeList.GradeListItem.GradesItem getGrade(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 9114, new Class[]{Integer.TYPE}, ClassicalChineseGradeList.GradeListItem.GradesItem.class);
        if (result.isSupported) {
            return (ClassicalChineseGradeList.GradeListItem.GradesItem) result.result;
        }
        return grades.get(position);
    }

    @Override
    public ViewHolder2 onCreateViewHolder(View arg1, int arg2) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{arg1, arg2}, this, changeQuickRedirect, false, 9116, new Class[]{View.class, Integer.TYPE}, com.baidu.homework.base.BaseListAdapter2.ViewHolder2.class);
        if (result.isSupported) {
            return (com.baidu.homework.base.BaseListAdapter2.ViewHolder2) result.result;
        }
        return createViewHolder(arg1, arg2);
    }

    /**
     * Owned list that is final and never replaced, so setData refills it in place.
     */
    private final List<ClassicalChineseGradeList.GradeListItem.GradesItem> grades
            = new ArrayList<ClassicalChineseGradeList.GradeListItem.GradesItem>();
    /**
     * Starts as an empty item so bindGrade has something to compare against before setData is
     * called.
     */
    private ClassicalChineseGradeList.GradeListItem.GradesItem selectedGrade =
            new ClassicalChineseGradeList.GradeListItem.GradesItem();

    /**
     * Inner holder that carries the single label view of a grade row.
     */
    public class GradeViewHolder implements ViewHolder2 {
        TextView nameView;

        GradeViewHolder() {
        }
    }
}
