/*
 * Presenter whose methods first offer the call to the Robust PatchProxy hook and return at once
 * when a patch reports it handled it. Otherwise setHost defers to the base class, and openWebPage
 * ignores all its arguments and only fetches the registered service from ServiceRegistry. Each
 * hook call passes this method's arguments and their declared types, so the hook can match the
 * call to a patch.
 */
package app.hybrid;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import app.service.ServiceRegistry;
import app.view.HostCallback;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class DefaultPresenter extends BasePresenter2 implements Presenter {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void setHost(HostCallback hostCallback) {
        if (PatchProxy.proxy(new Object[]{hostCallback}, this, changeQuickRedirect, false, 40624, new Class[]{HostCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        super.setHost(hostCallback);
    }

    @Override
    public final void openWebPage(FragmentActivity activity, String text1, String text2, String text3, String text4, String text5, String text6, List list, HybridWebView.JsCallback jsCallback) {
        // The Class array lists Activity for the first parameter although a FragmentActivity is
        // passed; keep both arrays in step with the parameter list.
        if (PatchProxy.proxy(new Object[]{activity, text1, text2, text3, text4, text5, text6, list, jsCallback}, this, changeQuickRedirect, false, 40625, new Class[]{Activity.class, String.class, String.class, String.class, String.class, String.class, String.class, List.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Fails with a NullPointerException when no service is registered
        ServiceRegistry.getInstance().getService().getClass();
    }
}
