/*
 * Reacts to a failed recommendation request by calling refresh(true, true, false) on the pull view
 * of the controller's fragment. Before that, two Robust patch checks run: one for this listener
 * and one for the controller's error handler.
 */
package practice.recommend;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import recommendation.RecommendController;

public final class PracticeErrorListener extends NetRequest.ErrorListener {
    /**
     * Robust patch hook for this class; PatchProxy.proxy consults it to decide whether a loaded
     * patch replaces a method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public final RecommendController controller;

    public PracticeErrorListener(RecommendController recommendController) {
        this.controller = recommendController;
    }

    @Override // com.baidu.homework.common.net.NetRequest.ErrorListener
    public final void onErrorResponse(NetException netException) {
        if (PatchProxy.proxy(new Object[]{netException}, this, changeQuickRedirect, false, 1930, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            return;
        }
        RecommendController recommendController = this.controller;
        // This is the controller's error handler (patch index 1871), with its body written out
        // below; a patch for it also skips the refresh.
        if (PatchProxy.proxy(new Object[]{netException}, recommendController, RecommendController.changeQuickRedirect, false, 1871, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            return;
        }
        recommendController.fragment.pullView.refresh(true, true, false);
    }
}
