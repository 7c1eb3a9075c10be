/*
 * Forwards index changes to the callback that a StudyRecommend2Fragment currently holds. The
 * callback is read on each call, so one set later still receives changes, and a null callback
 * drops them.
 */
package app.tips;

import com.baidu.homework.activity.discover.newdiscover.prac.recommend2_frag.StudyRecommend2Fragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RecommendIndexForwarder implements IndexListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final StudyRecommend2Fragment fragment;

    public RecommendIndexForwarder(StudyRecommend2Fragment recommend2Fragment) {
        this.fragment = recommend2Fragment;
    }

    @Override
    public final void onIndexChanged(int index) {
        // Inverted patch check: forwarding runs only when no patch handles the call.
        if (!PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 1781,
                new Class[]{int.class}, void.class).isSupported) {
            IndexListener callback = fragment.callback;
            if (callback != null) {
                callback.onIndexChanged(index);
            }
        }
    }
}
