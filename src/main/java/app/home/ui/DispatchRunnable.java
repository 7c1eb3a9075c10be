/*
 * Runs one of several deferred UI actions on a stored target, with the action chosen by an integer
 * kind set at construction, so a single Runnable type can be posted for different screens. Each
 * branch casts target to the type its kind expects, so a mismatched pair fails with
 * ClassCastException when run. Most branches first make a static PatchProxy.proxy call and run
 * their body only when the result is not isSupported; kind 3 checks a static call and then an
 * instance call in a row.
 */
package app.home.ui;

import android.view.View;
import com.baidu.homework.activity.search.newsearchv3.translate.TranslateSearchUIHelper;
import com.baidu.homework.activity.user.widget.PopupWindowHelper;
import com.baidu.homework.feature.home.components.feed.HomeSubjectPagerAdapter;
import com.baidu.homework.feature.home.pages.feed.DHomepageFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.lib_correct.activity.CorrectMultiGroupResultActivity;
import com.syronix.lib_correct.widget.CorrectAiLoadingView;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run: 0 notifies feed pages, 3 hides the loading view and 4 dismisses a
     * popup. Any value outside 0 to 4, negatives included, starts the keyboard height provider.
     */
    public final int kind;
    /**
     * The required type depends on kind; for example, kind 4 needs a TranslateSearchUIHelper.
     */
    public final Object target;

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        if (i == 0) {
            DHomepageFragment fragment = (DHomepageFragment) this.target;
            if (!PatchProxy.proxy(new Object[]{fragment}, null, DHomepageFragment.changeQuickRedirect, true, 22955, new Class[]{DHomepageFragment.class}, Void.TYPE).isSupported) {
                HomeSubjectPagerAdapter homeSubjectPagerAdapter = fragment.pagerAdapter;
                // A null pagerAdapter makes this kind do nothing.
                if (homeSubjectPagerAdapter != null) {
                    homeSubjectPagerAdapter.notifyFragments();
                }
            }
        } else if (i == 1) {
            com.google.android.exoplayer2.source.rtsp.f_2.a((com.google.android.exoplayer2.source.rtsp.f_2) this.target);
        } else if (i == 2) {
            throw new UnsupportedOperationException("kind 2 stands inline in KeyboardHeightProvider's init (activityContent.post { start() })");
        } else if (i == 3) {
            CorrectMultiGroupResultActivity activity = (CorrectMultiGroupResultActivity) this.target;
            Object[] args = {activity};
            ChangeQuickRedirect changeQuickRedirect = CorrectMultiGroupResultActivity.changeQuickRedirect;
            Class[] paramTypes = {CorrectMultiGroupResultActivity.class};
            Class returnType = Void.TYPE;
            if (!PatchProxy.proxy(args, null, changeQuickRedirect, true, 39724, paramTypes, returnType).isSupported) {
                if (!PatchProxy.proxy(new Object[0], activity, CorrectMultiGroupResultActivity.changeQuickRedirect, false, 39687, new Class[0], returnType).isSupported) {
                    // Hide the AI loading view once it is no longer needed
                    CorrectAiLoadingView loadingView = activity.getAiLoadingView();
                    // Only a visible view is hidden, so the
                    // Lottie animation is not stopped again on repeat runs.
                    if (loadingView != null && loadingView.getVisibility() == View.VISIBLE) {
                        loadingView.setVisibility(View.GONE);
                        loadingView.stopLottieAnimation();
                    }
                }
            }
        } else if (i == 4) {
            TranslateSearchUIHelper helper = (TranslateSearchUIHelper) this.target;
            if (!PatchProxy.proxy(new Object[]{helper}, null, TranslateSearchUIHelper.changeQuickRedirect, true, 8494, new Class[]{TranslateSearchUIHelper.class}, Void.TYPE).isSupported) {
                // Nothing is dismissed while the activity is finishing or when no dialog is set.
                if (!helper.activity.isFinishing()) {
                    PopupWindowHelper popupWindowHelper = helper.dialog;
                    if (popupWindowHelper != null) {
                        popupWindowHelper.dismissPopup();
                        return;
                    }
                    return;
                }
                return;
            }
            return;
        } else if (!PatchProxy.proxy(new Object[]{(com.baidu.homework.activity.web.keyboard.KeyboardHeightProvider) this.target}, null, com.baidu.homework.activity.web.keyboard.KeyboardHeightProvider.changeQuickRedirect, true, 14594, new Class[]{com.baidu.homework.activity.web.keyboard.KeyboardHeightProvider.class}, Void.TYPE).isSupported) {
            com.baidu.homework.activity.web.keyboard.KeyboardHeightProvider provider = (com.baidu.homework.activity.web.keyboard.KeyboardHeightProvider) this.target;
            // Registers globalLayoutListener on contentFrame, records getOrientation() into
            // lastHeight and then shows the popup; nothing in this class removes that listener.
            provider.contentFrame.getViewTreeObserver().addOnGlobalLayoutListener(provider.globalLayoutListener);
            provider.lastHeight = provider.getOrientation();
            provider.showPopup();
        }
    }

    /**
     * Takes the target first and the kind second, the reverse of the field order.
     */
    public DispatchRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
