/*
 * Title bar click listener that turns the back action into a back press on the host activity,
 * passing through the fragment's own patch hook first.
 */
package app.hybrid2;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.design.title.CommonTitleBar;
import com.syronix.page.fragment.BaseCacheHybridFragment;

import app.view.HostCallback;

public final class TitleBarBackHandler implements CommonTitleBar.OnTitleBarClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final BaseCacheHybridFragment fragment;

    public TitleBarBackHandler(BaseCacheHybridFragment baseCacheHybridFragment) {
        this.fragment = baseCacheHybridFragment;
    }

    @Override
    public void onTitleBarClick(View view, int i) {
        Object[] objArr = new Object[]{view, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[]{View.class, Integer.TYPE};
        Class cls = Void.TYPE;
        // 81 is the title bar action that leads back
        if (!PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 40540, clsArr, cls).isSupported && i == 81) {
            // This second proxy check uses the fragment's redirect and id, so a patch on the
            // fragment can replace the back handling even when the listener's own check lets the
            // click through.
            if (!PatchProxy.proxy(new Object[0], this.fragment, BaseCacheHybridFragment.changeQuickRedirect, false, 40512, new Class[0], cls).isSupported) {
                HostCallback hostCallback = this.fragment.hostCallback;
                // With no host callback set, the click is consumed without any effect.
                if (hostCallback != null) {
                    hostCallback.activity.onBackPressed();
                }
            }
        }
    }
}
