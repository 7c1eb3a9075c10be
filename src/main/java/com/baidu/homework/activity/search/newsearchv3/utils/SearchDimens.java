/*
 * Computes the search bar height in pixels once, when the class is first loaded, as the status bar
 * height plus 48dp; a 72px status bar at density 3 gives 72 + 144 = 216.
 */
package com.baidu.homework.activity.search.newsearchv3.utils;

import com.baidu.homework.base.AppContext;
import com.baidu.homework.common.utils.StatusBarHelper;
import com.meituan.robust.ChangeQuickRedirect;

import app.display2.DisplayUtils;

public final class SearchDimens {
    public static final int searchBarHeight;
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        searchBarHeight = StatusBarHelper.getStatusBarHeight(AppContext.context) + DisplayUtils.dpToPx(48.0f);
    }
}
