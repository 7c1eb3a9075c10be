/*
 * On click, schedules a ReloadRunnable on the a_2 activity's UI thread; the stored view is the one
 * that runnable hides before reloading.
 */
package oauth;

import android.view.View;

import com.baidu.oauth.sdkbqt.view.a_2;

public final class ReloadClickListener implements View.OnClickListener {
    public final a_2 activity;
    public final View view;

    public ReloadClickListener(a_2 activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onClick(View clickedView) {
        this.activity.runOnUiThread(new ReloadRunnable(this));
    }
}
