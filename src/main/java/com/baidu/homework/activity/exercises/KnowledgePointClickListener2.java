/*
 * Passes a tapped suggestion's point title to the search adapter's selection listener. The
 * listener is read at tap time, so it may be set or replaced after binding, and a null listener
 * makes the tap do nothing.
 */
package com.baidu.homework.activity.exercises;

import android.view.View;

import com.baidu.homework.common.net.model.v1.Search_knowledgepoint_sug;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class KnowledgePointClickListener2 implements View.OnClickListener {

    // ChangeQuickRedirect
    public static ChangeQuickRedirect changeQuickRedirect;

    public final KeywordSearchAdapter adapter;
    public final Search_knowledgepoint_sug.ListsItem item;

    public KnowledgePointClickListener2(KeywordSearchAdapter adapter, Search_knowledgepoint_sug.ListsItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2385, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        KnowledgeSearchActivity.PointSearchListener listener = adapter.listener;
        if (listener != null) {
            // Only the title is handed on, not the item, so the listener gets the raw pointTitle
            // even though the row showed a highlighted version.
            listener.onPointSelected(item.pointTitle);
        }
    }
}
