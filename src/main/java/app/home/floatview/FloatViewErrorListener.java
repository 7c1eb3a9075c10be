/*
 * On a failed network request for the home page float view, this listener clears the view's data,
 * hides the view and writes a debug log line, so a failed load leaves no stale float on screen.
 */
package app.home.floatview;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.feature.home.components.HomePageFloatView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import diagnostics.Logger2;

public final class FloatViewErrorListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The float view this listener reports to; it is set once at construction and used on every
     * error.
     */
    public final HomePageFloatView floatView;

    public FloatViewErrorListener(HomePageFloatView floatView) {
        super();
        this.floatView = floatView;
    }

    @Override
    public final void onErrorResponse(NetException exception) {
        // When an installed patch handles this method, PatchProxy reports it as supported and the
        // default body below is skipped.
        if (PatchProxy.proxy(new Object[]{exception}, this, changeQuickRedirect, false, 22338, new Class[]{NetException.class}, void.class).isSupported) {
            return;
        }
        this.floatView.floatData = null;
        HomePageFloatView.hideView(this.floatView);
        // Patch hook of HomePageFloatView's static logger accessor
        PatchProxyResult result = PatchProxy.proxy(new Object[]{this.floatView}, null, HomePageFloatView.changeQuickRedirect, true,
                22328, new Class[]{HomePageFloatView.class}, Logger2.class);
        (result.isSupported ? (Logger2) result.result : this.floatView.getLogger()).debug("onErrorResponse: ");
    }
}
