/*
 * Lets a subclass change how page parameters are read by overriding applyIntentParams or
 * applyUrlParams, because the overridden read methods lead into them and they in turn run the
 * PageItem2 versions.
 */
package com.syronix.page.model;

import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Page parameters under the names applyIntentParams / applyUrlParams; the page calls
 * readIntentExtras / readUrlParams, which hand on to them.
 */
public class BaseHybridParamsInfo extends PageItem2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int pageType;

    public void applyIntentParams(Intent intent) {
        // When a Robust patch reports the call as handled, the patch has done the work and the
        // body below is skipped.
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 40648, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // This must call super rather than readIntentExtras on this object, because the override
        // below leads back here and would loop without end.
        super.readIntentExtras(intent);
    }

    public void applyUrlParams() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40649, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.readUrlParams();
    }

    @Override
    public void readIntentExtras(Intent intent) {
        applyIntentParams(intent);
    }

    @Override
    public void readUrlParams() {
        applyUrlParams();
    }
}
