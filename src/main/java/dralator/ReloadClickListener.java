/*
 * Reloads the page currently held by DralaTorBaseActivity's shared webView each time the bound
 * view is clicked, unless a patch takes over the click.
 */
package dralator;

import android.view.View;

import com.baidu.homework.activity.papers.paper_result.DralaTorBaseActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 描述：点击重新加载
 */
public final class ReloadClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final DralaTorBaseActivity activity;

    public ReloadClickListener(DralaTorBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5751, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }

        // reload() reuses the web view's current page instead of any URL held by this listener.
        activity.webView.reload();
    }
}
