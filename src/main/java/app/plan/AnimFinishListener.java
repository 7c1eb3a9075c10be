/*
 * Reacts to the end of a paper-detail animation by hiding the fragment's bottom view. When the
 * fragment sits in an ObriZoResultPageActivity, it also shows that activity's title again. The
 * listener keeps the fragment it was built with and acts on it only when animFinish is called.
 */
package app.plan;

import android.view.View;

import com.baidu.homework.activity.discover.plan.result_list.FromEditResultFragment;
import com.baidu.homework.activity.discover.plan.result_list.ObriZoResultPageActivity;
import com.baidu.homework.activity.papers.PaperDetailHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AnimFinishListener implements PaperDetailHelper.AnimFinishListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final FromEditResultFragment fragment;

    public AnimFinishListener(FromEditResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void animFinish() {
        // If PatchProxy reports a patch that supports this call, the patch has run instead, and
        // the method returns without touching the views.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2218, new Class[0], Void.TYPE).isSupported)
            return;
        // GONE rather than INVISIBLE, so the bottom view also gives up its layout space.
        fragment.bottomView.setVisibility(View.GONE);
        // Only a ObriZoResultPageActivity host gets its title shown again; other hosts just
        // lose the bottom view.
        if (fragment.getActivity() instanceof ObriZoResultPageActivity)
            ((ObriZoResultPageActivity)fragment.getActivity()).setTitleVisible(true);
    }
}
