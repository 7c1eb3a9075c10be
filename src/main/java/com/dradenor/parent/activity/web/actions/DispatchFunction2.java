/*
 * Adapts a two-argument Kotlin callback to one of two static handlers, chosen by kind, with the
 * stored target passed as the handler's first argument. The untyped arguments are cast to the
 * types each handler expects, so wrong argument types fail with ClassCastException only when
 * invoke runs.
 */
package com.dradenor.parent.activity.web.actions;

import android.view.View;

import com.dradenor.parent.manager.ShareManager;
import com.dradenor.sdk.player.ui.component.bottom.BottomKeyPointControlView;
import com.dradenor.sdk.player.ui.component.bottom.segment.model.catedata.FlatCateData;

import kotlin.jvm.functions.Function2;

// Shared two-argument callback; kind selects the target handler
public final class DispatchFunction2 implements Function2 {
    public final int kind;
    /**
     * Must be a CustomLetteringShareAction for kind 0 and a BottomKeyPointControlView for any
     * other kind, because invoke casts it to match.
     */
    public final View.OnClickListener target;

    public DispatchFunction2(int kind, View.OnClickListener target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return CustomLetteringShareAction.handleShareResult((CustomLetteringShareAction) this.target, (ShareManager.ShareChannel) obj, (ShareManager.ErrorInfo) obj2);
            default:
                // Any kind other than 0 ends here, so obj must be an Integer and obj2 a
                // FlatCateData.
                return BottomKeyPointControlView.handleChapterClick((BottomKeyPointControlView) this.target, (Integer) obj, (FlatCateData) obj2);
        }
    }
}
