/*
 * Declares the practice API with fallback behavior: each method does nothing or returns null, an
 * empty string, 0 or false. PracticeApi_Impl overrides these with app behavior, and
 * PracticeBaseUtil reaches whatever instance InstanceFactory supplies through static wrappers.
 */
package com.dradenor.practice.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.baidu.homework.common.utils.INoProguard;
import com.meituan.robust.ChangeQuickRedirect;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

public class PracticeApi implements INoProguard {
    /**
     * Robust hot-patch redirect slot; the base methods here never consult it, unlike the overrides
     * in PracticeApi_Impl.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public void studyCount() {
    }

    public Intent jumpToNoteBook(Context context, int noteBookType) {
        return null;
    }

    public LinkedList<WeakReference<Activity>> getActivityList() {
        return null;
    }

    public String getCuid() {
        return "";
    }

    public int getGradeId() {
        return 0;
    }

    public boolean isLogin() {
        return false;
    }

    public void login(Context context) {
    }

    public void login(Context context, int requestCode) {
    }

    public Intent jumpToWeb(Context context, String url) {
        return null;
    }

    public Intent jumpToWeb(Context context, String url, int hybridType) {
        return null;
    }

    public String getHost() {
        return "";
    }

    public String checkAppendCommonParam(String url) {
        return "";
    }

    /**
     * PracticeApi_Impl overrides this with parameters named activity, paperType, paperId and
     * paperName, so the second int is used as a paper type there, not a course id.
     */
    public void download(Activity context, int courseId, String quizId, String quizName) {
    }

    public void download(Activity activity, int paperType, String paperId, String paperName, int courseId) {

    }

    public boolean hasPop() {
        return false;
    }

}
