/*
 * A FileProvider whose authority is the calling app's package name plus a fixed suffix, read from
 * the activity passed in.
 */
package com.baidu.homework.mall.util;

import android.app.Activity;

import androidx.core.content.FileProvider;

/**
 * 标准文件跳转, 在不同App进程间只要授权即可访问的Provider
 */
public class MatisseFileProvider extends FileProvider{

    public static String getMatisseAuthority(Activity activity) {
        return activity.getPackageName() + ".matisse.fileprovider";
    }
}
