package com.homework.ai_tab.widget;

import android.view.View;

/**
 * Forwards clicks to the static AiBottomWriteView.onNoOpClick handler.
 */
public final class AiBottomWriteViewClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View paramView) {
        AiBottomWriteView.onNoOpClick(paramView);
    }
}
