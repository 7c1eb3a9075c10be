/*
 * Checks that "openWebPager" starts a browsable ACTION_VIEW intent carrying the address unchanged.
 * A non-web scheme or an empty address starts nothing. open passes a null callback, so the action
 * must work without one.
 */
package com.baidu.homework.activity.web.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.syronix.action.HybridActionManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A page's "openWebPager" action: a web address opens in the phone's browser, nothing else does. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OpenPhoneWebPagerActionTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private void open(String url) throws Exception {
        WebAction action = HybridActionManager.getInstance().getWebAction(null, "openWebPager");
        action.onAction(activity, new JSONObject().put("url", url), null);
    }

    @Test
    public void aWebAddressIsOpenedInTheBrowser() throws Exception {
        // The upper-case scheme still counts as a web address, and the intent's data string keeps
        // that case.
        open("HTTPS://example.com/page?id=3");

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertTrue(started.hasCategory(Intent.CATEGORY_BROWSABLE));
        assertEquals("HTTPS://example.com/page?id=3", started.getDataString());
    }

    @Test
    public void otherSchemesAndAnEmptyAddressOpenNothing() throws Exception {
        open("weixin://dl/business");
        open("");

        // getNextStartedActivity pops the first started intent, so null here means neither of the
        // two calls started anything.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
