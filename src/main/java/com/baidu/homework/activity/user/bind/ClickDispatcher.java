/*
 * Routes a click to a static handler chosen by the type given at construction, passing along the
 * container and the clicked view.
 */
package com.baidu.homework.activity.user.bind;

import android.view.View;
import android.view.ViewGroup;

import com.alrato.api.widget.AppInfoLayout2;

public final class ClickDispatcher implements View.OnClickListener {
    public final ViewGroup container;
    public final int type;
    /**
     * The type is fixed for the listener's lifetime, so one instance serves every view it is set
     * on.
     */
    public ClickDispatcher(int type, ViewGroup container) {
        this.type = type;
        this.container = container;
    }

    @Override
    public final void onClick(View view) {
        // Type 0 expects a BindOneClickView container and 1 an AppInfoLayout2; a mismatched
        // container throws ClassCastException.
        switch (this.type) {
            case 0:
                BindOneClickView.handleClick((BindOneClickView) this.container, view);
                return;
            case 1:
                AppInfoLayout2.handleInfoClick((AppInfoLayout2) this.container, view);
                return;
            // Any type other than 0 or 1 throws UnsupportedOperationException on the first click,
            // not at construction.
            default:
                throw new UnsupportedOperationException("the default kind stands inline in AiBottomWriteView (setListener, mIvAiWriteClose)");
        }
    }
}
