/*
 * Defines preference keys, each carrying its default value, under the NewExercisePreference
 * namespace. Reads and writes are passed to the PreferenceHelper in the newsearchv3 model package,
 * while the imported PreferenceHelper supplies only the PreferenceItem interface.
 */
package com.baidu.homework.activity.exercises;

import com.baidu.homework.common.utils.PreferenceHelper;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Keys in the "NewExercisePreference" namespace, stored through PreferenceHelper. All default
 * to null except KEY_SHOW_KNOWLEDGE, which defaults to false.
 */
public enum NewExercisePreference implements PreferenceHelper.PreferenceItem {
    KEY_USER_SUBJECT_DATA(null),
    KEY_NET_SUBJECT_DATA(null),
    KEY_SHOW_KNOWLEDGE(Boolean.FALSE),
    KEY_USER_SUBJECT_LOCAL_CACHE(null),
    KEY_SUBJECT_ID(null),

    ;

    public static ChangeQuickRedirect changeQuickRedirect;
    private Object defaultValue;

    NewExercisePreference(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public String getNameSpace() {
        return "NewExercisePreference";
    }

    @Override
    public Object getDefaultValue() {
        return defaultValue;
    }

    @Override
    public void set(Object preferenceValue) {
        // Writes through the newsearchv3 model helper with this key as the item.
        com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper.setPreferenceValue(this, preferenceValue);
    }

    @Override
    public Object get(Class targetClass) {
        // The target class is passed through to the helper's lookup, which decides how the stored
        // value is returned.
        return com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper.getPreferenceValue(this, targetClass);
    }

    @Override
    public Object get() {
        // Passes a null target class to the one-argument get.
        return get(null);
    }
}
