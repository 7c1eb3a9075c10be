package com.baidu.homework.activity.papers;

import com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Preference keys of the paper pages. Same namespace as the practice module's PapersPreference,
 * so the keys both name are one stored value; this one adds the paper list area, search record,
 * semester and the answer-page tips.
 */
public enum PapersPreference implements PreferenceUtils2.PreferenceItem {
    PAPER_HOME_GRADE_ID(-1),
    PAPER_HOME_SEMESTER_ID(-1),
    PAPERS_SELECT_AREA(""),
    PAPER_SEARCH_RECORD(""),
    PAPER_GESTURE_GUIDE(false),
    PAPER_DOWNLOAD_TIPS_SHOWED(false),
    PAPER_DETAIL_FIRST_FILL_SHOWED(false),
    PAPER_DETAIL_FIRST_MULTI_SELECT_SHOWED(false),
    READ_GUIDE_HAS_SHOWN(false),
    READ_EYE_GUIDE_HAS_SHOWN(false),
    READ_EYE_IS_SELECTED(true);

    public static ChangeQuickRedirect changeQuickRedirect;
    private final Object defaultValue;

    PapersPreference(Object defaultValue) {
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
    public void set(Object obj) {
        PreferenceHelper.setPreferenceValue(this, obj);
    }

    @Override
    public Object getDefaultValue() {
        return defaultValue;
    }

    @Override
    public String getNameSpace() {
        return "PapersPreference";
    }
}
