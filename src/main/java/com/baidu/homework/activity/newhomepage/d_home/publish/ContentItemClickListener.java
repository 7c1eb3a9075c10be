/*
 * Forwards a click on one list row to the adapter's contentClickListener, passing the row position
 * captured at construction and false. If no listener is set, or a PatchProxy replacement handles
 * the click, nothing else happens.
 */
package com.baidu.homework.activity.newhomepage.d_home.publish;

import android.view.View;

import com.meituan.robust.PatchProxy;

public final class ContentItemClickListener implements View.OnClickListener {

    public final PublishContentListAdapter adapter;
    /**
     * Fixed at construction, so it is the position at bind time, not a live one.
     */
    public final int position;

    public ContentItemClickListener(PublishContentListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(final View v) {
        if (PatchProxy.proxy(new Object[]{this.adapter, this.position, v}, null, PublishContentListAdapter.changeQuickRedirect, true, 4393, new Class[]{PublishContentListAdapter.class, int.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        OnContentClickListener listener = this.adapter.contentClickListener;
        if (listener != null) {
            listener.onContentClick(this.position, false);
        }
    }
}
