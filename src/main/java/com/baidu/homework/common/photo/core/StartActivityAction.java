/*
 * Permission callback for the granted case. It starts the stored intent for a result from the held
 * CameraManyQuestionsActivity and ignores the permission list it receives.
 */
package com.baidu.homework.common.photo.core;

import android.content.Intent;

import com.baidu.homework.common.camera.CameraManyQuestionsActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

import com.yanzhenjie.permission.Action;

public final class StartActivityAction implements Action {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CameraManyQuestionsActivity activity;
    public final Intent intent;

    /**
     * Keeps the activity and intent until the permission library calls onAction.
     */
    public StartActivityAction(CameraManyQuestionsActivity activity2, Intent intent2) {
        this.activity = activity2;
        this.intent = intent2;
    }

    @Override // com.yanzhenjie.permission.Action
    public final void onAction(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 19088, new Class[]{Object.class}, Void.TYPE).isSupported
                || PatchProxy.proxy(new Object[]{(List) obj}, this, changeQuickRedirect, false, 19087, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent2 = this.intent;
        // Request code 101 identifies this launch when the result comes back to the activity's
        // onActivityResult.
        this.activity.startActivityForResult(intent2, 101);
    }
}
