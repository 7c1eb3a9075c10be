/*
 * Gives every presenter the same base: the page's host comes in through setHost before init runs,
 * and a share request goes from showShare to openWebPage. Only the host field is shared with
 * subclasses.
 */
package app.hybrid;

import androidx.fragment.app.FragmentActivity;

import app.view.HostCallback;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * Base of the presenters: keeps the host. showShare hands the page's share request to
 * openWebPage, which a presenter overrides when it does not override showShare.
 */
public abstract class BasePresenter2 implements Component {
    public static ChangeQuickRedirect changeQuickRedirect;
    public HostCallback host;

    @Override
    public void setHost(HostCallback hostCallback) {
        this.host = hostCallback;
    }

    @Override
    public void init() {
    }

    public void showShare(FragmentActivity activity, String title, String text, String pictureName, String link,
                          String extra, String tag, List channelList, HybridWebView.JsCallback jsCallback) {
        // When the patch hook reports that it handled the call, the method returns at once, and
        // openWebPage is not reached for that request.
        if (PatchProxy.proxy(new Object[]{activity, title, text, pictureName, link, extra, tag, channelList, jsCallback}, this, changeQuickRedirect, false, 40636, new Class[]{FragmentActivity.class, String.class, String.class, String.class, String.class, String.class, String.class, List.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        openWebPage(activity, title, text, pictureName, link, extra, tag, channelList, jsCallback);
    }

    /**
     * Does nothing here. A presenter that overrides neither method drops every share request, and
     * jsCallback is never called.
     */
    public void openWebPage(FragmentActivity activity, String title, String text, String pictureName, String link,
                            String extra, String tag, List channelList, HybridWebView.JsCallback jsCallback) {
    }
}
