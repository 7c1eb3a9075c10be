package com.baidu.homework.common.utils;

import static org.junit.Assert.assertEquals;

import com.baidu.homework.activity.mall.MallPreference;
import com.baidu.homework.common.login.AccountSwitchHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The account's local data on logout, with the app's own Application: the account handler that the
 * start sets registers the preference classes (as RunSpeedupTask does), and the clean that
 * LoginManager runs on logout puts what the account kept (the mall address, marked ResetOnLogout)
 * back to its default; what is not the account's (the bought gift) stays.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountChangeCleanerTest {

    @Test
    public void logoutResetsOnlyTheMarkedPreferences() {
        new AccountSwitchHandler();
        PreferenceHelper.setString(MallPreference.KEY_MALL_ADDRESS_NAME, "name");
        PreferenceHelper.setInt(MallPreference.KEY_MALL_BUY_GID, 7);
        AccountChangeCleaner.clean();
        assertEquals("", PreferenceHelper.getString(MallPreference.KEY_MALL_ADDRESS_NAME));
        assertEquals(7, PreferenceHelper.getInt(MallPreference.KEY_MALL_BUY_GID));
    }
}
