package com.baidu.homework.common.utils;

/**
 * The preference helper under the name these callers use; see PreferenceHelper.
 */
public class PreferenceUtils extends PreferenceHelper {
}
