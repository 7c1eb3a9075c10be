/*
 * Static entry points that pass an activity plus an image file or a path string to the
 * TakePaperService found through ARouter. Each returns early when either argument is null or the
 * path is empty. A shared debug flag gates the logging here, and PhotoTool copies that flag too.
 */
package com.homework.take.paper.codec;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.homework.take.paper.TakePaperService;
import com.homework.take.paper.task.PaperLegalManager;
import com.homework.take.paper.task.PaperUploader;

import java.io.File;

public class PaperTool {
    /**
     * PhotoTool reads this once, when that class is initialised, so setting it afterwards does not
     * change PhotoTool.debug.
     */
    public static boolean debug = false;

    public static void shareImageToQq(Activity activity, File imgFile) {
        if (activity == null || imgFile == null) {
            return;
        }
        ARouter.getInstance().navigation(TakePaperService.class).previewPaperFile(activity, imgFile);
    }

    public static void shareImageToWx(Activity activity, File imgFile) {
        if (activity == null || imgFile == null) {
            return;
        }
        ARouter.getInstance().navigation(TakePaperService.class).uploadPaperFile(activity, imgFile);
    }

    public static void shareToQq(Activity activity, String path) {
        if (debug) {
            Log.d("PaperTool", "shareToQQ");
        }
        if (activity == null || TextUtils.isEmpty(path)) {
            return;
        }
        ARouter.getInstance().navigation(TakePaperService.class).openPaperUrl(activity, path);
    }

    public static void shareToWx(Activity activity, String path) {
        if (debug) {
            Log.d("PaperTool", "shareToWx");
        }
        if (activity == null || TextUtils.isEmpty(path)) {
            return;
        }
        ARouter.getInstance().navigation(TakePaperService.class).openPaperByPath(activity, path);
    }


    /**
     * Does anything only when debug is on and index is 1. It then logs the uploader's legal state
     * with the given pid and asks PaperLegalManager to log its own state.
     */
    public static void logPaperData(int index, String orginPid) {
        if (!debug) {
            return;
        }
        if (index == 1) {
            Log.d("PaperTool", "debugData NetPaperPhotos.isErrorValue " + PaperUploader.legalState + " originPid " + orginPid);
            PaperLegalManager.getInstance().logState();
        }
    }
}
