/*
 * Removes one article from the search history when its delete icon is tapped. It reaches the
 * activity through the adapter and deletes the first history entry with the same encodeId. It then
 * saves the remaining list as JSON through ClassicalStatusStore and hands the list back to the
 * history adapter to redraw.
 */
package app.classical;

import android.view.View;

import com.baidu.homework.activity.user.classical.ClassicalSearchActivity;
import com.baidu.homework.common.net.model.v1.ClassicalChineseFuzzySearch;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.gson.GsonUtils;

import java.util.ArrayList;

/**
 *  移除文章点击监听器
 * */
public final class RemoveArticleClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SearchResultAdapter adapter;
    public final ClassicalChineseFuzzySearch.ArticlesItem article;

    public RemoveArticleClickListener(SearchResultAdapter searchResultAdapter, ClassicalChineseFuzzySearch.ArticlesItem articlesItem) {
        this.adapter = searchResultAdapter;
        this.article = articlesItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11278, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        ClassicalSearchActivity activity = this.adapter.activity;
        // The adapter's activity may be unset; without it there is no history to edit, so the tap
        // does nothing.
        if (activity == null) {
            return;
        }
        // Both PatchProxy checks use the activity's own redirect field; if either call is
        // supported, the removal below is skipped.
        if (PatchProxy.proxy(new Object[]{this.article}, activity, ClassicalSearchActivity.changeQuickRedirect, false, 11324, new Class[]{ClassicalChineseFuzzySearch.ArticlesItem.class}, Void.TYPE).isSupported
                || PatchProxy.proxy(new Object[]{this.article}, activity, ClassicalSearchActivity.changeQuickRedirect, false, 11314, new Class[]{ClassicalChineseFuzzySearch.ArticlesItem.class}, Void.TYPE).isSupported) {
            return;
        }
        ArrayList<ClassicalChineseFuzzySearch.ArticlesItem> list = activity.historyArticles;
        if (list == null || list.isEmpty()) {
            return;
        }
        // 删除同一篇文章后保存列表并刷新
        for (int i = 0; i < list.size(); i++) {
            // Matching is by encodeId, so a separate object for the same article is still removed.
            // Only the first match is removed, and the method returns right after it, so removing
            // inside the loop never skips an element.
            if (list.get(i).encodeId.equals(this.article.encodeId)) {
                list.remove(i);
                ClassicalStatusStore.getInstance().saveHistoryContent(GsonUtils.toJson(list));
                SearchResultAdapter historyAdapter = activity.historyAdapter;
                if (historyAdapter != null) {
                    historyAdapter.updateArticles("", list);
                    activity.historyAdapter.notifyDataSetChanged();
                }
                return;
            }
        }
    }
}
