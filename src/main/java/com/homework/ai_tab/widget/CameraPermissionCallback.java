package com.homework.ai_tab.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.homework.ai_tab.bean.AiBottomModel;
import com.meituan.robust.PatchProxy;
import com.dradenor.permission.PermissionCheck;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.List;

import kotlin.jvm.functions.Function0;

import com.yanzhenjie.permission.Action;
import app.image4.CameraPermissionListener;
import app.factory.ItemClickCallback;

/**
 * One class serves two callbacks, so the untyped fields mean different things. For item clicks
 * they hold an AiBottomView and a Context. For actions they hold a Function0 and
 * a WeakReference to an Activity.
 */
public final class CameraPermissionCallback implements ItemClickCallback, Action {
    public final Object callback;
    public final Object contextRef;

    public CameraPermissionCallback(Object paramObject1, Object paramObject2) {
        callback = paramObject1;
        contextRef = paramObject2;
    }

    @Override
    public void onItemClick(View paramView, int paramInt, Object paramObject) {
        AiBottomView.onRecycleItemClick((AiBottomView) this.callback, (Context) this.contextRef, paramView, paramInt, (AiBottomModel) paramObject);
    }

    @Override
    public void onAction(Object obj) {
        // A cast fails at runtime if the fields were filled for the item-click use.
        Function0 onGranted = (Function0) this.callback;
        Reference activityRef = (WeakReference) this.contextRef;
        List list = (List) obj;
        if (!PatchProxy.proxy(new Object[]{onGranted, activityRef, new Byte((byte) 1), new Integer(1112), list}, null,
                CameraPermissionListener.changeQuickRedirect, true, 39964,
                new Class[]{Function0.class, WeakReference.class, boolean.class, int.class, List.class}, void.class).isSupported) {
            // The granted callback always runs first, whether or not the settings page is opened
            // afterwards.
            onGranted.invoke();
            // send the user to the settings page when the camera permission was denied for good
            if (PermissionCheck.hasAlwaysDeniedPermission((Context) activityRef.get(), "android.permission.CAMERA")) {
                // Uses the same request code 1112 that is passed in the proxy arguments above.
                PermissionCheck.launchSettingPage((Activity) activityRef.get(), 1112);
            }
        }
    }
}
