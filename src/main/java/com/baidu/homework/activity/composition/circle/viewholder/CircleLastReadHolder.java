/*
 * A feed row that, once bound, makes its content area clickable. A click goes through the
 * contract's monitor to the lastReadAction held by the monitor's enclosing object, and runs it if
 * one is set. The second PatchProxy check inside onClick uses the monitor's own redirect, so that
 * step is skipped when the monitor call is reported as supported.
 */
package com.baidu.homework.activity.composition.circle.viewholder;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.homework.activity.base.TitleFragment;
import com.baidu.homework.activity.composition.circle.CircleFeedItemContract;
import com.baidu.homework.activity.composition.circle.CircleFeedItemContract2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.composition.listener.CircleFeedItem;

public class CircleLastReadHolder extends BaseCircleFeedHolder implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * bindData calls setOnClickListener on this layout, so it must be set before the first bind or
     * binding throws a NullPointerException.
     */
    public LinearLayout contentLayout;

    public CircleLastReadHolder(Activity context, TitleFragment fragment, int layoutRes, CircleFeedItemContract contact) {
        super(context, fragment, layoutRes, contact);
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1383, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The cast assumes the contract given to the constructor is a CircleFeedItemContract2; any
        // other contract type throws ClassCastException on the first click.
        CircleFeedItemContract2.MonitorCallback monitor = ((CircleFeedItemContract2) contract).monitor;
        if (!PatchProxy.proxy(new Object[0], monitor, CircleFeedItemContract2.MonitorCallback.changeQuickRedirect, false, 1148, new Class[0], Void.TYPE).isSupported) {
            // Jump back to the last read position, if an action was registered
            Runnable lastReadAction = monitor.this$0.lastReadAction;
            if (lastReadAction != null) {
                lastReadAction.run();
            }
        }
    }

    @Override
    public final void bindData(int position, CircleFeedItem item) {
        if (!PatchProxy.proxy(new Object[]{new Integer(position), item}, this, changeQuickRedirect, false, 1382, new Class[]{Integer.TYPE, CircleFeedItem.class}, Void.TYPE).isSupported) {
            // Position and item are not used, because the click reads lastReadAction when it
            // happens; setting the same listener again on every bind has no extra effect.
            contentLayout.setOnClickListener(this);
        }
    }
}
