/*
 * Click handler that removes the edit activity's hint text and back button from the screen,
 * reaching both views through the activity passed to its constructor.
 */
package app.obrizo.edit;

import android.view.View;

import com.baidu.homework.activity.discover.plan.edit.ObriZoEditActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 点击后隐藏计划编辑页上的提示文字与按钮。
 */
public final class PlanEditHideListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ObriZoEditActivity activity;

    public PlanEditHideListener(ObriZoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // When a patch handles the click, it replaces the whole body, so neither view is hidden by
        // this code.
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2177, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // View.GONE, so both views also give up their layout space instead of only turning
        // invisible.
        this.activity.hintText.setVisibility(View.GONE);
        this.activity.backButton.setVisibility(View.GONE);
    }
}
