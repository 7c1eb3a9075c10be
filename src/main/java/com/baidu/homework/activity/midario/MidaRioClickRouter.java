package com.baidu.homework.activity.midario;

import android.view.View;

import com.baidu.homework.common.camera.CameraManyQuestionsActivity;
import com.homework.activity.AISearchMiddleActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import view.listener.CloseListener;
import app.search.config.ClickTracker;

/**
 * Click listener; {@code type} selects which action runs.
 */
public final class MidaRioClickRouter implements View.OnClickListener {
    /**
     * Values 0 and 1 select the handlers below. Any other value reads target as AISearchMiddleActivity.
     */
    public final int type;
    public final Object target;

    public MidaRioClickRouter(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                MidaRioActivity this$0 = (MidaRioActivity) this.target;
                if (!PatchProxy.proxy(new Object[]{this$0, view}, (Object) null, MidaRioActivity.changeQuickRedirect, true, 9980, new Class[]{MidaRioActivity.class, View.class}, Void.TYPE).isSupported) {
                    this$0.getDialogUtil_2().dismissDialog();
                    return;
                }
                return;
            }
            case 1: {
                CameraManyQuestionsActivity this$02 = (CameraManyQuestionsActivity) this.target;
                ChangeQuickRedirect changeQuickRedirect = CameraManyQuestionsActivity.changeQuickRedirect;
                // Unlike the other cases, this check passes the activity as receiver with the
                // static flag false, and only the view as argument.
                if (!PatchProxy.proxy(new Object[]{view}, this$02, CameraManyQuestionsActivity.changeQuickRedirect, false, 16213, new Class[]{View.class}, Void.TYPE).isSupported) {
                    // The device flag is sent under the newUser key.
                    ClickTracker.logWithParams("PS_N16_12_2", "newUser", ClickTracker.getDeviceFlag());
                    this$02.hideNewUserGuide();
                }
                return;
            }
            default: {
                AISearchMiddleActivity this$03 = (AISearchMiddleActivity) this.target;
                if (!PatchProxy.proxy(new Object[]{this$03, view}, (Object) null, AISearchMiddleActivity.changeQuickRedirect, true, 25751, new Class[]{AISearchMiddleActivity.class, View.class}, Void.TYPE).isSupported) {
                    // Without a close listener the click is consumed with no effect.
                    CloseListener closeListener = this$03.closeListener;
                    if (closeListener != null) {
                        closeListener.onCloseClick();
                        return;
                    }
                    return;
                }
                return;
            }
            // Types 3 to 5 and the rest were the AI dialog's flood option, the math practice's
            // retry, the multi-search page's back and the diagnose views' callback; those classes
            // set their own listeners, so nothing builds them here.
        }
    }
}
