/*
 * Click listener whose only effect, unless PatchProxy takes the call, is to make the
 * textbook-setting activity it was built with load its data again.
 */
package app.classical;

import android.view.View;

import com.baidu.homework.activity.user.classical.ClassicalSettingTextBookActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 点击后重新加载数据
 *
 */
public final class RetryClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final ClassicalSettingTextBookActivity activity;

    public RetryClickListener(ClassicalSettingTextBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11360, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Called on every click with no state check, so each tap starts another load.
        activity.loadData();
    }
}
