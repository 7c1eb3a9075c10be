/*
 * Dialog button handler whose right button opens the photo guide page in ZybWebActivity from the
 * stored activity. The left button does nothing.
 */
package dialog.action;

import android.app.Activity;

import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.base.AppEnvironment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ui.ToastUtil;

public final class PhotoGuideAction implements ToastUtil.DialogButtonListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Activity activity;


    public PhotoGuideAction(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void OnLeftButtonClick() {
    }

    @Override
    public void OnRightButtonClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18767, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Activity currentActivity = activity;
        // A null activity skips the navigation instead of throwing.
        if (currentActivity != null) {
            // The route is passed through AppEnvironment.toH5Url before the web activity intent is
            // built and started.
            currentActivity.startActivity(ZybWebActivity.createIntent(currentActivity, AppEnvironment.toH5Url("zyb://base-vue/page/photo-guide")));
        }
    }
}
