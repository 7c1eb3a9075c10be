/*
 * Receives a successful composition search response, copies its hasMore flag onto the activity and
 * appends each returned composition to the activity's items list as a ListItem. Two patch checks
 * run in turn: the first is keyed to this listener and the second to the activity's own
 * changeQuickRedirect, and either one can take over the call.
 */
package app.composition.listener;

import com.baidu.homework.activity.composition.ListItem;
import com.baidu.homework.activity.composition.circle.CompositionSpringDetailActivity;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.CompositonSearch;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class  CompositionSearchListener extends NetRequest.ResponseListener<CompositonSearch> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CompositionSpringDetailActivity activity;

    public CompositionSearchListener(CompositionSpringDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(CompositonSearch response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1348,
                new Class[]{CompositonSearch.class}, void.class).isSupported) {
            return;
        }
        // 页面处理搜索结果
        if (PatchProxy.proxy(new Object[]{response}, activity, CompositionSpringDetailActivity.changeQuickRedirect,
                false, 1325, new Class[]{CompositonSearch.class}, void.class).isSupported) {
            return;
        }
        // A response without compositionList is ignored entirely, so hasMore and items keep their
        // earlier values.
        if (response.compositionList == null) {
            return;
        }
        CompositonSearch.CompositionList compositionList = response.compositionList;
        // hasMore is written before compositions is checked, so a page with a null or empty
        // compositions list can still turn paging off.
        activity.hasMore = compositionList.hasMore;
        List<CompositonSearch.CompositionList.CompositionsItem> compositions = compositionList.compositions;
        if (compositions != null && !compositions.isEmpty()) {
            // Items are appended rather than replaced, so earlier pages stay in the list; each raw
            // item is wrapped with 0 and false as the remaining ListItem arguments.
            for (CompositonSearch.CompositionList.CompositionsItem item : compositions) {
                activity.items.add(new ListItem(item, 0, false));
            }
        }
    }
}
