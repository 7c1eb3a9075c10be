package pay;

import android.app.Activity;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * The "done" button of the pay-by-parents page: the parent pays on their own device, so the page
 * only closes.
 */
public final class PayDoneClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Activity activity;

    public PayDoneClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3121, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        activity.finish();
    }
}
