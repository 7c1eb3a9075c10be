/*
 * Button handler for the exit dialog of the scan result page. The left button closes the dialog
 * and then the activity, and the right button opens login for that activity.
 */
package app.search.scanresult;

import com.baidu.homework.activity.base.BaseActivity;
import com.baidu.homework.activity.search.scancode.SearchScanCodeResultActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import stats.LoginManager;

import ui.ToastUtil;

public final class ExitDialogListener implements ToastUtil.DialogButtonListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SearchScanCodeResultActivity activity;

    public ExitDialogListener(SearchScanCodeResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void OnLeftButtonClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9310, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        BaseActivity activity = this.activity;
        activity.getDialogUtil_2().dismissDialog();
        activity.finish();
    }

    @Override
    public final void OnRightButtonClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9311, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The request code 15 is passed through unchanged, and the activity is not finished, so it
        // stays open while login starts.
        LoginManager.getInstance().startLoginActivity(activity, 15);
    }
}
