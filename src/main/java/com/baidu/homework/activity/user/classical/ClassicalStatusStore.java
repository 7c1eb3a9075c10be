/*
 * Keeps the classical Chinese module's local state in one private SharedPreferences file: an
 * encrypted flag, the history text, a first-guide flag, and the chosen textbook version and grade.
 * Getters fall back to a default version and grade when nothing complete has been saved. The
 * default grade is picked from the current month. Callers reach everything through the single
 * shared instance.
 */
package com.baidu.homework.activity.user.classical;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.net.model.v1.ClassicalChineseGradeList;
import com.baidu.homework.common.net.model.v1.ClassicalChineseVersionList;

import java.util.Calendar;
import java.util.Date;

/**
 * 文言文封装类
 */
public class ClassicalStatusStore {

    /**
     * Name of the preference file that holds every key below; clear() wipes this whole file.
     */
    private final static String NAME = "classicalStatusSharePreferences";
    /**
     * Lazily created shared instance; the class keeps no fields of its own, so all state lives in
     * the preference file.
     */
    private static ClassicalStatusStore instance;
    /**
     * Each key below is used by exactly one getter/setter pair.
     */
    private static final String CLASSICAL_ENCRYPTED_ID = "CLASSICAL_ENCRYPTED_ID";
    private static final String CLASSICAL_HISTORY_CONTENT = "CLASSICAL_HISTORY_CONTENT";
    private static final String CLASSICAL_FIRST_GUIDE = "CLASSICAL_FIRST_GUIDE";
    private static final String CLASSICAL_TEXT_BOOK_VERSION_ID = "CLASSICAL_TEXT_BOOK_VERSION_ID";
    private static final String CLASSICAL_TEXT_BOOK_VERSION_NAME = "CLASSICAL_TEXT_BOOK_VERSION_NAME";
    private static final String CLASSICAL_TEXT_BOOK_VERSION_GRADE = "CLASSICAL_TEXT_BOOK_VERSION_GRADE";
    private static final String CLASSICAL_SPECIFIC_GRADE_ID = "CLASSICAL_SPECIFIC_GRADE_ID";
    private static final String CLASSICAL_SPECIFIC_GRADE_NAME = "CLASSICAL_SPECIFIC_GRADE_NAME";

    private ClassicalStatusStore() {
    }

    /**
     * Creates the instance on first call and returns that same object afterwards.
     */
    public static ClassicalStatusStore getInstance() {
        if (instance == null) {
            instance = new ClassicalStatusStore();
        }
        return instance;
    }

    /**
     * A new editor is made on each call, so each setter writes and applies its own change.
     */
    private SharedPreferences.Editor getEditor() {
        return getPreferences().edit();
    }

    /**
     * Looks the preferences up from the application context each time rather than caching them.
     */
    private SharedPreferences getPreferences() {
        return BaseApplication.getApplication().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    boolean isEncrypted() {
        // Reads false until markEncrypted() has stored true.
        return getPreferences().getBoolean(CLASSICAL_ENCRYPTED_ID, false);
    }

    void markEncrypted() {
        // apply() writes to disk asynchronously, unlike the commit() calls further down.
        getEditor().putBoolean(CLASSICAL_ENCRYPTED_ID, true).apply();
    }

    void setHistoryContent(String content) {
        getEditor().putString(CLASSICAL_HISTORY_CONTENT, content).apply();
    }

    String getHistoryContent() {
        // Returns null when no history has been saved.
        return getPreferences().getString(CLASSICAL_HISTORY_CONTENT, null);
    }

    public boolean isFirstGuide() {
        // Defaults to true, so a fresh or cleared store reports that the guide has not been seen.
        return getPreferences().getBoolean(CLASSICAL_FIRST_GUIDE, true);
    }

    /**
     * 获取默认年级 (4月至9月默认七年级上册, 其余月份默认七年级下册)
     */
    public ClassicalChineseGradeList.GradeListItem.GradesItem getDefaultGrade() {
        ClassicalChineseGradeList.GradeListItem.GradesItem defaultGrade = new ClassicalChineseGradeList.GradeListItem.GradesItem();
        // True for April to September, which maps to grade 37; October to March maps to grade 38.
        if (isSpringSemester()) {
            defaultGrade.gradeId = 37;
            defaultGrade.name = "七年级上册";
        } else {
            defaultGrade.gradeId = 38;
            defaultGrade.name = "七年级下册";
        }
        return defaultGrade;
    }

    /**
     * 获取默认教材版本
     */
    public ClassicalChineseVersionList.VersionListItem getDefaultVersion() {
        ClassicalChineseVersionList.VersionListItem defaultVersion = new ClassicalChineseVersionList.VersionListItem();
        defaultVersion.versionId = 1;
        defaultVersion.name = "人教版";
        // The default version takes its grade id from the month-based default grade.
        defaultVersion.gradeId = getDefaultGrade().gradeId;
        return defaultVersion;
    }

    /**
     * 本地判断
     */
    private boolean isSpringSemester() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // Calendar的月份是从0开始的
        int currentMonth = calendar.get(Calendar.MONTH);
        // MONTH is zero-based with MARCH = 2 and SEPTEMBER = 8, so indices 3 to 8 pass; May (4) is
        // true, March (2) and October (9) are false.
        return currentMonth > Calendar.MARCH && currentMonth <= Calendar.SEPTEMBER;
    }

