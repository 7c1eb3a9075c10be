/*
 * Row click listener for the theme search results: a click passes the item given at construction
 * to the search adapter's setResult. Unlike the right-hand list listener, it logs no statistics
 * event.
 */
package com.baidu.homework.activity.composition.submit;

import android.view.View;

import com.baidu.homework.common.net.model.v1.Searchcomptheme;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SearchThemeClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both references are final and set once, so the listener always reports the same row.
     */
    public final ZuoWenSearchThemeListAdapter adapter;
    public final Searchcomptheme.ListItem item;

    public SearchThemeClickListener(final ZuoWenSearchThemeListAdapter adapter,
                                    final Searchcomptheme.ListItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1558, new Class[] {View.class},
                Void.TYPE).isSupported) {
            return;
        }
        adapter.setResult(item);
    }

}
