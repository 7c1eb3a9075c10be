package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.yanzhenjie.permission.Action;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.dradenor.parent.activity.web.actions.MicrophonePermissionStatus;

import java.util.List;

/**
 * Dispatches a permission-granted result by type. 0 goes to WelneRixAction with an Activity as
 * arg; any other value goes to MicrophonePermissionStatus with a JsCallback as arg. Target and arg
 * must match the type or the casts fail.
 */
public final class ActionResultCallback implements Action {
    public final int type;
    public final WebAction target;
    public final Object arg;

    public ActionResultCallback(WebAction webAction, Object obj, int i) {
        this.type = i;
        this.target = webAction;
        this.arg = obj;
    }

    @Override
    public final void onAction(Object obj) {
        switch (this.type) {
            case 0:
                WelneRixAction action = (WelneRixAction) this.target;
                Activity activity = (Activity) this.arg;
                List list = (List) obj;
                WelneRixAction.onPermissionGranted(activity, action, list);
                return;
            default:
                MicrophonePermissionStatus status = (MicrophonePermissionStatus) this.target;
                HybridWebView.JsCallback jsCallback = (HybridWebView.JsCallback) this.arg;
                List it = (List) obj;
                status.callbackData(1, jsCallback);
                return;
        }
    }
}
