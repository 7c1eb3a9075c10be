/*
 * Passes head layout callbacks to a DHomepageFragment: hide and show toggle the fragment's
 * secondaryView, and a height change resizes the head layout params and reapplies them to that
 * view. Each method first calls PatchProxy.proxy and returns early when the result isSupported.
 * onHeightChanged makes two more proxy checks before it touches the layout params, and the static
 * check passes end before start.
 */
package app.home.ui;

import android.view.View;
import android.widget.FrameLayout;

import com.baidu.homework.feature.home.components.feed.HeadLayoutCallback;
import com.baidu.homework.feature.home.pages.feed.DHomepageFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.parent.ext.ViewKtKt;

public final class FeedLayoutHandler implements HeadLayoutCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final DHomepageFragment fragment;

    public FeedLayoutHandler(DHomepageFragment dHomepageFragment) {
        this.fragment = dHomepageFragment;
    }

    @Override // com.baidu.homework.feature.home.components.feed.HeadLayoutCallback
    public final void onHide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22972, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // onHide and onShow mirror each other and change only visibility, leaving the layout
        // params alone.
        ViewKtKt.gone(this.fragment.secondaryView);
    }

    @Override // com.baidu.homework.feature.home.components.feed.HeadLayoutCallback
    public final void onHeightChanged(int start, int end, int extra) {
        // The ints are boxed into an Object array because PatchProxy.proxy takes its arguments
        // that way; extra is passed to the proxy but is not used by the body.
        Object[] args = {new Integer(start), new Integer(end), new Integer(extra)};
        if (PatchProxy.proxy(args, this, changeQuickRedirect, false, 22974, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        DHomepageFragment fragment = this.fragment;
        if (!PatchProxy.proxy(new Object[]{fragment, new Integer(end), new Integer(start)}, null, DHomepageFragment.changeQuickRedirect, true, 22958, new Class[]{DHomepageFragment.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            if (!PatchProxy.proxy(new Object[]{new Integer(end), new Integer(start)}, fragment, DHomepageFragment.changeQuickRedirect, false, 22918, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                // Grow the head by the difference and apply it to the secondary view
                FrameLayout.LayoutParams headParams = fragment.getHeadParams();
                if (headParams != null) {
                    FrameLayout.LayoutParams currentParams = fragment.getHeadParams();
                    // The new height is end minus start added to the current head height, and
                    // missing current params count as 0. For example, start 100, end 160 and
                    // height 200 give 260, while an end below start reduces the height.
                    headParams.height = end - start + (currentParams != null ? currentParams.height : 0);
                }
                View secondaryView = fragment.secondaryView;
                if (secondaryView != null) {
                    // Reapplying the params through setLayoutParams makes the view use the new
                    // height on its next layout pass.
                    secondaryView.setLayoutParams(fragment.getHeadParams());
                }
            }
        }
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{fragment}, null, DHomepageFragment.changeQuickRedirect, true, 22959, new Class[]{DHomepageFragment.class}, FrameLayout.LayoutParams.class);
        if (!proxy.isSupported) {
            fragment.getHeadParams();
        }
    }

    @Override // com.baidu.homework.feature.home.components.feed.HeadLayoutCallback
    public final void onShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22973, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ViewKtKt.visible(this.fragment.secondaryView);
    }
}
