/*
 * Shows a list of grades and highlights the one whose gradeId matches selectedGrade. The owner
 * fills gradeItems and replaces selectedGrade; the base adapter then calls onCreateViewHolder,
 * getCount, getItem and bindView, and each of these defers to PatchProxy first. The row layout id
 * is passed to the base class in the constructor.
 */
package app.classical;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.baidu.homework.base.BaseListAdapter2;
import com.baidu.homework.common.net.model.v1.ClassicalChineseGradeList;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

/**
 *  年级列表适配器
 * */
public final class GradeListAdapter extends BaseListAdapter2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Final and created empty, so the owner fills it in place instead of replacing it, and
     * getCount never sees a null list.
     */
    public final ArrayList<ClassicalChineseGradeList.GradeListItem.GradesItem> gradeItems;
    /**
     * Starts as a new item rather than null, so bindView can read its gradeId before the owner
     * picks a grade.
     */
    public ClassicalChineseGradeList.GradeListItem.GradesItem selectedGrade;

    /**
     * Holds the single name text view of a grade row.
     */
    public final class GradeViewHolder implements BaseListAdapter2.BaseViewHolder2 {
        public TextView nameView;
    }

    public GradeListAdapter(Context context) {
        super(context, 2131493191);
        this.gradeItems = new ArrayList<>();
        this.selectedGrade = new ClassicalChineseGradeList.GradeListItem.GradesItem();
    }

    @Override // com.baidu.homework.base.BaseListAdapter2
    public final void bindView(int i, BaseListAdapter2.BaseViewHolder2 baseViewHolder2, Object obj) {
        if (PatchProxy.proxy(new Object[]{new Integer(i), baseViewHolder2, obj}, this, changeQuickRedirect, false, 11255, new Class[]{Integer.TYPE, BaseListAdapter2.BaseViewHolder2.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        GradeViewHolder gradeViewHolder = (GradeViewHolder) baseViewHolder2;
        ClassicalChineseGradeList.GradeListItem.GradesItem gradesItem = (ClassicalChineseGradeList.GradeListItem.GradesItem) obj;
        // A null item returns early and leaves the row's previous text and colours in place.
        if (PatchProxy.proxy(new Object[]{new Integer(i), gradeViewHolder, gradesItem}, this, changeQuickRedirect, false, 11249, new Class[]{Integer.TYPE, GradeViewHolder.class, ClassicalChineseGradeList.GradeListItem.GradesItem.class}, Void.TYPE).isSupported || gradesItem == null) {
            return;
        }
        gradeViewHolder.nameView.setText(gradesItem.name);
        // Selection is matched by gradeId, not by object identity, so a separate copy of the
        // selected grade still highlights. The selected branch returns early so the default
        // styling below is skipped.
        if (this.selectedGrade.gradeId == gradesItem.gradeId) {
            androidx.core.util.TextAndLogHelper.b(this.context, 2131100061, gradeViewHolder.nameView);
            gradeViewHolder.nameView.setBackgroundResource(2131231443);
            return;
        }
        // Each non-selected row resets its colour and background, which clears any highlight left
        // over from a recycled row.
        gradeViewHolder.nameView.setTextColor(Color.parseColor("#333333"));
        gradeViewHolder.nameView.setBackgroundResource(2131231438);
    }

    @Override // com.baidu.homework.base.BaseListAdapter2
    public final int getCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11251, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Reads the list directly because gradeItems is never null.
        return this.gradeItems.size();
    }

    @Override // com.baidu.homework.base.BaseListAdapter2
    public final Object getItem(int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 11253, new Class[]{Integer.TYPE}, Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        PatchProxyResult itemProxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 11252, new Class[]{Integer.TYPE}, ClassicalChineseGradeList.GradeListItem.GradesItem.class);
        if (itemProxy.isSupported) {
            return (ClassicalChineseGradeList.GradeListItem.GradesItem) itemProxy.result;
        }
        // There is no range check here: an index outside 0..size-1 throws
        // IndexOutOfBoundsException from ArrayList.get.
        return this.gradeItems.get(i);
    }

    @Override // com.baidu.homework.base.BaseListAdapter2
    public final BaseListAdapter2.BaseViewHolder2 onCreateViewHolder(View view, int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, new Integer(i)}, this, changeQuickRedirect, false, 11254, new Class[]{View.class, Integer.TYPE}, BaseListAdapter2.BaseViewHolder2.class);
        if (proxy.isSupported) {
            return (BaseListAdapter2.BaseViewHolder2) proxy.result;
        }
        PatchProxyResult holderProxy = PatchProxy.proxy(new Object[]{view, new Integer(i)}, this, changeQuickRedirect, false, 11250, new Class[]{View.class, Integer.TYPE}, GradeViewHolder.class);
        if (holderProxy.isSupported) {
            return (GradeViewHolder) holderProxy.result;
        }
        GradeViewHolder gradeViewHolder = new GradeViewHolder();
        gradeViewHolder.nameView = view.findViewById(2131301892);
        return gradeViewHolder;
    }
}
