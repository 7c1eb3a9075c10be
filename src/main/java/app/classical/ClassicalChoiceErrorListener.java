/*
 * Reacts to a failed network request on the choice screen by refreshing the activity's pull list
 * and setting its loading flag. It writes directly to the activity's pullListView, articles and
 * isLoading fields.
 */
package app.classical;

import com.baidu.homework.activity.user.classical.ClassicalChoiceActivity;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 *  错误回调监听器
 * */
public final class ClassicalChoiceErrorListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ClassicalChoiceActivity activity;

    public ClassicalChoiceErrorListener(ClassicalChoiceActivity activity) {
        this.activity = activity;
    }

    @Override // com.baidu.homework.common.net.NetRequest.ErrorListener
    public final void onErrorResponse(NetException netException) {
        if (PatchProxy.proxy(new Object[]{netException}, this, changeQuickRedirect, false, 11236, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            return;
        }
        // The first argument is true only when the activity holds no articles, for example when
        // the very first load fails.
        activity.pullListView.refresh(activity.articles.isEmpty(), true, false);
        activity.isLoading = true;
    }
}
