/*
 * Shows grade groups as a list where each row holds a name and a grid of grades, and turns a tap
 * on a grade into the saved choice. updateGrades replaces the copied group list and the remembered
 * selectedGrade, then redraws. bindView casts each row and hands it to bindGrade, which feeds that
 * row's grid adapter the group's grades plus selectedGrade. Each row's grid adapter is created
 * once in buildViewHolder and reused, so bindGrade depends on holders built there. A grade tap
 * updates selectedGrade, copies it into the hosting activity when that is a
 * ClassicalModifyGradeActivity, stores it in ClassicalStatusStore and opens the textbook setting
 * screen.
 */
package com.baidu.homework.activity.user.classical;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.baidu.homework.activity.circle.gridviewpager.WrapContentGridView;
import com.baidu.homework.base.BaseListAdapter2;
import com.baidu.homework.common.net.model.v1.ClassicalChineseGradeList;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.knowledge.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 文言文-选择年级
 */
public class ClassicalGradeAdapter2 extends BaseListAdapter2<Object, BaseListAdapter2.ViewHolder2> {
	/**
	 * When the PatchProxy call reports isSupported, a method returns the proxied result, or just
	 * returns, and skips its own body; the same guard opens every method below.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Owned copy of the groups: the constructor and updateGrades clear it and then addAll, so
	 * later edits to a caller's list are not seen until updateGrades runs again. Being final and
	 * set here, it is never null.
	 */
	private final List<ClassicalChineseGradeList.GradeListItem> gradeList = new ArrayList<ClassicalChineseGradeList.GradeListItem>();
    /**
     * Grade handed to every row's grid for marking; set by updateGrades or by a tap, and null
     * until one of those happens.
     */
    ClassicalChineseGradeList.GradeListItem.GradesItem selectedGrade;
    
    ClassicalGradeAdapter2(Context context, ArrayList<ClassicalChineseGradeList.GradeListItem> gradeList) {
        super(context, R.layout.classical_activity_modify_grade_item);
        this.gradeList.clear();
        this.gradeList.addAll(gradeList);
    }
    
    public void updateGrades(ArrayList<ClassicalChineseGradeList.GradeListItem> gradeList, ClassicalChineseGradeList.GradeListItem.GradesItem selectedGrade) {
        if (PatchProxy.proxy(new Object[]{gradeList, selectedGrade}, this, changeQuickRedirect, false, 9158, new Class[]{ArrayList.class, ClassicalChineseGradeList.GradeListItem.GradesItem.class}, Void.TYPE).isSupported) {
            return;
        }
        this.gradeList.clear();
        this.gradeList.addAll(gradeList);
        this.selectedGrade = selectedGrade;
        // Makes getCount and bindGrade run again with the new list and selection; without it the
        // rows keep showing the old groups.
        notifyDataSetChanged();
    }
    
    @Override
    public void bindView(int position, ViewHolder2 viewHolder,
            Object item) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), viewHolder, item}, this, changeQuickRedirect, false, 9165, new Class[]{Integer.TYPE, ViewHolder2.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The casts assume the holder came from buildViewHolder and the item from getItem, which
        // yields a GradeListItem; any other type throws ClassCastException.
        bindGrade(position, (GradeViewHolder) viewHolder,
                (ClassicalChineseGradeList.GradeListItem) item);
    }
    
    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9159, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return gradeList != null ? gradeList.size() : 0;
    }
    
    @Override
    public Object getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 9163, new Class[]{Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // getGrade does no range check, so position must lie in 0..getCount()-1 or the list throws
        // IndexOutOfBoundsException.
        return getGrade(position);
    }
    
    /**
     * 绑定数据到view上
     */
    public void bindGrade(int position, final GradeViewHolder holder, final ClassicalChineseGradeList.GradeListItem gradeItem) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), holder, gradeItem}, this, changeQuickRedirect, false, 9160, new Class[]{Integer.TYPE, GradeViewHolder.class, ClassicalChineseGradeList.GradeListItem.class}, Void.TYPE).isSupported) {
            return;
        }
        if (gradeItem == null) {
            return;
        }
        // The grid adapter already lives on the holder; here it only gets new data, so a recycled
        // row shows this group's grades with the current selectedGrade.
        holder.nameView.setText(gradeItem.name);
        ((ClassicalGradeAdapter) holder.gridView.getAdapter()).setData(gradeItem.grades, selectedGrade);
        ((ClassicalGradeAdapter) holder.gridView.getAdapter()).notifyDataSetChanged();
        // A fresh listener on every bind captures this gradeItem, which keeps a recycled row's
        // taps tied to the group it now shows rather than the one it was first built for.
        holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                if (PatchProxy.proxy(new Object[]{parent, itemView, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 9166, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // The grid position indexes straight into gradeItem.grades; a null entry is
                // ignored, so no null grade is stored or passed on.
                if (gradeItem.grades.get(position) == null) {
                    return;
                }
                selectedGrade = gradeItem.grades.get(position);
                // Only a ClassicalModifyGradeActivity host gets its selectedGrade field set; any
                // other context still gets the store update and the new screen.
                if (context instanceof ClassicalModifyGradeActivity) {
                    ClassicalModifyGradeActivity activity = (ClassicalModifyGradeActivity) context;
                    activity.selectedGrade = selectedGrade;
                }
                // Saving comes before startActivity, so the stored grade already matches the one
                // placed in the intent.
                ClassicalStatusStore.getInstance().saveGrade(selectedGrade);
                context.startActivity(ClassicalSettingTextBookActivity.createIntent(context, selectedGrade));
            }
        });
    }
    
    /**
     * 构造ViewHolder对象
     */
    @Override
    public ViewHolder2 onCreateViewHolder(View convertView, int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{convertView, new Integer(position)}, this, changeQuickRedirect, false, 9164, new Class[]{View.class, Integer.TYPE}, ViewHolder2.class);
        if (result.isSupported) {
            return (ViewHolder2) result.result;
        }
        return buildViewHolder(convertView, position);
    }
    
    public GradeViewHolder buildViewHolder(View convertView, int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{convertView, new Integer(position)}, this, changeQuickRedirect, false, 9161, new Class[]{View.class, Integer.TYPE}, GradeViewHolder.class);
        if (result.isSupported) {
            return (GradeViewHolder) result.result;
        }
        GradeViewHolder holder = new GradeViewHolder();
        holder.nameView = convertView.findViewById(R.id.tv_grade_name);
        holder.gridView = convertView.findViewById(R.id.gv_grade);
        // One grid adapter per row, built with the inherited context and never replaced; bindGrade
        // casts getAdapter() to ClassicalGradeAdapter and relies on this.
        ClassicalGradeAdapter adapter = new ClassicalGradeAdapter(context);
        holder.gridView.setAdapter(adapter);
        return holder;
    }
    
    public ClassicalChineseGradeList.GradeListItem getGrade(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 9162, new Class[]{Integer.TYPE}, ClassicalChineseGradeList.GradeListItem.class);
        if (result.isSupported) {
            return (ClassicalChineseGradeList.GradeListItem) result.result;
        }
        // No bounds check here; an out-of-range position throws from the list.
        return gradeList.get(position);
    }
    
    /**
     * Holds the group title view and the grade grid, looked up once per row view.
     */
    public class GradeViewHolder implements ViewHolder2 {
        TextView nameView;
        WrapContentGridView gridView;
    }
    
}
