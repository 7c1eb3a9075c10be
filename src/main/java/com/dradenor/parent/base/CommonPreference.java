/*
 * Gives each enum constant a boxed default and sends every read and write to PreferenceHelper with
 * the constant itself. The no-argument get hands on to get(Class) with null, and getNameSpace
 * returns one fixed name for all constants.
 */
package com.dradenor.parent.base;

import com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Preference keys of the practice, printer, NPS and home-guide features, stored in the
 * "CommonPreference" namespace. Each constant's default fixes its value type.
 */
public enum CommonPreference implements PreferenceUtils2.PreferenceItem {
    HAND_WRITE_MODEL_OCRRECORDAMOUNT(0),
    HAND_WRITE_WRONG_TOAST(false),
    IMAGE_COLOR_THRESHOLD(128),
    IS_FIRST_ENTER_HANDWRITE_SETTING(true),
    IS_FIRST_ENTER_SHUSHI_SETTING(true),
    KEY_APP_HOME_GUIDE_LIMIT_DAY(0),
    /**
     * 0L boxes to a Long, while the plain int defaults above box to Integer, so the two kinds
     * differ even when both start at zero.
     */
    KEY_APP_INSTALL_TIME(0L),
    KEY_BEFORE_GRADE_ID(0L),
    KEY_IS_PRINTER_USER(false),
    KEY_IS_SHOW_PRACTICE_SELECT_GRADE_GUIDE(false),
    KEY_LAST_CUID_CHANGE_TIME(0L),
    /**
     * A null default carries no type, so readers of this key can name the class through
     * get(Class).
     */
    KEY_LIVE_LESSON_INFO(null),
    KEY_NPS_LAST_SHOW(0L),
    KEY_NPS_SHOW_INTERVAL(0),
    KEY_NPS_STAY_SECOND(0),
    KEY_STUDY_AIDS_BOOK_PROGRESS(null),
    KEY_UPDATE_LAST_NORMAL_VERSION_NAME(""),
    KEY_VERTICAL_CHECKED(false),
    PRACTICE_BACKGROUND_MUSIC_SWITCH(true),
    PRACTICE_SETTING_SOUND_EYE_TIP(false),
    SETTING_PROTECT_EYE_MODE(false),
    SETTING_SOUND_EFFECTS(true);

    public static ChangeQuickRedirect changeQuickRedirect;
    private Object defaultValue;

    CommonPreference(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public Object get() {
        return get(null);
    }

    @Override
    public Object get(Class cls) {
        return PreferenceHelper.getPreferenceValue(this, cls);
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
        return "CommonPreference";
    }
}
