package com.dradenor.voice.audio_model;

import com.baidu.homework.common.utils.PreferenceHelper;

/**
 * The downloaded evaluation models (a ModelResRoot as JSON, Chinese and English) and whether the
 * native evaluator has been used.
 */
public enum ModelPreference implements PreferenceHelper.PreferenceKey {
    VOICE_ZYB_ZH_RES(null),
    VOICE_ZYB_EN_RES(null),
    VOICE_NATIVE_USED(false);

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
