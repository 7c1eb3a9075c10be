/*
 * Keeps classical-Chinese settings in one private SharedPreferences file through a lazily created
 * shared instance. These settings are the first-guide flag, saved history text, a chosen grade and
 * a textbook version. Reads use -1 and "" as "not saved" markers. When a grade or version is
 * incomplete, the read falls back to a default built from the current month. Every method first
 * offers the call to a Robust patch hook and returns the patch's result if one handles it.
 */
package app.classical;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.net.model.v1.ClassicalChineseGradeList;
import com.baidu.homework.common.net.model.v1.ClassicalChineseVersionList;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Calendar;
import java.util.Date;

public final class ClassicalStatusStore {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static ClassicalStatusStore instance;

    /**
     * The instance is created on the first call and reused afterwards.
     */
    public static ClassicalStatusStore getInstance() {
        ChangeQuickRedirect patch = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patch, true, 11385, new Class[0], ClassicalStatusStore.class);
        if (result.isSupported) {
            return (ClassicalStatusStore) result.result;
        }
        if (instance == null) {
            instance = new ClassicalStatusStore();
        }
        return instance;
    }

    /**
     * Each call returns a fresh editor, so edits made through separate calls must each be applied
     * on their own.
     */
    public final SharedPreferences.Editor getEditor() {
        ChangeQuickRedirect patch = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patch, false, 11386, new Class[0], SharedPreferences.Editor.class);
        if (result.isSupported) {
            return (SharedPreferences.Editor) result.result;
        }
        return getPreferences().edit();
    }

    public final SharedPreferences getPreferences() {
        ChangeQuickRedirect patch = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patch, false, 11387, new Class[0], SharedPreferences.class);
        if (result.isSupported) {
            return (SharedPreferences) result.result;
        }
        // Every key in this class lives in this one file, so renaming it
        // orphans all saved state.
        return BaseApplication.getApplication().getSharedPreferences("classicalStatusSharePreferences", Context.MODE_PRIVATE);
    }

    /**
     * Returns true until the key has been written as false.
     */
    public final boolean isFirstGuide() {
        ChangeQuickRedirect patch = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patch, false, 11392, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return getPreferences().getBoolean("CLASSICAL_FIRST_GUIDE", true);
    }

    /**
     * apply writes to disk asynchronously, so getHistoryContent sees the new value at once even
     * before the write finishes.
     */
    public final void saveHistoryContent(String str) {
        ChangeQuickRedirect patch = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{str}, this, patch, false, 11390, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        getEditor().putString("CLASSICAL_HISTORY_CONTENT", str).apply();
    }

    /**
     * Returns null when no history was ever saved.
     */
    public final String getHistoryContent() {
        ChangeQuickRedirect patch = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patch, false, 11391, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return getPreferences().getString("CLASSICAL_HISTORY_CONTENT", null);
    }

    /**
     * Both keys go through one editor and a synchronous commit, so the id and name are stored
     * together.
     */
    public final void saveSpecificGrade(ClassicalChineseGradeList.GradeListItem.GradesItem gradesItem) {
        ChangeQuickRedirect patch = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{gradesItem}, this, patch, false, 11401, new Class[]{ClassicalChineseGradeList.GradeListItem.GradesItem.class}, Void.TYPE).isSupported) {
            return;
        }
        SharedPreferences.Editor edit = getPreferences().edit();
        edit.putInt("CLASSICAL_SPECIFIC_GRADE_ID", gradesItem.gradeId);
        edit.putString("CLASSICAL_SPECIFIC_GRADE_NAME", gradesItem.name);
        edit.commit();
    }

    /**
     * The three values are read independently. If any of them is still at its "not saved" marker,
     * the whole saved version is discarded. For example, id 3 with name "x" but grade -1 returns
     * the default version.
     */
    public final ClassicalChineseVersionList.VersionListItem getSavedTextbookVersion() {
        ChangeQuickRedirect patch = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patch, false, 11398, new Class[0], ClassicalChineseVersionList.VersionListItem.class);
        if (result.isSupported) {
            return (ClassicalChineseVersionList.VersionListItem) result.result;
        }
        ClassicalChineseVersionList.VersionListItem versionListItem = new ClassicalChineseVersionList.VersionListItem();
        SharedPreferences preferences = getPreferences();
        versionListItem.versionId = preferences.getInt("CLASSICAL_TEXT_BOOK_VERSION_ID", -1);
        versionListItem.name = preferences.getString("CLASSICAL_TEXT_BOOK_VERSION_NAME", "");
        versionListItem.gradeId = preferences.getInt("CLASSICAL_TEXT_BOOK_VERSION_GRADE", -1);
        if (versionListItem.versionId != -1 && !TextUtils.isEmpty(versionListItem.name) && versionListItem.gradeId != -1) {
            return versionListItem;
        }
        return getDefaultClassicalVersion();
    }

    /**
     * Both the id and a non-empty name must be present. Otherwise getDefaultGrade decides, as with
     * an id of 5 paired with an empty name.
     */
    public final ClassicalChineseGradeList.GradeListItem.GradesItem getSpecificGrade() {
        ChangeQuickRedirect patch = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patch, false, 11400, new Class[0], ClassicalChineseGradeList.GradeListItem.GradesItem.class);
        if (result.isSupported) {
            return (ClassicalChineseGradeList.GradeListItem.GradesItem) result.result;
        }
        ClassicalChineseGradeList.GradeListItem.GradesItem gradesItem = new ClassicalChineseGradeList.GradeListItem.GradesItem();
        SharedPreferences preferences = getPreferences();
        gradesItem.gradeId = preferences.getInt("CLASSICAL_SPECIFIC_GRADE_ID", -1);
        gradesItem.name = preferences.getString("CLASSICAL_SPECIFIC_GRADE_NAME", "");
        if (gradesItem.gradeId != -1 && !TextUtils.isEmpty(gradesItem.name)) {
            return gradesItem;
        }
        return getDefaultGrade();
    }

    /**
     * Picks one of two fixed grades from the month. When isHandsomenessSemeseter is true the
     * result is id 37 with the first-volume name, and otherwise id 38 with the second-volume name.
     */
    public final ClassicalChineseGradeList.GradeListItem.GradesItem getDefaultGrade() {
        ChangeQuickRedirect patch = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patch, false, 11394, new Class[0], ClassicalChineseGradeList.GradeListItem.GradesItem.class);
        if (result.isSupported) {
            return (ClassicalChineseGradeList.GradeListItem.GradesItem) result.result;
        }
        ClassicalChineseGradeList.GradeListItem.GradesItem gradesItem = new ClassicalChineseGradeList.GradeListItem.GradesItem();
        if (isHandsomenessSemeseter()) {
            gradesItem.gradeId = 37;
            gradesItem.name = "七年级上册";
        } else {
            gradesItem.gradeId = 38;
            gradesItem.name = "七年级下册";
        }
        return gradesItem;
    }

    /**
     * The version id is 1, and gradeId comes from getDefaultGrade, so it changes with the month.
     */
    private ClassicalChineseVersionList.VersionListItem getDefaultClassicalVersion() {
        ChangeQuickRedirect patch = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patch, false, 11395, new Class[0], ClassicalChineseVersionList.VersionListItem.class);
        if (result.isSupported) {
            return (ClassicalChineseVersionList.VersionListItem) result.result;
        }
        ClassicalChineseVersionList.VersionListItem versionListItem = new ClassicalChineseVersionList.VersionListItem();
        versionListItem.versionId = 1;
        versionListItem.name = "人教版";
        versionListItem.gradeId = getDefaultGrade().gradeId;
        return versionListItem;
    }

    private boolean isHandsomenessSemeseter() {
        ChangeQuickRedirect patch = changeQuickRedirect;
        boolean z = false;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patch, false, 11396, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // Calendar months are zero-based
        int i = calendar.get(2);
        // The test is true only for month indexes 3 through 8. October gives index 9, so the
        // result is false and getDefaultGrade returns id 38.
        if (2 < i && i <= 8) {
            z = true;
        }
        return z;
    }
}
