/*
 * Enumerates the preference keys of composition search, each with its default value. get and set
 * delegate to the PreferenceHelper of the search model package, and all constants share one
 * namespace.
 */
package com.baidu.homework.activity.composition;

import com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper;
import com.baidu.homework.common.utils.PreferenceHelper.PreferenceItem;

/**
 * Preference keys for the composition search, each stored through PreferenceHelper with its
 * default value.
 */
public enum CompositionSearchPreference implements PreferenceItem {
    SEARCH_HISTORY_ENGLISH(""),
    SEARCH_HISTORY_CHINESE(""),
    SEARCH_LANGUAGE_HINT_SHOWED(false),
    SEARCH_INITIAL_ENTRANCE_EXAM_FILTER_ITEM("中考"),
    COLLECT_COMPOSITION_FIRST_TIME(false),
    IS_FIRST_TIME_SEARCH(true),
    SEARCH_INITIAL_CLASS_FILTER_ITEM("")
    ;

    private Object defaultValue;
    /**
     * Static, so every constant shares one namespace, computed on first use.
     */
    static String namespace;

    CompositionSearchPreference(Object value) {
        this.defaultValue = value;
    }

    @Override
    public Object get() {
        // Passes a null class to the typed lookup.
        return get(null);
    }

    @Override
    public Object get(Class c) {
        return PreferenceHelper.getPreferenceValue(this, c);
    }

    @Override
    public Object getDefaultValue() {
        return defaultValue;
    }

    @Override
    public String getNameSpace() {
        // getDeclaringClass yields the enum type for any constant, so the namespace is the enum's
        // simple name.
        if (namespace == null) {
            namespace = this.getDeclaringClass().getSimpleName();
        }
        return namespace;
    }

    @Override
    public void set(Object value) {
        PreferenceHelper.setPreferenceValue(this, value);
    }
}
