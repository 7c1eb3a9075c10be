package com.homework.ai_tab.widget;

import android.view.View;

/**
 * Holds no state, so one instance can be shared; behaviour lives in AiBottomDrawView.ignoreClick.
 */
public final class DrawViewClickListener implements View.OnClickListener {

    @Override
    public final void onClick(final View view) {
        AiBottomDrawView.ignoreClick(view);
    }
}
