package com.dradenor.recognition.model;

import com.baidu.homework.common.utils.PreferenceHelper;

/**
 * The handwriting models' settings: the version of the math and Chinese model in use, and the day
 * of the year on which each was last checked for a newer one.
 */
public enum ModelPreference implements PreferenceHelper.PreferenceKey {
    HAND_WRITE_MODEL_MD5(""),
    HAND_WRITE_MODEL_CHINESE_MD5(""),
    HAND_WRITE_MODEL_CHECK_DATE(0),
    CHINESE_HAND_WRITE_MODEL_CHECK_DATE(0);

    private final Object defaultValue;

    ModelPreference(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public Object getDefaultValue() {
        return defaultValue;
    }

    @Override
    public String getNameSpace() {
        return "ModelPreference";
    }
}
