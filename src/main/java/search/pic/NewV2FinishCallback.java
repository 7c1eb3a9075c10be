/*
 * Takes a Boolean outcome and either schedules an image refresh on the held activity or finishes
 * it, unless the PatchProxy dispatcher reports the call as handled.
 */
package search.pic;

import com.baidu.homework.activity.search.newsearchv3.single.NewV2DraroLioActivity;
import com.baidu.homework.base.ResultCallback;
import com.meituan.robust.PatchProxy;

public final class NewV2FinishCallback implements ResultCallback<Boolean> {
    public final NewV2DraroLioActivity activity;

    public NewV2FinishCallback(NewV2DraroLioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback(final Boolean result) {
        // Auto-unboxing makes a null result throw NullPointerException here, before the proxy
        // check runs.
        boolean success = result;
        if (PatchProxy.proxy(new Object[]{activity, new Byte((byte) (success ? 1 : 0))}, null, NewV2DraroLioActivity.changeQuickRedirect, true, 8357, new Class[]{NewV2DraroLioActivity.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (success) {
            this.activity.scheduleImageRefresh();
        } else {
            activity.finish();
        }
    }
}
