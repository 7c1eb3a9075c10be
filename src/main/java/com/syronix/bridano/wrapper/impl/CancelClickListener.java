/*
 * Adapts a no-argument DialogPositiveListener action to Android's DialogInterface.OnClickListener,
 * so it can be set as a dialog button handler; the dialog and button index passed to onClick are
 * not forwarded to the action.
 */
package com.syronix.bridano.wrapper.impl;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.bridano.core.action.DialogAction.DialogPositiveListener;

public final class CancelClickListener implements DialogInterface.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Called once per click; it is required to be non-null, because onClick calls it without a
     * check.
     */
    public final DialogPositiveListener action;

    public CancelClickListener(DialogPositiveListener action) {
        this.action = action;
    }

    /**
     * When the patch proxy reports the call as supported, the method returns at once and the
     * action is not run.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (PatchProxy.proxy(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 37076, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        action.onClick();
    }
}
