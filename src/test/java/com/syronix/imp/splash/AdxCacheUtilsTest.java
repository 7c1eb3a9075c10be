package com.syronix.imp.splash;

import static org.junit.Assert.assertEquals;

import com.baidu.homework.activity.init.ShadowClassUtils;
import com.baidu.homework.common.net.model.v1.AdxAdExchange;
import com.baidu.homework.common.utils.PreferenceHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The splash ad cache kept in preferences: the startup trim keeps at most eight normal items and
 * saves the trimmed list, so the items it dropped (and whose files it deleted) are gone next time.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class AdxCacheUtilsTest {

    @After
    public void clearPreferences() {
        PreferenceHelper.preferencesCache.clear();
    }

    @Test
    public void theStartupTrimIsSaved() {
        AdxCacheUtils.ADXCachePreference saved = new AdxCacheUtils.ADXCachePreference();
        for (int i = 0; i < 10; i++) {
            ADXCacheItem item = new ADXCacheItem();
            item.data = new AdxAdExchange.ListItem();
            AdxAdExchange.ListItem.ValidtimeItem valid = new AdxAdExchange.ListItem.ValidtimeItem();
            valid.end = Long.MAX_VALUE;
            item.data.validtime.add(valid);
            item.fileList.add("splash" + i + ".jpg");
            saved.normalCache.add(item);
        }
        PreferenceHelper.setObject(SplashPreference.KEY_ADX_CACHE_DATA, saved);

        AdxCacheUtils.trimSavedCache();

        AdxCacheUtils.ADXCachePreference stored = PreferenceHelper.getObject(SplashPreference.KEY_ADX_CACHE_DATA, AdxCacheUtils.ADXCachePreference.class);
        assertEquals(8, stored.normalCache.size());
        assertEquals("splash7.jpg", stored.normalCache.get(7).fileList.get(0));
    }
}
