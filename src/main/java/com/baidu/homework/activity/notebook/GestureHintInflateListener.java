/*
 * Wires up a gesture hint inflated from a ViewStub: the inflated hint dismisses itself on its
 * first touch and records in preferences that the notebook gesture hint was shown. If inflation
 * yields no view, the stub is hidden straight away.
 */
package com.baidu.homework.activity.notebook;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;

import com.baidu.homework.activity.notebook.helper.NotebookPreference;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class GestureHintInflateListener implements ViewStub.OnInflateListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ViewStub hintStub;

    public GestureHintInflateListener(ViewStub hintStub) {
        this.hintStub = hintStub;
    }

    @Override
    public final void onInflate(ViewStub stub, View inflated) {
        // When a Robust patch handles the call, inflation handling is skipped entirely.
        if (PatchProxy.proxy(new Object[]{stub, inflated}, this, changeQuickRedirect, false, 5039,
                new Class[]{ViewStub.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (inflated != null) {
            inflated.setOnTouchListener(new View.OnTouchListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final boolean onTouch(View v, MotionEvent event) {
                    // A patched onTouch supplies its own boolean result, which is returned in
                    // place of the code below.
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect,
                            false, 5040, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    }
                    // After inflation, ViewStub forwards setVisibility to the inflated view, so
                    // this hides the hint itself.
                    hintStub.setVisibility(View.GONE);
                    // The flag is written on every touch that reaches here, and its default is
                    // false.
                    PreferenceUtils2.setBoolean(NotebookPreference.KEY_NOTEBOOK_GESTURE_SHOWED, true);
                    // Returning true consumes the touch, so views beneath the hint never receive
                    // it.
                    return true;
                }
            });
        } else {
            // With no inflated view there is nothing to touch, so the hint is hidden without
            // recording the flag.
            hintStub.setVisibility(View.GONE);
        }
    }
}
