/*
 * Handles a tap on a textbook version. It saves the activity's grade and the chosen version
 * through ClassicalStatusStore. It then starts ClassicalChoiceActivity with
 * FLAG_ACTIVITY_CLEAR_TOP and finishes the current screen.
 */
package app.classical;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.homework.activity.user.classical.ClassicalChoiceActivity;
import com.baidu.homework.activity.user.classical.ClassicalSettingTextBookActivity;
import com.baidu.homework.common.net.model.v1.ClassicalChineseVersionList;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 点击事件监听器
 *
 */
public final class TextBookItemClickListener implements AdapterView.OnItemClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final ClassicalSettingTextBookActivity activity;

    public TextBookItemClickListener(ClassicalSettingTextBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 11359, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The grade is written first, so grade and version are both saved by the same tap.
        ClassicalStatusStore.getInstance().saveSpecificGrade(activity.gradeItem);
        // versionList holds raw elements cast to VersionListItem; position must lie within the
        // list.
        ClassicalChineseVersionList.VersionListItem versionListItem = (ClassicalChineseVersionList.VersionListItem) activity.versionList.get(position);
        ClassicalStatusStore statusStore = ClassicalStatusStore.getInstance();
        // 保存选中的教材版本
        if (!PatchProxy.proxy(new Object[]{versionListItem}, statusStore, ClassicalStatusStore.changeQuickRedirect, false, 11399, new Class[]{ClassicalChineseVersionList.VersionListItem.class}, Void.TYPE).isSupported) {
            // Unless PatchProxy handles the store's save method, one editor writes three keys:
            // version id, version name and the version's grade id.
            SharedPreferences.Editor editor = statusStore.getPreferences().edit();
            editor.putInt("CLASSICAL_TEXT_BOOK_VERSION_ID", versionListItem.versionId);
            editor.putString("CLASSICAL_TEXT_BOOK_VERSION_NAME", versionListItem.name);
            editor.putInt("CLASSICAL_TEXT_BOOK_VERSION_GRADE", versionListItem.gradeId);
            // commit writes synchronously before returning, so the values are stored before the
            // next screen starts.
            editor.commit();
        }
        Intent intent = ClassicalChoiceActivity.createIntent(activity);
        // If a ClassicalChoiceActivity is already in the task, CLEAR_TOP removes the activities
        // above it and brings it forward.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        // Closes this screen even when CLEAR_TOP found no existing ClassicalChoiceActivity to
        // return to.
        activity.finish();
    }
}
