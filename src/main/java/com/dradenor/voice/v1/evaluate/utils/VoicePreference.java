package com.dradenor.voice.v1.evaluate.utils;

import com.baidu.homework.common.utils.PreferenceHelper;

/**
 * The native evaluator's limits from the cloud config (EvaluateManager): lowest Android API level
 * and lowest total memory. 0 means not known yet, and then ModelManager.isSupportNative says no.
 */
public enum VoicePreference implements PreferenceHelper.PreferenceKey {
    NATIVE_EVALUATE_MIN_SDK_VERSION(0),
    NATIVE_EVALUATE_MIN_MEMORY_SIZE(0);

    private final Object defaultValue;

    VoicePreference(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public Object getDefaultValue() {
        return defaultValue;
    }

    @Override
    public String getNameSpace() {
        return "VoicePreference";
    }
}
