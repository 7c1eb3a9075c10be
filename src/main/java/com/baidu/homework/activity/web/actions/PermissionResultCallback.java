/*
 * Handles a denied permission request for one of two web actions. Type 0 passes the Activity, the
 * WelneRixAction and the denied list to WelneRixAction.onPermissionDenied. Type 1 ignores the list
 * and calls permissionDeniToast on the MicrophonePermissionStatus with the stored Activity.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.yanzhenjie.permission.Action;
import com.dradenor.parent.activity.web.actions.MicrophonePermissionStatus;

import java.util.List;

/**
 * Dispatches a permission-denied result. Each constructor fixes type to match its action class (0
 * for WelneRixAction, 1 for MicrophonePermissionStatus), so the casts in onAction always match.
 */
public final class PermissionResultCallback implements Action {
    public final int type;
    public final Activity activity;
    public final WebAction action;

    public PermissionResultCallback(WelneRixAction action, Activity activity) {
        this.type = 0;
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onAction(Object obj) {
        switch (this.type) {
            case 0:
                WelneRixAction diagnoseAction = (WelneRixAction) this.action;
                List list = (List) obj;
                WelneRixAction.onPermissionDenied(this.activity, diagnoseAction, list);
                return;
            default:
                ((MicrophonePermissionStatus) this.action).permissionDeniToast(this.activity);
                return;
        }
    }

    public PermissionResultCallback(MicrophonePermissionStatus action, Activity activity) {
        this.type = 1;
        this.action = action;
        this.activity = activity;
    }
}
