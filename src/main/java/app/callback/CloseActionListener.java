/*
 * Adapts one stored pair of objects to two unrelated callbacks, and reads the pair differently in
 * each. As a ListenerSet event it reports a disabled video and then a disabled decoder to each
 * listener. As a close listener it dismisses an activity's dialogs through SearchPageCloser.
 */
package app.callback;

import com.baidu.homework.activity.base.BaseActivity;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.meituan.robust.PatchProxy;

import com.google.android.exoplayer2.util.ListenerSet;
import decoder.TaskHandle;
import ui.dialog.CloseListener;

public final class CloseActionListener implements CloseListener, ListenerSet.Event {
    public final Object target;
    public final Object argument;

    public CloseActionListener(Object target, Object argument) {
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void invoke(Object inner) {
        // Each callback casts the pair to its own types, so an instance works only for the
        // callback it was built for; otherwise the casts throw ClassCastException.
        AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) target;
        TaskHandle spn = (TaskHandle) argument;
        AnalyticsListener it = (AnalyticsListener) inner;
        it.onVideoDisabled(eventTime, spn);
        it.onDecoderDisabled(eventTime, 2, spn);
    }

    @Override
    public void onCloseClick() {
        SearchPageCloser closer = (SearchPageCloser) target;
        BaseActivity activity = (BaseActivity) argument;
        if (PatchProxy.proxy(new Object[]{closer, activity}, null, SearchPageCloser.changeQuickRedirect, true, 7768, new Class[] { SearchPageCloser.class, BaseActivity.class }, Void.TYPE).isSupported) {
            return;
        }
        closer.dismissDialogs(activity);
    }
}
