/*
 * Applies a network reply of ClassicalChineseList to ClassicalChoiceActivity. It fills or replaces
 * the activity's shared articles list, which the ArticleListAdapter also reads. It then tells the
 * pull list view whether the list is empty and whether more pages exist. Every path that reaches
 * the list handling ends by setting the activity's isLoading flag to true, which lets
 * ClassicalListRefreshListener request the next load.
 */
package app.classical;

import com.baidu.homework.activity.user.classical.ClassicalChoiceActivity;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.ClassicalChineseList;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public final class ClassicalListResponseListener extends NetRequest.ResponseListener<ClassicalChineseList> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ClassicalChoiceActivity activity;

    public ClassicalListResponseListener(ClassicalChoiceActivity classicalChoiceActivity) {
        this.activity = classicalChoiceActivity;
    }

    @Override // com.baidu.homework.common.net.NetRequest.ResponseListener
    public final void onResponse(ClassicalChineseList classicalChineseList) {
        ChangeQuickRedirect patch = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{classicalChineseList}, this, patch, false, 11235, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The response body lives in handleResponse, so onResponse and handleResponse each have
        // their own patch hook.
        handleResponse(classicalChineseList);
    }

    public void handleResponse(ClassicalChineseList classicalChineseList) {
        List list;
        ChangeQuickRedirect patch = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{classicalChineseList}, this, patch, false, 11234, new Class[]{ClassicalChineseList.class}, Void.TYPE).isSupported) {
            return;
        }
        // The activity's list is captured once and changed in place, so the adapter and the
        // emptiness checks below all see the same object.
        list = this.activity.articles;
        // This second hook uses the activity's redirect, so a patch on the activity side can take
        // over the whole handling.
        if (PatchProxy.proxy(new Object[]{classicalChineseList}, this.activity, ClassicalChoiceActivity.changeQuickRedirect, false, 11226, new Class[]{ClassicalChineseList.class}, Void.TYPE).isSupported) {
            return;
        }
        if (classicalChineseList != null && classicalChineseList.terms != null && !classicalChineseList.terms.isEmpty()) {
            // In exam-selection mode the page is appended and the reply's hasMore is passed on, so
            // further pages can load. Otherwise the list is replaced and the view is told there is
            // nothing more.
            if (this.activity.fromExamSelection) {
                this.activity.addArticles(classicalChineseList);
                this.activity.isLoading = true;
                this.activity.pullListView.refresh(list.isEmpty(), false, classicalChineseList.hasMore);
                return;
            }
            // Clearing and notifying before addArticles makes this reply replace what was shown
            // instead of extending it.
            list.clear();
            this.activity.adapter.notifyDataSetChanged();
            this.activity.addArticles(classicalChineseList);
            if (!list.isEmpty()) {
                ArticleListAdapter adapter = this.activity.adapter;
                if (!PatchProxy.proxy(new Object[]{list}, adapter, ArticleListAdapter.changeQuickRedirect, false, 11237, new Class[]{List.class}, Void.TYPE).isSupported) {
                    // The adapter is handed the activity's own list object. The cast requires that
                    // list to be an ArrayList, or a ClassCastException is thrown.
                    adapter.articles = (ArrayList) list;
                    adapter.notifyDataSetChanged();
                }
                this.activity.pullListView.refresh(list.isEmpty(), false, false);
                this.activity.isLoading = true;
                return;
            }
            this.activity.pullListView.refresh(list.isEmpty(), false, false);
            this.activity.isLoading = true;
            return;
        }
        // A null reply, null terms or empty terms leave the list untouched. The empty-state flag
        // then reflects whatever was already shown.
        this.activity.pullListView.refresh(list.isEmpty(), false, false);
        this.activity.isLoading = true;
    }
}
