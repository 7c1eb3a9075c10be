/*
 * Wraps a click listener so that only the first click is handled. That click hands the view and
 * the ad's thirdclickurl fields to AdxExtraUtils.replaceClickByView, then forwards to the
 * delegate.
 */
package com.syronix.imp.splash;

import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.homework.common.net.model.v1.AdxAdExchange;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.imp.splash.util.AdxExtraUtils;

public class ThirdClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean clicked = false;
    private RelativeLayout container;
    private View.OnClickListener delegate;
    private AdxAdExchange.ListItem adItem;

    public ThirdClickListener(View.OnClickListener listener, AdxAdExchange.ListItem item, RelativeLayout clickTarget) {
        delegate = listener;
        container = clickTarget;
        adItem = item;
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 27290, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The flag is set before any work, so later clicks are ignored even if the replacement or
        // the delegate throws. It is never reset.
        if(clicked){
            return;
        }else{
            clicked = true;
        }
        // A null view skips the replacement, but the delegate is still called with null.
        if (view != null) {
            AdxExtraUtils.getInstance().replaceClickByView(view, adItem.thirdclickurl, adItem.thirdclickurl_extra);
        }

        delegate.onClick(view);
    }
}
