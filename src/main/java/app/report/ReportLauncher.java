/*
 * Builds hybrid report page URLs from the community UGC report route plus fixed query flags, and
 * opens a thread's report page in ZybWebActivity.
 */
package app.report;

import android.content.Context;

import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.common.PageRoute;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ReportLauncher {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Ends with "&", so command and id parameters can be appended directly.
     */
    public static final String REPORT_URL = PageRoute.ZYB_COMMUNITY_UGC_REPORT.getHybridUrl() + "?hideNativeTitleBar=1&ZybScreenFull=1&";
    /**
     * Ends with "articleId=", so callers append an article id to use command 700005.
     */
    public static final String ARTICLE_URL = REPORT_URL + "command=" + 700005 + "&articleId=";

    public static void openUgcReport(Context context, String threadId, String threadSource) {
        if (PatchProxy.proxy(new Object[]{context, threadId, threadSource}, null, changeQuickRedirect, true, 3186, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Example: threadId "12" and threadSource "3" give REPORT_URL +
        // "command=700008&tid=12&sid=3". Values are appended as given, and a null becomes the text
        // "null".
        context.startActivity(ZybWebActivity.createIntent(context, REPORT_URL + "command=" + 700008 + "&tid=" + threadId + "&sid=" + threadSource));
    }
}
