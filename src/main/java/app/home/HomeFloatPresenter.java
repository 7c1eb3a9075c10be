/*
 * Forwards the home feed list's callbacks to two optional floating components, either of which may
 * be null and is then skipped. reset asks the float view to request data and shows the controller.
 * scrollToPosition stores a non-negative bottom offset on the controller and recomputes its
 * margin. setScrollPresenter registers each component's scroll listener on the given presenter.
 * Every method first consults a PatchProxy hook with its own index and returns at once when the
 * hook reports isSupported.
 */
package app.home;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.activity.ask_feed.listitem.AskFeedItemContract;
import com.baidu.homework.feature.home.components.HomePageFloatView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.home.floatview.IndexFloatController;
import homepage.feed.FeedListCallback;

/*
 * Adapter for IndexFloatController & HomePageFloatView
 */
public final class HomeFloatPresenter implements FeedListCallback {
    /**
     * Hook object shared by all instances; when a call reports isSupported, the method skips its
     * own logic.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public final HomePageFloatView floatView;
    public final IndexFloatController controller;

    public HomeFloatPresenter(HomePageFloatView floatView, IndexFloatController controller) {
        this.floatView = floatView;
        this.controller = controller;
    }

    @Override
    public final void reset() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22828, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.floatView != null) {
            this.floatView.requestData();
        }

        if (this.controller != null) {
            this.controller.show();
        }
    }

    @Override
    public final void scrollToPosition(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 22830, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        IndexFloatController controller = this.controller;
        // The controller's own hook is checked too, so when it intercepts, extraBottomOffset and
        // the margin stay unchanged.
        if (controller == null || PatchProxy.proxy(new Object[]{new Integer(position)}, controller, IndexFloatController.changeQuickRedirect, false, 22347, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // negative values are clamped to zero
        controller.extraBottomOffset = position < 0 ? 0 : position;
        // The margin is recomputed right after storing the offset, e.g. a position of 48 stores 48
        // and a position of -12 stores 0.
        controller.updateBottomMargin();
    }

    @Override
    public final void setScrollPresenter(AskFeedItemContract.ListScrollPresenter presenter) {
        if (PatchProxy.proxy(new Object[]{presenter}, this, changeQuickRedirect, false, 22829, new Class[]{AskFeedItemContract.ListScrollPresenter.class}, Void.TYPE).isSupported) {
            return;
        }

        HomePageFloatView floatView = this.floatView;
        // A null presenter registers nothing. The listener is the hook's result when that hook is
        // supported, otherwise the float view's scrollListenerLazy value.
        if (floatView != null && !PatchProxy.proxy(new Object[]{presenter}, floatView, HomePageFloatView.changeQuickRedirect, false, 22309, new Class[]{AskFeedItemContract.ListScrollPresenter.class}, Void.TYPE).isSupported && presenter != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], floatView, HomePageFloatView.changeQuickRedirect, false, 22287, new Class[0], RecyclerView.OnScrollListener.class);
            presenter.addScrollListener(proxyResult.isSupported ? (RecyclerView.OnScrollListener) proxyResult.result
                    : (RecyclerView.OnScrollListener) floatView.scrollListenerLazy.getValue());
        }
        IndexFloatController controller = this.controller;
        // The same pattern applies to the controller, with initLazy as its fallback listener
        // source, so both components can listen to one presenter.
        if (controller != null && !PatchProxy.proxy(new Object[]{presenter}, controller, IndexFloatController.changeQuickRedirect, false, 22343, new Class[]{AskFeedItemContract.ListScrollPresenter.class}, Void.TYPE).isSupported && presenter != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], controller, IndexFloatController.changeQuickRedirect, false, 22342, new Class[0], RecyclerView.OnScrollListener.class);
            presenter.addScrollListener(proxyResult.isSupported ? (RecyclerView.OnScrollListener) proxyResult.result
                    : (RecyclerView.OnScrollListener) controller.initLazy.getValue());
        }
    }
}
