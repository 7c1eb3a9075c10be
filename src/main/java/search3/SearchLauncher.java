package search3;

import android.content.Context;

import com.baidu.homework.activity.web.ZybWebActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 搜索页启动入口
 */

public final class SearchLauncher {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Opens the text search page in the web container with the native title bar hidden and full
     * screen; context must be non-null.
     */
    public static void openSearch(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 9597, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        context.startActivity(ZybWebActivity.createIntent(context, "zyb://search-vue/page/text-search?hideNativeTitleBar=1&ZybScreenFull=1&SupportKeyBoard=1"));
    }

}
