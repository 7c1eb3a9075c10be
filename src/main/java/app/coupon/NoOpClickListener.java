package app.coupon;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/** Click listener that does nothing, so clicks on the coupon cell are consumed. */
public final class NoOpClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Does nothing beyond the redirect check. The adapter sets a new instance on every bind.
     */
    @Override
    public final void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9624, new Class[] { View.class }, Void.TYPE).isSupported) {
            return;
        }
    }
}
