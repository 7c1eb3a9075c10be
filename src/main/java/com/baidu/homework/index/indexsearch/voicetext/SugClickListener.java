/*
 * Handles the click on one suggestion row by forwarding that row's bean and position to the
 * adapter's listener.
 */
package com.baidu.homework.index.indexsearch.voicetext;

import android.view.View;

import com.baidu.homework.common.net.model.v1.Search_submit_sug;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SugClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SugAdapter adapter;
    public final Search_submit_sug.SugWordBean bean;
    public final int position;

    public SugClickListener(SugAdapter adapter, Search_submit_sug.SugWordBean bean, int position) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 24598, new Class[]{View.class}, Void.TYPE).isSupported) {
            // The listener is read from the adapter at click time, so one set after binding still
            // gets clicks; it must be non-null by then.
            this.adapter.listener.onItemClick(this.bean, this.position);
        }
    }
}
