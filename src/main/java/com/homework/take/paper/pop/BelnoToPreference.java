package com.homework.take.paper.pop;

import com.baidu.homework.common.utils.PreferenceUtils2;

/**
 * Preference keys of the paper editor. The stroke widths default to 0, which the editor reads as
 * "not saved yet" and keeps its own widths.
 */
public enum BelnoToPreference implements PreferenceUtils2.PreferenceKey {
    /** Whether the tip about saving with uncorrected errors has been shown. */
    KEY_PAPER_SAVE_ERROR_TIPS_SHOW(false),
    KEY_PAPER_PATH_WIDTH(0),
    KEY_PAPER_ERASER_WIDTH(0),
    /** The last grade, course and semester ids picked on the details page, joined by commas. */
    KEY_PAPER_GRADLE_INFO(""),
    /** The details page's upload-errors switch, off until the user turns it on. */
    KEY_PAPER_SWITCH_UPLOAD_ERROR(false);

    private final Object defaultValue;

    BelnoToPreference(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public Object getDefaultValue() {
        return defaultValue;
    }

    @Override
    public String getNameSpace() {
        return "BelnoToPreference";
    }
}