    public void clear() {
        SharedPreferences.Editor editor = getEditor();
        // Removes every key in this file, including the encrypted flag and history, not only the
        // version and grade.
        editor.clear();
        // commit() writes synchronously, so the cleared state is on disk before the method
        // returns.
        editor.commit();
    }


    ClassicalChineseVersionList.VersionListItem getSavedVersion() {
        ClassicalChineseVersionList.VersionListItem version = new ClassicalChineseVersionList.VersionListItem();
        SharedPreferences preferences = getPreferences();
        // -1 and "" are sentinels for an unsaved value.
        version.versionId = preferences.getInt(CLASSICAL_TEXT_BOOK_VERSION_ID,
                -1);
        version.name = preferences.getString(CLASSICAL_TEXT_BOOK_VERSION_NAME,
                "");
        version.gradeId = preferences.getInt(CLASSICAL_TEXT_BOOK_VERSION_GRADE,
                -1);
        //本地没有值时用默认的
        if (version.versionId == -1 || TextUtils.isEmpty(version.name)
                || version.gradeId == -1) {
            version = getDefaultVersion();
        }
        return version;
    }

    void saveVersion(ClassicalChineseVersionList.VersionListItem version) {
        SharedPreferences preferences = getPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(CLASSICAL_TEXT_BOOK_VERSION_ID,
                version.versionId);
        editor.putString(CLASSICAL_TEXT_BOOK_VERSION_NAME, version.name);
        editor.putInt(CLASSICAL_TEXT_BOOK_VERSION_GRADE, version.gradeId);
        // All three version fields are written in a single synchronous commit, so getSavedVersion
        // sees them together.
        editor.commit();
    }

    ClassicalChineseGradeList.GradeListItem.GradesItem getSavedGrade() {
        ClassicalChineseGradeList.GradeListItem.GradesItem grade = new ClassicalChineseGradeList.GradeListItem.GradesItem();
        SharedPreferences preferences = getPreferences();
        grade.gradeId = preferences.getInt(CLASSICAL_SPECIFIC_GRADE_ID,
                -1);
        grade.name = preferences.getString(CLASSICAL_SPECIFIC_GRADE_NAME,
                "");
        //本地没有值时用默认的
        if (grade.gradeId == -1 || TextUtils.isEmpty(grade.name)) {
            grade = getDefaultGrade();
        }
        return grade;
    }

    void saveGrade(ClassicalChineseGradeList.GradeListItem.GradesItem grade) {
        SharedPreferences preferences = getPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(CLASSICAL_SPECIFIC_GRADE_ID,
                grade.gradeId);
        editor.putString(CLASSICAL_SPECIFIC_GRADE_NAME, grade.name);
        // Commits the grade id and name together and synchronously.
        editor.commit();
    }
}
