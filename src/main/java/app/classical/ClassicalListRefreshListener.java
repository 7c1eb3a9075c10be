/*
 * Handles the list view's pull-update callback by asking ClassicalChoiceActivity to load articles,
 * but only while that activity's isLoading flag is true. ClassicalListResponseListener sets the
 * flag back to true after each reply. Until then, extra pulls are ignored.
 */
package app.classical;

import com.baidu.homework.activity.user.classical.ClassicalChoiceActivity;
import com.baidu.homework.common.ui.list.ListPullView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ClassicalListRefreshListener implements ListPullView.ListPullUpdateListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ClassicalChoiceActivity activity;

    public ClassicalListRefreshListener(ClassicalChoiceActivity classicalChoiceActivity) {
        this.activity = classicalChoiceActivity;
    }

    @Override // com.baidu.homework.common.ui.list.ListPullView.ListPullUpdateListener
    public final void onUpdate(boolean isRefresh) {
        ChangeQuickRedirect patch = changeQuickRedirect;
        // When a Robust hot patch handles the call, isSupported is true and the body is skipped.
        // The isRefresh argument is only passed to that hook, and loadArticles always receives
        // true here.
        if (PatchProxy.proxy(new Object[]{new Byte(isRefresh ? (byte) 1 : (byte) 0)}, this, patch, false, 11232, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported || !this.activity.isLoading) {
            return;
        }
        this.activity.loadArticles(true);
    }
}
