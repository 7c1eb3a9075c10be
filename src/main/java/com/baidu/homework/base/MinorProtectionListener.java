/*
 * Handles the two buttons of the step 1 guardian-consent dialog. The left button finishes every
 * Activity in ActivityStack and ends the process. The right button stores the consent flag and
 * completes the callback. That stored flag is what makes later handleMinorAge calls skip the
 * dialog.
 */
package com.baidu.homework.base;

import android.app.Activity;

import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.NewcomerChainStatPreference;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;

import ui.ToastUtil;

public final class MinorProtectionListener implements ToastUtil.DialogButtonListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Receives true from notifyConfirmed; it is never called on the exit path.
     */
    public final InitDismissCallback callback;

    @Override
    public final void OnLeftButtonClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15946, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NewcomerChainStatCounter.increment(NewcomerChainStatPreference.KBT_003_2);
        // The entries are weak references, so an Activity that has already been collected is
        // skipped instead of being finished.
        LinkedList<WeakReference<Activity>> linkedList = ActivityStack.activities;
        if (linkedList != null && !linkedList.isEmpty()) {
            Iterator<WeakReference<Activity>> it = linkedList.iterator();
            while (it.hasNext()) {
                WeakReference<Activity> next = it.next();
                if (next.get() != null) {
                    next.get().finish();
                }
            }
            // The shared list is emptied before System.exit ends the process.
            linkedList.clear();
        }
        System.exit(0);
    }

    @Override
    public final void OnRightButtonClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15947, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NewcomerChainStatCounter.increment(NewcomerChainStatPreference.KBT_002_2);
        // The flag is set before the callback so that any later handleMinorAge call returns
        // immediately.
        CommonPreference.KEY_YONGSTER_DIALOG_SHOW.set(true);
        MinorProtectionDialogs.notifyConfirmed(this.callback);
    }

    public MinorProtectionListener(InitDismissCallback initDismissCallback) {
        this.callback = initDismissCallback;
    }
}
