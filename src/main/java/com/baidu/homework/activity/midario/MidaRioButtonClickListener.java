package com.baidu.homework.activity.midario;

import android.view.View;

import com.meituan.robust.PatchProxy;

import app.tips.TipPopup;

/**
 * Click listener of the tip popup (kind 6); target must be a TipPopup.
 */
public final class MidaRioButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public MidaRioButtonClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            // Kinds 0 to 5 and 7 were the collect dialog's login, the verify-code check box, the AI
            // dialog's action, the camera controls, the pay view, the multi-search page and the
            // diagnose views; those classes set their own listeners, so nothing builds those kinds
            // here.
            default: {
                TipPopup popup = (TipPopup) obj;
                if (!PatchProxy.proxy(new Object[]{popup, view}, null, TipPopup.changeQuickRedirect, true, 1744, new Class[]{TipPopup.class, View.class}, Void.TYPE).isSupported) {
                    // Unless a patch takes over, any click on the bound view closes the popup.
                    popup.dismiss();
                }
                return;
            }
        }
    }
}
