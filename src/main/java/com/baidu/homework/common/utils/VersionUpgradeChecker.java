/*
 * Compares the current version code with the last one saved in preferences.
 */
package com.baidu.homework.common.utils;

import com.baidu.homework.activity.index.IndexPreference;

/**
 * 版本升级检测工具类
 */
public class VersionUpgradeChecker {

    /**
     * @return 是否升级了应用
     */
    public static boolean isAppUpgraded(int currentVersionCode) {
        // A saved code of 0 counts as no prior record, so the method returns false.
        int lastVersionCode = PreferenceUtils2.getInt(IndexPreference.KEY_LAST_VERSION_CODE);
        // 跟上次版本号比较
        if (lastVersionCode != 0 && lastVersionCode < currentVersionCode) {
            return true; // 升级了
        }
        return false;
    }
}
