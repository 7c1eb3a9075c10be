package searchtrace;

import java.util.Map;

/**
 * Trace fields of the current search (where it came from, which result); the result page clears
 * them when it is destroyed.
 */
public final class SearchTraceInfo {
    public static String pageSource = "";
    public static String pageFrom = "";
    public static String entrance = "";
    public static String tid = "";
    public static String sid = "";
    public static String pid = "";
    public static String queryType = "";
    public static String resultIndex = "";
    public static String logExt = "";
    public static Map<String, String> extra;

    private SearchTraceInfo() {
    }
}
