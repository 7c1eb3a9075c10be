/*
 * Title bar click listener that sends one click type to the hosting activity's back handling. Each
 * click first goes through the patch proxy, which can take over the call completely. Otherwise the
 * click type is checked and, on a match, onBackPressed is called on the activity.
 */
package app.title;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.design.title.CommonTitleBar;
import com.syronix.page.activity.BaseCacheHybridActivity;

/**
 * 标题栏点击监听，点击类型为 81 时执行返回
 */
public final class TitleBarBackListener implements CommonTitleBar.OnTitleBarClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final BaseCacheHybridActivity activity;

    public TitleBarBackListener(BaseCacheHybridActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTitleBarClick(View v, int clickType) {
        // clickType is boxed so it can be passed to the patch proxy; a handled call skips the
        // switch below.
        if (PatchProxy.proxy(new Object[]{v, new Integer(clickType)}, this,  changeQuickRedirect, false, 40440, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        switch (clickType) {
            // Other click types match no case and do nothing.
            case 81:
                this.activity.onBackPressed();
                break;
        }
    }
}
