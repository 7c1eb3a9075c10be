/*
 * Reacts to keyboard height changes by telling the activity when the keyboard appears or
 * disappears, keeping the last height in the activity's selectedTabIndex field.
 */
package com.baidu.homework.index.indexsearch;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class IndexKeyboardHeightListener implements keyboard.KeyboardHeightListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final IndexSearchActivity activity;

    public IndexKeyboardHeightListener(IndexSearchActivity indexSearchActivity) {
        this.activity = indexSearchActivity;
    }

    @Override // keyboard.KeyboardHeightListener
    public final void onKeyboardHeightChanged(int i, int i2) {
        Object[] objArr = {new Integer(i), new Integer(i2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class cls = Integer.TYPE;
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 24440, new Class[]{cls, cls}, Void.TYPE).isSupported) {
            return;
        }
        // Only transitions trigger a call: e.g. heights 0 then 600 report true, 600 then 650
        // report nothing, and 650 then 0 report false.
        if (this.activity.selectedTabIndex <= 0 && i > 0) {
            IndexSearchActivity.onKeyboardVisibilityChanged(this.activity, true);
        }
        if (i <= 0 && this.activity.selectedTabIndex > 0) {
            IndexSearchActivity.onKeyboardVisibilityChanged(this.activity, false);
        }
        // Stored on every call, so the next call compares against this height.
        this.activity.selectedTabIndex = i;
    }
}
