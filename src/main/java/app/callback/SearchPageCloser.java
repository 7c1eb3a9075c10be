/*
 * Dismisses the dialogs of a search activity and detaches its keyboard height listener. Its static
 * changeQuickRedirect is the redirect hook that every callback class in this package passes to
 * PatchProxy. closeSearch is a static entry point that only delegates to dismissDialogs.
 */
package app.callback;

import android.app.Activity;

import com.baidu.homework.activity.base.BaseActivity;
import com.baidu.homework.activity.search.newsearchv3.core.AbstractSearchV2Activity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.jetbrains.annotations.Nullable;

public final class SearchPageCloser {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned outside this class and may be null; dismissDialogs passes it to removeListener as
     * it is.
     */
    @Nullable
    public KeyboardHeightListener heightListener;

    public static final void closeSearch(SearchPageCloser searchPageCloser, BaseActivity baseActivity) {
        if (PatchProxy.proxy(new Object[]{searchPageCloser, baseActivity}, null, changeQuickRedirect, true, 7773, new Class[] { SearchPageCloser.class, Activity.class }, Void.TYPE).isSupported) {
            return;
        }
        searchPageCloser.dismissDialogs(baseActivity);
    }

    public final void dismissDialogs(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 7767, new Class[] { Activity.class }, Void.TYPE).isSupported) {
            return;
        }
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).getDialogUtil().dismissDialog();
        }
        // The two type checks are independent, so an activity of both types gets both steps.
        if (activity instanceof AbstractSearchV2Activity) {
            ((AbstractSearchV2Activity) activity).removeListener(this.heightListener);
        }
    }
}
