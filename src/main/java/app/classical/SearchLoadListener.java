/*
 * Pull-list update listener that reruns the search activity's query with the current text of its
 * search field.
 */
package app.classical;

import com.baidu.homework.activity.user.classical.ClassicalSearchActivity;
import com.baidu.homework.common.ui.list.ListPullView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 搜索结果翻页监听
 *
 */
public final class SearchLoadListener implements ListPullView.ListPullUpdateListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final ClassicalSearchActivity activity;

    public SearchLoadListener(ClassicalSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdate(boolean isLoadMore) {
        // The boolean reaches PatchProxy boxed as a Byte, 1 for true and 0 for false.
        if (PatchProxy.proxy(new Object[]{new Byte(isLoadMore ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11325, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // 翻页直接发起请求
        activity.requestSearch(activity.searchEditText.getText().toString(), true);
    }
}
