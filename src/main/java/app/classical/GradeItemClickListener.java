/*
 * Handles a tap on one grade inside a group's grid. It takes that grade from the group the row was
 * bound with and makes it the adapter's selection. If the adapter's context is the grade-picker
 * activity, the grade is copied there too. It is then stored through ClassicalStatusStore, and the
 * textbook-setting screen opens for it.
 */
package app.classical;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.homework.activity.user.classical.ClassicalModifyGradeActivity;
import com.baidu.homework.activity.user.classical.ClassicalSettingTextBookActivity;
import com.baidu.homework.common.net.model.v1.ClassicalChineseGradeList;
import com.baidu.homework.common.net.model.v1.ClassicalChineseGradeList.GradeListItem.GradesItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 点击年级条目监听器
 *
 */
public final class GradeItemClickListener implements AdapterView.OnItemClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final GradeAdapter adapter;
    /**
     * Group captured at bind time; the tapped position indexes its grades list.
     */
    public final ClassicalChineseGradeList.GradeListItem gradeItem;

    public GradeItemClickListener(GradeAdapter adapter, ClassicalChineseGradeList.GradeListItem gradeItem) {
        this.adapter = adapter;
        this.gradeItem = gradeItem;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 11301, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // 选择年级后保存，并跳转到教材设置页
        if (gradeItem.grades.get(position) == null) return;
        GradesItem grade = gradeItem.grades.get(position);
        adapter.selectedGrade = grade;

        Context parentContext = GradeAdapter.contextOf(adapter);
        // Only a ClassicalModifyGradeActivity context gets its selectedGrade updated; any other
        // context still gets the save and the launch below.
        if (parentContext instanceof ClassicalModifyGradeActivity) {
            ClassicalModifyGradeActivity activity = (ClassicalModifyGradeActivity) GradeAdapter.contextOf(adapter);
            if (adapter.selectedGrade != null) {
                activity.selectedGrade = adapter.selectedGrade;
            }
        }

        // Stored before startActivity, so the store already holds this grade when the textbook
        // screen is started.
        ClassicalStatusStore.getInstance().saveSpecificGrade(adapter.selectedGrade);
        GradeAdapter.contextOf(adapter)
                .startActivity(ClassicalSettingTextBookActivity.createIntent(GradeAdapter.contextOf(adapter), adapter.selectedGrade));
    }
}
