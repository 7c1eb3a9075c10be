/*
 * Forwards each click on its view to AiBottomWriteView2's static default click handler.
 */
package com.homework.ai_tab.widget;

import android.view.View;

public final class AiBottomWriteView2ClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View paramView) {
        AiBottomWriteView2.onDefaultClick(paramView);
    }
}
