package com.baidu.homework.activity.word.recite;

import com.baidu.homework.common.utils.PreferenceUtils2;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Preference keys of the word books used for recitation: the chosen book and its version, the
 * downloaded books (a JSON map, all and this user's), the last chosen textbook version and the
 * books waiting for an update.
 */
public enum WordsRecitePreference implements PreferenceUtils2.PreferenceKey {
    SELECT_BOOK_ID(""),
    SELECT_BOOK_TITLE(""),
    SELECT_BOOK_VERSION(0),
    DOWNLOADED_ITEM_MAP(""),
    DOWNLOADED_ITEM_MAP_USER_ONCE(""),
    LAST_CHOOSE_BOOK_VERSION_ID(0),
    LAST_CHOOSE_BOOK_VERSION_NAME(""),
    NEED_UPDATE_WORD_BOOKS(null),
    NEED_UPDATE_WORD_BOOKS_DIALOG(false);

    public static ChangeQuickRedirect changeQuickRedirect;
    private final Object defaultValue;

    WordsRecitePreference(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public Object getDefaultValue() {
        return defaultValue;
    }

    @Override
    public String getNameSpace() {
        return "WordsRecitePreference";
    }
}
