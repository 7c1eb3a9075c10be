/*
 * Defines three stored preference keys for word exercise, per-session recitation counts and review
 * lists, each with a null default. Every read and write goes through PreferenceHelper with the
 * enum constant itself as the key, and all three keys report the same namespace string.
 */
package com.baidu.homework.activity.word.recite;

import com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.meituan.robust.ChangeQuickRedirect;

public enum WordReciteCountExercisePreference implements PreferenceUtils2.PreferenceItem {
    /**
     * 用户正在刷题的单词列表
     */
    USER_WORD_EXERCISE_LIST(null),
    /**
     * 用户单次背词刷题的数量列表
     */
    USER_ONCE_WORD_RECITATION_COUNT_LIST(null),
    /**
     * 用户正在复习的单词列表
     */
    USER_REVIEW_WORD_LIST(null);

    private Object defaultValue;

    WordReciteCountExercisePreference(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object get() {
        return get(null);
    }

    /**
     * The item type is handed to PreferenceHelper together with this key, while get() passes null.
     */
    @Override
    public Object get(Class listItemType) {
        return PreferenceHelper.getPreferenceValue(this, listItemType);
    }

    @Override
    public void set(Object value) {
        PreferenceHelper.setPreferenceValue(this, value);
    }

    @Override
    public Object getDefaultValue() {
        return defaultValue;
    }

    @Override
    public String getNameSpace() {
        return "WordReciteCountExercisePreference";
    }
}
