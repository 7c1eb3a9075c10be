/*
 * Copies the web page's title into the hosting VipQuestionsOriginalTopicDetailActivity each time a
 * page finishes loading. It first calls the onPageFinished of
 * HybridWebView.ErrorPageStatusAdapter. A null or empty title leaves the activity's current title
 * unchanged.
 */
package selvira;

import android.text.TextUtils;

import com.baidu.homework.activity.search.vipquestions.VipQuestionsOriginalTopicDetailActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.common.web.WebView;

public final class TitleUpdateWebViewClient extends HybridWebView.ErrorPageStatusAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final VipQuestionsOriginalTopicDetailActivity activity;

    public TitleUpdateWebViewClient(VipQuestionsOriginalTopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (PatchProxy.proxy(
                new Object[]{view, url}, this, changeQuickRedirect, false, 9593,
                new Class[]{WebView.class, String.class}, Void.TYPE
        )
                .isSupported) {
            return;
        }
        // The superclass call runs first, so the adapter's own finish handling happens before the
        // title update.
        super.onPageFinished(view, url);
        if (!TextUtils.isEmpty(view.getTitle())) {
            activity.setTitleText(view.getTitle());
        }
    }
}
