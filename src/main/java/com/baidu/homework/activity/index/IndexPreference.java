/*
 * A fixed set of home screen preference keys, each bound to a default value, for PreferenceHelper
 * to read and write under one namespace. Reads go through get(), an unchecked cast to whatever
 * type the caller assigns to. get(Class) reads the keys whose default is null as objects through
 * PreferenceHelper.getObject. set passes any value straight to PreferenceHelper.
 */
package com.baidu.homework.activity.index;

import com.baidu.homework.common.utils.PreferenceHelper;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Home screen state in the "IndexPreference" namespace: location, evaluation prompt, eye protection,
 * force-login and update prompts, tab configs from the server. Each constant carries its default;
 * the tab configs (null default) are kept as JSON.
 */
public enum IndexPreference implements PreferenceUtils2.PreferenceItem {
    /**
     * Defaults differ in boxed type: 0L is a Long and 0 an Integer, and getDefaultValue returns
     * exactly that object.
     */
    FORCE_LOGIN_LAST_SHOW_TIME(0L),
    FORCE_LOGIN_SHOW_COUNT(0),
    IMPROVE_SCHOOL_LOTTERY_DIALOG(false),
    IS_ALLOW_SHOWED_UPDATE_GRADE_TIPS(false),
    IS_SHOWED_UPDATE_GRADE_TIPS(0),
    KEY_COMMENT_ENCOURAGE_CONTENT(""),
    KEY_COMMENT_ENCOURAGE_TITLE(""),
    KEY_COMPOSITION_AD_IMG(""),
    KEY_COMPOSITION_AD_TEXT(""),
    KEY_COMPOSITION_AD_URL(""),
    KEY_COMPOSITION_SINGLE_DURATION(0L),
    KEY_COMPOSITION_TYPE(false),
    KEY_CONFIG_STRING_AB_KEYS(""),
    KEY_CURRENT_START_COUNT(0),
    KEY_EVALUATE_DIALOG_CORRECT_HIT_SWITCHER(false),
    KEY_EVALUATE_DIALOG_DURATION(0L),
    KEY_EVALUATE_DIALOG_SWITCHER(false),
    KEY_EVALUATE_DIALOG_WHOLE_HIT_SWITCHER(false),
    KEY_EVALUATE_LASTSHOW_VERSION(0),
    KEY_EXERCISE_COUNT(0),
    KEY_EYE_PROTECTION_MODE_NIGHT_AUTO(true),
    KEY_EYE_PROTECT_MODE_FIRST_ENTER(true),
    KEY_FLOAT_VIEW_NEW_USER_CLOSE(0L),
    KEY_HOMEPAGE_LOGIN_BUBBLE_SHOWED(false),
    KEY_HOMEPAGE_MAIN_GUIDE_SHOW(false),
    KEY_INDEXSEARCH_TEXT(""),
    KEY_INDEX_ANSWER_SHOW_TIMESTAMP(0L),
    KEY_INDEX_ANSWER_SHOW_TIMESTAMP_COUNT(0L),
    KEY_IS_SHOW_EVALUATE_FIRST(true),
    KEY_I_PAY_USER(0),
    KEY_LAST_CHANGE_GRADE_TIME(0L),
    KEY_LAST_VERSION_CODE(0),
    KEY_LOCATION_ACCU(""),
    KEY_LOCATION_ADDR(""),
    KEY_LOCATION_CITY_CODE(0),
    KEY_LOCATION_LAT(""),
    KEY_LOCATION_LON(""),
    KEY_LOCATION_POI(""),
    KEY_LOCATION_STREET(""),
    KEY_LOCATION_STREET_NUM(""),
    KEY_NEED_SHOW_UNINSTALL_FLAG(false),
    KEY_SHOW_EVALUATE_INTERVAL_TIME(0L),
    KEY_SHOW_JUMP_INTERVAL_TIME(0L),
    /**
     * The two keys with a null default, and so the ones get(Class) reads as objects.
     */
    KEY_TAB_AD(null),
    KEY_TAB_VIP(null),
    KEY_UNINSTALL_FLAG_DATA(""),
    KEY_USER_COURSE_NUM(0),
    KEY_VERSION_LAST_IGNORE_TIME(0L),
    KEY_VIP_START_TIME(0L),
    KEY_VIP_STATUS(0L),
    KYE_INDEX_USER_FENVIVO_GUIDE_DIALOG(false),
    WORD_MENU_SHOW(0);

    public static ChangeQuickRedirect changeQuickRedirect;
    private final Object defaultValue;

    IndexPreference(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T get() {
        // T is erased, so a type mismatch shows up as a ClassCastException where the caller
        // assigns the result, not here.
        return (T) PreferenceHelper.getValue(this);
    }

    /** A stored object (a key with a null default) is read as JSON into cls. */
    @Override
    @SuppressWarnings("unchecked")
    public <T> T get(Class<?> cls) {
        // For example, KEY_TAB_VIP.get(cls) goes to getObject, while KEY_EXERCISE_COUNT.get(cls)
        // or a null cls falls back to get().
        return defaultValue == null && cls != null ? (T) PreferenceHelper.getObject(this, cls) : get();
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
        return "IndexPreference";
    }
}
