/*
 * Either opens a WeChat customer-service chat with the title and subtitle, or opens the URL
 * through OpenWindowWebAction. The openExternal flag fixed at construction picks the branch, so
 * only one of the two inputs is used on each run.
 */
package ad.splash2;

import android.app.Activity;

import com.baidu.homework.activity.web.actions.OpenWindowWebAction;
import com.baidu.homework.common.utils.WeChatCustomerServiceHelper;

import org.json.JSONObject;

public final class OpenWindowRunnable implements Runnable {

    private final boolean openExternal;

    private final Activity activity;

    private final String title;

    private final String subtitle;

    private final String url;

    public OpenWindowRunnable(final String title, final String subtitle,
                              final String url, final Activity activity, boolean openExternal) {
        this.openExternal = openExternal;
        this.activity = activity;
        this.title = title;
        this.subtitle = subtitle;
        this.url = url;
    }


    @Override
    public final void run() {
        try {
            if (openExternal) {
                WeChatCustomerServiceHelper.openCustomerServiceChat(activity, title, subtitle);
            } else {
                // The web action reads its target from a JSON object under the "url" key; its
                // third argument is passed as null.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("url", url);
                OpenWindowWebAction webAction = new OpenWindowWebAction();
                webAction.onAction(activity, jsonObject, null);
            }
        } catch (Exception e) {
            // Any exception, checked ones included, leaves run() as itself rather than wrapped in
            // a RuntimeException.
            throw sneakyThrow(e);
        }
    }

    // rethrows a checked exception unchanged from run()
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so no check happens and the original throwable is thrown; the
        // RuntimeException return type only lets callers write throw before the call.
        throw (T) thrown;
    }
}
