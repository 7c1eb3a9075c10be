/*
 * Tells the user about the microphone permission when the permission library runs this Action. If
 * RECORD_AUDIO is marked as always denied for the fragment's activity, it opens
 * MicPermissionHelper's dialog; otherwise it shows a fixed toast. Two hook checks run first, one
 * on the raw argument and one on the list.
 */
package com.baidu.homework.activity.user.classical.recite;

import android.Manifest;

import com.yanzhenjie.permission.Action;
import permission.MicPermissionHelper;
import ui.ToastUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.permission.PermissionCheck;

import java.util.List;

public final class RecordAudioPermissionCallback implements Action {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final NewReciteFragment fragment;

    public RecordAudioPermissionCallback(NewReciteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAction(Object o) {
        Object[] objArr = new Object[]{o};
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 11567, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        final NewReciteFragment fragment = this.fragment;
        // The argument is cast to List without a check, so any other type throws
        // ClassCastException; the list is only passed to the second hook check, and the decision
        // below asks PermissionCheck about RECORD_AUDIO directly.
        List list = (List) o;
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 11566, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }

        if (PermissionCheck.hasAlwaysDeniedPermission(fragment.getActivity(), Manifest.permission.RECORD_AUDIO)) {
            MicPermissionHelper.showMicPermissionDialog(fragment.getActivity());
        } else {
            ToastUtil.showToast("\u5f55\u97f3\u6743\u9650\u83b7\u53d6\u5931\u8d25\uff0c\u8bf7\u5f00\u542f\u540e\u91cd\u8bd5\uff01");
        }
    }
}
