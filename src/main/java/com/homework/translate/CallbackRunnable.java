/*
 * Runs one deferred action chosen by an integer type: type 0 hides the keyboard of a
 * TranslateAiBottomView, and any value other than 0 or 1 starts an image search on a
 * NewV2DraroLioActivity. The stored context must be an instance of the class its type expects, or
 * the cast throws.
 */
package com.homework.translate;

import android.view.KeyEvent;

import com.baidu.homework.activity.search.newsearchv3.single.NewV2DraroLioActivity;
import com.meituan.robust.PatchProxy;

public final class CallbackRunnable implements Runnable {
    public final int type;
    public final KeyEvent.Callback context;

    public CallbackRunnable(KeyEvent.Callback callback, int type) {
        this.type = type;
        this.context = callback;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                TranslateAiBottomView.hideKeyboardAfterLastMsg((TranslateAiBottomView) this.context);
                break;
            case 1:
                // Type 1 ran a lambda of PracticeResultActivity.initView, a class Kotlin generates
                // (PracticeResultActivity$initView$3), which source can't name; nothing builds type 1.
                throw new UnsupportedOperationException("type 1 names a class Kotlin generates in PracticeResultActivity");
            default: {
                NewV2DraroLioActivity activity = (NewV2DraroLioActivity) this.context;
                // The patch check uses NewV2DraroLioActivity's redirect field and id, so a patch
                // there replaces submitImageSearch.
                if (!PatchProxy.proxy(new Object[]{activity}, null, NewV2DraroLioActivity.changeQuickRedirect,
                        true, 8368, new Class[]{NewV2DraroLioActivity.class}, void.class).isSupported) {
                    activity.submitImageSearch();
                }
                break;
            }
        }

    }
}
