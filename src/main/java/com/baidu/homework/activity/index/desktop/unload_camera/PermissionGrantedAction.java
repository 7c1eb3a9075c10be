/*
 * Handles a granted permission request by opening the album of UnloadCameraFragment inside the
 * captured FragmentActivity. The fragment and the activity are set once at construction. The
 * permission list that arrives in onAction is only passed on to the patch proxy and does not
 * affect what opens.
 */
package com.baidu.homework.activity.index.desktop.unload_camera;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import com.yanzhenjie.permission.Action;

public final class PermissionGrantedAction implements Action {
    public final UnloadCameraFragment fragment;
    public final FragmentActivity activity;

    public PermissionGrantedAction(UnloadCameraFragment frag, FragmentActivity act) {
        this.fragment = frag;
        this.activity = act;
    }

    @Override
    public void onAction(Object obj) {
        java.util.List<String> permissions;
        // This is an unchecked cast, so an argument that is not a List throws ClassCastException
        // before any album work starts.
        permissions = (java.util.List) obj;
        UnloadCameraFragment frag = this.fragment;
        FragmentActivity act = this.activity;
        Object[] args = new Object[]{frag, act, permissions};
        ChangeQuickRedirect cq = UnloadCameraFragment.changeQuickRedirect;
        Class<?>[] paramTypes = new Class[]{
            UnloadCameraFragment.class,
            Activity.class,
            java.util.List.class
        };

        // If a patch reports the call as supported, it replaces the album opening completely, and
        // openAlbum is not called.
        if (PatchProxy.proxy(args, null, cq, true, 3627, paramTypes, void.class).isSupported) {
            return;
        }
        frag.openAlbum(act);
    }
}
