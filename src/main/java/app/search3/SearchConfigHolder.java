/*
 * Holds one shared instance with mutable app-config and search-result fields, both null until some
 * caller assigns them.
 */
package app.search3;

import com.baidu.homework.activity.search.core.SearchResult;
import com.baidu.homework.common.net.model.v1.AppConfigDelay;
import com.meituan.robust.ChangeQuickRedirect;

public final class SearchConfigHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final SearchConfigHolder INSTANCE = new SearchConfigHolder();
    public AppConfigDelay appConfig;
    public SearchResult searchResult;
}
