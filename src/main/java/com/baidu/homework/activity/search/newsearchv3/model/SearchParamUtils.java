/*
 * Bundles two static helpers, one for building request maps and one for log text, with a CallBack
 * that forwards a permission result.
 */
package com.baidu.homework.activity.search.newsearchv3.model;

import com.vivo.push.util.p_2;
import com.dradenor.camera.activity.CameraSDKBaseActivity;
import com.dradenor.permission.CallBack;

import java.util.HashMap;

public final class SearchParamUtils implements CallBack {

    public static void appendAndLog(Exception e, StringBuilder sb, String str) {
        // A null message is appended as the text null, so the builder always gains something.
        sb.append(e.getMessage());
        p_2.a(str, sb.toString());
    }

    /**
     * Puts i under str and i2 under str2; if the two keys are equal, the map keeps only i2.
     */
    public static void putPair(int i, HashMap hashMap, String str, int i2, String str2) {
        hashMap.put(str, Integer.valueOf(i));
        hashMap.put(str2, Integer.valueOf(i2));
    }

    @Override
    public void call(Object obj) {
        // The cast throws ClassCastException unless obj is a Boolean or null.
        CameraSDKBaseActivity.onPermissionResult((Boolean) obj);
    }
}
