/*
 * Holds one shared instance, created by the nested holder class on first getInstance call, that
 * stores a URL string (empty by default) and a mode string (default "normal") for callers to set
 * and read.
 */
package com.baidu.homework.activity.homework;

import com.meituan.robust.ChangeQuickRedirect;

public class HomeworkSettings {

    public static ChangeQuickRedirect changeQuickRedirect;
    private String url = "";
    private String mode = "normal";

    HomeworkSettings() {

    }

    public static HomeworkSettings getInstance() {
        return SettingsHolder.instance;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public static class SettingsHolder {
        public static final HomeworkSettings instance = new HomeworkSettings();
    }
}
