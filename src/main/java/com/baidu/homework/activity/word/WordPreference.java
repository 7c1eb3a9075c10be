package com.baidu.homework.activity.word;

import com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper;
import com.baidu.homework.common.utils.PreferenceUtils2;

/**
 * Preference keys of the word search, each stored with its default value under the namespace
 * "WordPreference".
 */
public enum WordPreference implements PreferenceUtils2.PreferenceItem {
    /**
     * The search history as the JSON of a WordHistoricalRecord; empty when there is none.
     */
    WORD_HISTORICAL_RECORD("");

    static String namespace;
    private final Object defaultValue;

    WordPreference(Object value) {
        this.defaultValue = value;
    }

    @Override
    public Object get(Class clazz) {
        return PreferenceHelper.getPreferenceValue(this, clazz);
    }

    @Override
    public Object get() {
        return get(null);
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
        return namespace != null ? namespace : (namespace = getDeclaringClass().getSimpleName());
    }
}
