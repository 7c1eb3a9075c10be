/*
 * Click listener for the word-recite main screen that forwards the clicked view, together with its
 * bound activity, to that activity's static right-button dispatcher.
 */
package com.baidu.homework.activity.word.recite;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MainClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final WordReciteMainActivity activity;

    public MainClickListener(WordReciteMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // When a hot-patch redirect claims the click, the dispatcher is not called.
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 15032, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        WordReciteMainActivity.dispatchRightButtonClick(this.activity, view);
    }
}
