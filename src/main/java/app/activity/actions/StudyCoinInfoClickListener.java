/*
 * Click listener that opens the study coin pay info screen from the pay activity. It starts the
 * screen for a result, so the pay activity receives a callback when that screen closes.
 */
package app.activity.actions;

import android.view.View;

import com.baidu.homework.activity.common.PlatformPayActivity;
import com.baidu.homework.activity.user.StudyCoinPayInfoActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class StudyCoinInfoClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PlatformPayActivity activity;

    public StudyCoinInfoClickListener(PlatformPayActivity platformPayActivity) {
        this.activity = platformPayActivity;
    }

    @Override
    public void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 517, new Class[]{View.class}, Void.TYPE).isSupported) {
            PlatformPayActivity platformPayActivity = this.activity;
            // Request code 2002 comes back with the result and tells this launch apart from other
            // screens the activity starts.
            platformPayActivity.startActivityForResult(StudyCoinPayInfoActivity.createIntent(platformPayActivity), 2002);
        }
    }
}
