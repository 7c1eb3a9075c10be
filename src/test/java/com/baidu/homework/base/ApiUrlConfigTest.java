package com.baidu.homework.base;

import static org.junit.Assert.assertTrue;

import android.webkit.CookieManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A web page's address, given whole as a WebView loads it, gets the app's cookies for its domain.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiUrlConfigTest {

    @Test
    public void fullUrlGetsTheWebCookies() {
        String url = "https://www.app.example/page/index.html";
        new ApiUrlConfig().setWebCookies(url);
        String cookies = CookieManager.getInstance().getCookie(url);
        assertTrue(String.valueOf(cookies), cookies != null && cookies.contains("feSkinName=skin-gray"));
    }
}
