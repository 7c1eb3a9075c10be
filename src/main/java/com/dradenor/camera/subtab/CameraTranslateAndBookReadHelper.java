package com.dradenor.camera.subtab;

import android.app.Activity;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The translate-and-read camera's sub-tabs: the same two tabs as the translate camera, with the
 * titles of its own mode item.
 */
public class CameraTranslateAndBookReadHelper extends CameraTranslateHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CameraTranslateAndBookReadHelper(Activity activity, ViewGroup parentView) {
        super(activity, parentView);
    }
}
