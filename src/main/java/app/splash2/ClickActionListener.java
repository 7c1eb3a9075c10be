/*
 * Adapts a Kotlin no-argument function to the ad agreement text binder's click callback, running
 * the function on each click unless a Robust patch under AdViewBinder's redirect handles it
 * instead.
 */
package app.splash2;

import com.homework.fastad.common.tool.AdAgreementTextBinder;
import com.meituan.robust.PatchProxy;

import kotlin.jvm.functions.Function0;

public final class ClickActionListener implements AdAgreementTextBinder.ClickAction {
    public final Function0 action;

    public ClickActionListener(Function0 action) {
        this.action = action;
    }

    @Override
    public final void onClick() {
        if (!PatchProxy.proxy(new Object[]{this.action}, null, AdViewBinder.changeQuickRedirect, true, 28764, new Class[]{Function0.class}, Void.TYPE).isSupported) {
            this.action.invoke();
        }
    }
}
