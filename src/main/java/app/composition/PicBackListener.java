/*
 * Routes clicks on the bound view to onBackPressed of the held CompositionPicContributeActivity,
 * giving the same result as pressing back on that screen.
 */
package app.composition;

import android.view.View;

import com.baidu.homework.activity.composition.game.CompositionPicContributeActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 点击时执行 CompositionPicContributeActivity 的返回。
 */
public final class PicBackListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CompositionPicContributeActivity activity;

    public PicBackListener(CompositionPicContributeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A supported PatchProxy result means a patch took over this click, so onBackPressed is
        // not called.
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1418, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        activity.onBackPressed();
    }
}
