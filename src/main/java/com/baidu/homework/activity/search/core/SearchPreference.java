/*
 * Declares each search setting as an enum key whose constructor argument is its default, and
 * passes every read and write to PreferenceHelper under the namespace from getNameSpace. Defaults
 * are int, long, boolean or String values, except for one null default, SOCIAL_MEDIA_SHARE_INFO,
 * which marks a key that get(Class) reads back as an object of the given class.
 */
package com.baidu.homework.activity.search.core;

import com.baidu.homework.common.utils.PreferenceHelper;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Search state in the "SearchPreference" namespace: search counts and times, guides shown, the
 * share-info config (JSON) and its dialog counters.
 */
public enum SearchPreference implements PreferenceUtils2.PreferenceItem {
    ALL_SEARCH_COUNT(0),
    ASK_UGC_TIP_SHOWED(false),
    BANNER_XIDI_COLLEGE_CLICK_CLOSE_TIME(""),
    BANNER_XIDI_COLLEGE_TODAY_SHOW_TIMES(""),
    CORRECT_RESULT_GUIDE(0),
    FIRST_OPEN_CAMERA_TIME(0L),
    HASE_CORRECT_MULTI_RESULT_GUIDE_SHOWED(false),
    ISSHOWRESEARCHDIALOG(false),
    ISSHOWRESULTFEEDBACKGUIDE(true),
    ISSHOWRESULTFEEDBACKPOP(true),
    IS_FIRST_OPEN_CAMERA(true),
    LAST_IS_SHOW_WHOLE(false),
    LAST_SEARCH_ENGLISH_TRANSLATE_TYPE(false),
    LAST_SHOW_CORRECT_SHARE_TIME(0L),
    LAST_TAKE_PICTURE_TIME(""),
    LEFT_SCROLL_GUIDE_SHOWED(false),
    MANY_RESULT_NEW_RESULT(0L),
    PIC_GO_TO_MANY_COUNT(0),
    PIC_GO_TO_MANY_DAY(0L),
    PIC_MANY_LAST_CROP_GUIDE_CLOSE_TIMES(0),
    PIC_MANY_LAST_CROP_GUIDE_SHOW_TIME(0L),
    PIC_MANY_SHOW_NO_RESULT_TIME(0),
    PIC_SHOW_NO_RESULT_TIME(0),
    SHOW_CORRECT_EN_TIP_TIME(0),
    SHOW_SEARCH_RESULT_GUIDE(false),
    SHOW_WHOLE_CROP_GUIDE(true),
    SOCIAL_MEDIA_DIALOG_FIRST_SHOW_TIME(0L),
    SOCIAL_MEDIA_DIALOG_LAST_SHOW_TIME(0L),
    SOCIAL_MEDIA_DIALOG_SHOW_COUNT(0),
    SOCIAL_MEDIA_SHARE_INFO(null),
    SOCIAL_MEDIA_SHARE_INFO_SHOW(false),
    TAKE_PICTURE_MAX_COUNT(0),
    TODAY_SEARCH_COUNT(0),
    USE_SEARCH_TIME(0L);

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Returned by getDefaultValue and checked for null in get(Class) to choose the object read.
     */
    private final Object defaultValue;

    SearchPreference(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T get() {
        // The cast is unchecked, so if the caller's T does not match the stored type, the
        // ClassCastException appears at the call site rather than here.
        return (T) PreferenceHelper.getValue(this);
    }

    /** A stored object (a key with a null default) is read as JSON into cls. */
    @Override
    @SuppressWarnings("unchecked")
    public <T> T get(Class<?> cls) {
        // Only a null default with a non-null cls takes the object path; with a null cls even
        // SOCIAL_MEDIA_SHARE_INFO falls back to get(), and a key with a non-null default always
        // uses get(), whatever cls is.
        return defaultValue == null && cls != null ? (T) PreferenceHelper.getObject(this, cls) : get();
    }

    @Override
    public <T> void set(T value) {
        PreferenceHelper.set(this, value);
    }

    /** The stored value, read as get() does. */
    public Object getValue() {
        return PreferenceHelper.getValue(this);
    }

    @Override
    public Object getDefaultValue() {
        return defaultValue;
    }

    @Override
    public String getNameSpace() {
        return "SearchPreference";
    }
}
