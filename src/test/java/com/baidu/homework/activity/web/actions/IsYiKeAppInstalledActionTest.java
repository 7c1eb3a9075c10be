/*
 * Checks that the "isYiKeAppInstalled" action keeps its package look-up for ten seconds. ask finds
 * the action by name, runs it with empty parameters and reads the "res" field of the string its
 * callback receives. The first ask must run before the package is installed, so that the kept
 * result still says not installed. Only moving the main looper's clock past ten seconds makes the
 * new package visible.
 */
package com.baidu.homework.activity.web.actions;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.syronix.action.HybridActionManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * A page's "isYiKeAppInstalled" action: it answers whether the class app is installed; the package
 * look-up is kept for ten seconds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IsYiKeAppInstalledActionTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).get();

    private int ask() throws Exception {
        // A one-slot array lets the anonymous callback store its result. ask reads the slot as
        // soon as onAction returns, so the answer must arrive within that call.
        String[] answer = new String[1];
        WebAction action = HybridActionManager.getInstance().getWebAction(null, "isYiKeAppInstalled");
        action.onAction(activity, new JSONObject(), new HybridWebView.JsCallback("onInstalled", null) {
            @Override
            public void call(String result) {
                answer[0] = result;
            }
        });
        // For example, a callback string of {"res":1} gives 1; the tests compare against 0 and 1
        // only.
        return new JSONObject(answer[0]).getInt("res");
    }

    @Test
    public void anAppInstalledIsSeenOnceTheKeptLookUpIsOlderThanTenSeconds() throws Exception {
        assertEquals(0, ask());

        PackageInfo info = new PackageInfo();
        info.packageName = "com.syronix.airclass";
        shadowOf(activity.getPackageManager()).installPackage(info);
        // The package is now installed, but the answer is still the one kept from the first ask.
        assertEquals(0, ask());

        // idleFor moves the looper's clock forward 11 seconds, which is past the ten-second keep,
        // so the next ask looks the package up again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals(1, ask());
    }
}
