package com.homework.translate.preference;

import com.baidu.homework.common.utils.PreferenceUtils2;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Keys of the translate pages in the "TranslatePreference" namespace, stored through
 * PreferenceHelper: the reading player's view type (single or multi line), the reading speed index
 * and whether the first word's detail has been shown once. All default to null (0 / false).
 */
public enum TranslatePreference implements PreferenceUtils2.PreferenceKey {
    PLAYER_VIEW_TYPE(null),
    READ_SPEED_INDEX(null),
    HAS_AUTO_SHOW_WORD_DETAIL_DIALOG(null);

    public static ChangeQuickRedirect changeQuickRedirect;
    private final Object defaultValue;

    TranslatePreference(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public String getNameSpace() {
        return "TranslatePreference";
    }

    @Override
    public Object getDefaultValue() {
        return defaultValue;
    }
}
