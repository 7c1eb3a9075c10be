package com.homework.ai_tab.widget;

import android.view.View;

/**
 * Forwards clicks to the static AiBottomView.onKeywordClick handler.
 */
public final class AiBottomViewClickListener2 implements View.OnClickListener {
    @Override
    public final void onClick(View paramView) {
        AiBottomView.onKeywordClick(paramView);
    }
}
