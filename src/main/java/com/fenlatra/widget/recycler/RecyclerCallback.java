/*
 * Turns named events delivered through RemoteDelegator into calls on the owning delegate's
 * listeners; any other event name is ignored, and every call returns null.
 */
package com.fenlatra.widget.recycler;

import android.text.TextUtils;

import com.component.interfaces.RemoteDelegator;

public class RecyclerCallback extends RemoteDelegator.Callback {

    final RecyclerDelegate owner;

    RecyclerCallback(RecyclerDelegate owner) {
        this.owner = owner;
    }

    @Override
    public Object onResult(String event, Object[] args) {
        if (TextUtils.equals("onRefresh", event)) {
            if (owner.refreshListener != null) {
                owner.refreshListener.onRefresh();
            }
        } else if (TextUtils.equals("onScrollStateChanged", event)) {
            // For scroll events args[0] must be the registered listener, and the following entries
            // must be Integer values for the int casts.
            if (args[0] instanceof RecyclerDelegate.OnScrollListener) {
                ((RecyclerDelegate.OnScrollListener) args[0]).onScrollStateChanged((int) args[1]);
            }
        } else if (TextUtils.equals("onScrolled", event)) {
            if (args[0] instanceof RecyclerDelegate.OnScrollListener) {
                ((RecyclerDelegate.OnScrollListener) args[0]).onScrolled((int) args[1], (int) args[2]);
            }
        }
        return null;
    }
}
