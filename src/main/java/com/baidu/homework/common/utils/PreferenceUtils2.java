package com.baidu.homework.common.utils;

/**
 * The preference helper under the name most callers use; the work is done by PreferenceHelper.
 */
public class PreferenceUtils2 extends PreferenceHelper {

    public interface PreferenceItem extends PreferenceHelper.PreferenceItem {
    }

    public interface PreferenceKey extends PreferenceHelper.PreferenceKey {
    }

    public interface PreferenceFile extends PreferenceHelper.PreferenceScope {
    }
}
