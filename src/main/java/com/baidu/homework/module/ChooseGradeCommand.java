/*
 * Opens the grade-choosing screen for a result, using the activity and request code taken from a
 * parameter map; the callback is never called, and a non-Map parameter does nothing.
 */
package com.baidu.homework.module;

import android.app.Activity;
import android.content.Intent;

import com.baidu.homework.activity.user.UserGradeChooseActivity;
import com.baidu.homework.base.ResultCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public class ChooseGradeCommand implements ModuleCommand {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void execute(Object param, ResultCallback<Object> callback) {
        if (PatchProxy.proxy(new Object[]{param, callback}, this, changeQuickRedirect, false, 19969, new Class[]{Object.class, ResultCallback.class}, Void.TYPE).isSupported)
            return;
        if (param instanceof Map) {
            Map infoMap = (Map) param;
            Activity activity = (Activity) infoMap.get("activity");
            // The cast unboxes an Integer, so a map without reqCode throws a NullPointerException
            // instead of being skipped.
            int reqCode = (int) infoMap.get("reqCode");
            Intent intent = UserGradeChooseActivity.createIntent(activity);
            activity.startActivityForResult(intent, reqCode);
        }
    }
}
