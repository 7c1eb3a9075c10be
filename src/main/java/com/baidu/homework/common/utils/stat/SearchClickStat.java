package com.baidu.homework.common.utils.stat;

import app.welvatro.SearchLogger;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * The result page's click statistics under the names the search activities call. The events
 * themselves are SearchLogger's: the numbers are its LOG_EVENT_ values (2 system back, 5 to 9
 * share channels, 13/14 more menu and its cancel, 22 report, 23/24 PS_N46_8_2/3, 1 left button),
 * and the page's query type and sid set here are the ones SearchLogger sends.
 */
public final class SearchClickStat {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** Stores the query type and sid of the shown result for the events that send them. */
    public static void setPageInfo(String queryType, String sid) {
        if (PatchProxy.proxy(new Object[]{queryType, sid}, null, changeQuickRedirect, true, 21711, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        SearchLogger.queryType = queryType;
        SearchLogger.sid = sid;
    }

    public static void logQueryType(String queryType, String sid) {
        setPageInfo(queryType, sid);
    }

    /** Records the selected page as the result index the later events send. */
    public static void logPageChange(int position, String locationId) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), locationId}, null, changeQuickRedirect, true, 21712, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        SearchLogger.resultIndex = String.valueOf(position);
    }

    /** A share-sheet event of the picture-search result page. */
    public static void logShare(int type) {
        SearchLogger.logClickEvent(type);
    }

    public static void logAction(int type, String serveSet, String feLog) {
        SearchLogger.logEventWithParams(type, serveSet, feLog);
    }

    public static void logPageExit(int type, String serveSet, String feLog) {
        logAction(type, serveSet, feLog);
    }

    /** The left-button event with extra key/value pairs placed before the standard fields. */
    public static void logActionWithExtra(int type, String serveSet, String feLog, String... extra) {
        SearchLogger.logEventByType(type, com.baidu.homework.share.ShareUtils.ShareSource.FROM_DRAROLIO, serveSet, feLog, extra);
    }
}
