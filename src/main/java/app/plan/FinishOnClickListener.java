/*
 * Closes the screen on a click: any view this listener is set on finishes the activity that hosts
 * the given fragment.
 */
package app.plan;

import android.view.View;

import com.baidu.homework.activity.discover.plan.result_list.FromEditResultFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FinishOnClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final FromEditResultFragment fragment;

    public FinishOnClickListener(FromEditResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // A supported patch handles the click itself, so the activity is not finished here.
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2217, new Class[]{View.class}, Void.TYPE).isSupported)
            return;
        fragment.getActivity().finish();
    }
}
