/*
 * Runs one of several deferred UI actions picked by type, and casts target and argument to
 * whatever that case expects. Type 0 scrolls a MaxHeightScrollView to its bottom and focuses an
 * EditText; KeyboardHeightListener posts this case. Type 1 opens a URL in the browser unless the
 * Activity is finishing. Type 2, and every other value, hands off to a static helper. A type
 * paired with objects of the wrong classes throws ClassCastException inside run.
 */
package app.ad;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import com.baidu.homework.common.utils.SchemeIntentUtils;
import com.baidu.homework.feature.home.pages.knowledge.guide.UserGuideView;
import com.homework.alrato.view.MaxHeightScrollView;
import com.meituan.robust.PatchProxy;
import com.syronix.hybrid.safe.CancelableSafeUrlCheckCallback;
import com.syronix.hybrid.safe.SafeUrlCheckResponse;

public final class ActionRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final Object argument;

    public ActionRunnable(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int type = this.type;
        Object argument = this.argument;
        Object target = this.target;
        switch (type) {
            case 0:
                {
                    ScrollView scrollView = (MaxHeightScrollView) target;
                    View editText = (EditText) argument;
                    // When PatchProxy reports isSupported, the scroll and focus are skipped. 130
                    // is View.FOCUS_DOWN, so fullScroll moves to the bottom before the input takes
                    // focus.
                    if (!PatchProxy.proxy(new Object[]{scrollView, editText}, null, KeyboardHeightListener.changeQuickRedirect, true, 29482, new Class[]{MaxHeightScrollView.class, EditText.class}, Void.TYPE).isSupported) {
                        scrollView.fullScroll(130);
                        editText.requestFocus();
                    }
                    return;
                }
            case 1:
                {
                    Activity activity = (Activity) target;
                    String url = (String) argument;
                    // The isFinishing check keeps the browser from being started from an Activity
                    // that is already closing.
                    if (!PatchProxy.proxy(new Object[]{activity, url}, null, SchemeIntentUtils.changeQuickRedirect, true, 20974, new Class[]{Activity.class, String.class}, Void.TYPE).isSupported
                            && !activity.isFinishing()) {
                        SchemeIntentUtils.openInBrowser(activity, url);
                    }
                    return;
                }
            case 2:
                UserGuideView.onGuideReady((UserGuideView.GuideCallback) target, (UserGuideView) argument);
                return;
            // Any type other than 0, 1 or 2 lands here; type 7, for example, also casts target to
            // CancelableSafeUrlCheckCallback.
            default:
                CancelableSafeUrlCheckCallback.notifyResult((CancelableSafeUrlCheckCallback) target, (SafeUrlCheckResponse) argument);
                return;
        }
    }
}
