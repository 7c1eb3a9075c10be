/*
 * Each constant is one stored preference, and its constructor argument is its default. Reads and
 * writes go through PreferenceHelper, which receives the constant itself; the constant also
 * supplies its namespace.
 */
package com.dradenor.camera.preference;

import com.baidu.homework.common.utils.PreferenceHelper;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * The camera SDK's search state in the "CameraSearchPreference" namespace: the last sub-tab of
 * each mode, guides and red dots shown, and the composition word-count choice (0 = none chosen).
 */
public enum SearchPreference implements PreferenceUtils2.PreferenceItem {
    CAMERA_CORRECT_TYPE_MULTI_RED_DOT_HAS_SHOW(false),
    IS_SHOW_MANY_GUIDE(false),
    KEY_COMPOSITION_CHOICE_NUM(0),
    KEY_COMPOSITION_TAB_LABEL_AI_SHOW(true),
    LAST_CORRECT_TYPE(0),
    LAST_CORRECT_WITH_ESSAY_CORRECT_TYPE(0),
    LAST_ENGLISH_TRANSLATE_TYPE(0),
    LAST_PIC_SEARCH_TYPE(0),
    LAST_PIC_SEARCH_WITH_SEARCH_COMPOSITION_TYPE(0),
    LAST_WRONG_RETRAINING_TYPE(0);

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This is Boolean for the flags and Integer for the sub-tab and word-count keys, so a key
     * should be read and written with that type.
     */
    private final Object defaultValue;

    SearchPreference(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T get() {
        // The cast is unchecked. A key read as the wrong type fails only where the caller uses the
        // value, with a ClassCastException.
        return (T) PreferenceHelper.getValue(this);
    }

    @Override
    public <T> T get(Class<?> cls) {
        // cls is ignored, so the type comes from the call site, as in get().
        return get();
    }

    @Override
    public <T> void set(T value) {
        PreferenceHelper.set(this, value);
    }

    @Override
    public Object getDefaultValue() {
        return defaultValue;
    }

    @Override
    public String getNameSpace() {
        return "CameraSearchPreference";
    }
}
