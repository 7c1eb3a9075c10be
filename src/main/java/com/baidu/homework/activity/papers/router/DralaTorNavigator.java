/*
 * Forwards navigation requests to a DralaTorJump service that ModuleManager supplies once, when
 * the class loads. Each method does nothing when no service was found. Any Exception the service
 * throws is printed and dropped, so it never reaches the caller.
 */
package com.baidu.homework.activity.papers.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.baidu.homework.common.module.ModuleManager;
import com.dradenor.practice.wrapper.DralaTorJump;

public class DralaTorNavigator {
    /**
     * Resolved only in the static initializer; if it is null, every method below is a no-op for
     * the life of the process.
     */
    private static DralaTorJump jump = ModuleManager.getService(DralaTorJump.class);

    public static Intent createIntent(Context context, String path, int kind) {
        if (jump != null) {
            try {
                return jump.createIntent(context, path, kind);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Null both when the service is missing and when its call threw, so callers must check
        // before starting the intent.
        return null;
    }

    public static void launchResult(Activity activity, String path, int kind) {
        if (jump != null) {
            try {
                jump.startNoramlResult(activity, path, kind);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void launchResultForResult(Activity activity, String path, int kind, int requestCode) {
        if (jump != null) {
            try {
                jump.startNormalResultForResult(activity, path, kind, requestCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
