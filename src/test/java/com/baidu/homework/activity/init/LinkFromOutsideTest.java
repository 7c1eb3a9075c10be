package com.baidu.homework.activity.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.activity.index.IndexPreference;
import com.baidu.homework.activity.user.classical.ClassicalChoiceActivity;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.baidu.homework.common.utils.PreferenceUtils2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * A link from outside the app (a text message's zyb://homework/...): the system finds the launcher
 * for it, and the launcher, once its start is through, opens the linked page instead of the home
 * screen. The user has agreed to the privacy terms and left the login prompt before.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class LinkFromOutsideTest {

    /** The app's preferences stay cached across tests: these start from none and leave none behind. */
    @Before
    @After
    public void freshPreferences() {
        PreferenceHelper.preferencesCache.clear();
    }

    @Test
    public void aLinkOpensItsPageAfterTheStart() throws InterruptedException {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("zyb://homework/classicalchinese/home?from=sms"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo found = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertNotNull(found);
        assertEquals(InitActivity.class.getName(), found.activityInfo.name);

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // What agreeing to the privacy terms and leaving the login prompt once have kept.
        PreferenceUtils2.setString(CommonPreference.KEY_PERMISSION_AGREEMENT, "1");
        PreferenceUtils2.putInt(IndexPreference.FORCE_LOGIN_SHOW_COUNT, 1);
        BaseApplication.getInstance().onCreateInit();
        Activity launcher = Robolectric.buildActivity(InitActivity.class, link.setClassName(found.activityInfo.packageName, found.activityInfo.name)).setup().get();
        Intent next = null;
        for (int second = 0; second < 30 && next == null; second++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Thread.sleep(100);
            next = shadowOf(launcher.getApplication()).getNextStartedActivity();
        }
        assertEquals(ClassicalChoiceActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(Robolectric.buildActivity(ClassicalChoiceActivity.class, next).setup().get().isFinishing());
    }
}
