/*
 * Re-applies the visible system UI flag on the dialog's decor view whenever system UI visibility
 * changes.
 */
package com.baidu.mobads.container.interstitial;

import android.view.View;

public class SystemUiListener implements View.OnSystemUiVisibilityChangeListener {

    final AdDialog owner;

    SystemUiListener(AdDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        owner.dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }
}
