/*
 * Helpers that start the camera screen from an activity or a fragment. The three activity variants
 * launch an intent and then apply the same enter and exit transition pair. One launches with a
 * request code, one launches without, and one builds its own intent for photo search. The fragment
 * variant ignores a null intent and swallows launch failures. Each method first offers the call to
 * PatchProxy and returns without doing anything if the call is reported as handled.
 */
package com.baidu.homework.common.camera;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.baidu.homework.common.camerasdk.CameraIntentHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.camera.entity.PhotoId;

public final class CameraIntentLauncher {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void startActivityForResultWithTransition(Activity activity, Intent cameraIntent, int requestCode) {
        if (PatchProxy.proxy(new Object[]{activity, cameraIntent, new Integer(requestCode)}, null, changeQuickRedirect, true, 16143, new Class[]{Activity.class, Intent.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        activity.startActivityForResult(cameraIntent, requestCode);
        // The override has to come right after the start call so that the transition pair applies
        // to this launch.
        activity.overridePendingTransition(2130772021, 2130772022);
    }

    public static void openCameraForSearch(Activity activity, int searchType) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(searchType)}, null, changeQuickRedirect, true, 16141, new Class[]{Activity.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The intent is tagged with PhotoId.ASK and carries the caller's search type.
        activity.startActivity(CameraIntentHelper.createCameraIntentBuilder(activity).photoId(PhotoId.ASK).searchType(searchType).build());
        activity.overridePendingTransition(2130772021, 2130772022);
    }

    public static void startActivityWithTransition(Activity activity, Intent cameraIntent) {
        if (PatchProxy.proxy(new Object[]{activity, cameraIntent}, null, changeQuickRedirect, true, 16142, new Class[]{Activity.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        activity.startActivity(cameraIntent);
        activity.overridePendingTransition(2130772021, 2130772022);
    }

    public static void startCameraForResultFromFragment(Fragment fragment, Intent cameraIntent) {
        // Two redirect checks are made, and the second one is for the request-code form with -1.
        // The call ends with nothing launched if either check is handled or the intent is null.
        if (PatchProxy.proxy(new Object[]{fragment, cameraIntent}, null, changeQuickRedirect, true, 16144, new Class[]{Fragment.class, Intent.class}, Void.TYPE).isSupported || PatchProxy.proxy(new Object[]{fragment, cameraIntent, new Integer(-1)}, null, changeQuickRedirect, true, 16145, new Class[]{Fragment.class, Intent.class, Integer.TYPE}, Void.TYPE).isSupported || cameraIntent == null) {
            return;
        }
        // Launch errors, such as no matching activity, are printed and swallowed, so the caller
        // gets neither an error nor a result.
        try {
            // A negative request code means Android delivers no result back to the fragment.
            fragment.startActivityForResult(cameraIntent, -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
