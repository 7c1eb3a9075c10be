/*
 * Handles one page response from the composition search: it stores the server's hasMore flag on
 * the activity and appends each returned composition to the activity's item list as a normal
 * composition row.
 */
package app.composition.listener;

import com.baidu.homework.activity.composition.ListItem;
import com.baidu.homework.activity.composition.circle.CompositionSpringDetailActivity;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.CompositonSearch;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Appends the next page of compositions to the spring detail pages, so the reader can keep pulling
 * forward, and keeps whether the server has more.
 */
public final class SpringSearchCallback extends NetRequest.ResponseListener<CompositonSearch> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final CompositionSpringDetailActivity activity;

    public SpringSearchCallback(CompositionSpringDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(CompositonSearch response) {
        // A patch that takes over the call, or a null response, leaves the activity unchanged.
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1339, new Class[]{CompositonSearch.class}, Void.TYPE).isSupported
                || response == null) {
            return;
        }
        activity.hasMore = response.compositionList.hasMore;
        for (CompositonSearch.CompositionList.CompositionsItem item : response.compositionList.compositions) {
            // Rows are added in the order the server sent them, after any rows already in the
            // list.
            activity.items.add(new ListItem(item, ListItem.TYPE_COMP_NORMAL, false));
        }
    }
}
