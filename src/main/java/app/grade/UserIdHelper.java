package app.grade;

import com.baidu.homework.common.login.LoginManager;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Two small text helpers under the names their callers use. The (String, StringBuilder) ones give
 * the logged-in user's uid as text (-1 when nobody is logged in): the builder gets the uid, then the
 * suffix, and its whole content is returned. The (int, int, String) ones cut a string to
 * [start, length - dropCount), e.g. dropping a trailing separator.
 */
public final class UserIdHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    private UserIdHelper() {
    }

    public static String appendUid(String suffix, StringBuilder sb) {
        sb.append(LoginManager.getInstance().getUid());
        sb.append(suffix);
        return sb.toString();
    }

    public static String buildUid(String s, StringBuilder sb) { return appendUid(s, sb); }
    public static String buildUserId(String s, StringBuilder sb) { return appendUid(s, sb); }
    public static String appendUserId(String s, StringBuilder sb) { return appendUid(s, sb); }
    public static String userIdForLog(String s, StringBuilder sb) { return appendUid(s, sb); }
    public static String uidString(String s, StringBuilder sb) { return appendUid(s, sb); }
    public static String buildUidString(String s, StringBuilder sb) { return appendUid(s, sb); }
    public static String getUserId(String s, StringBuilder sb) { return appendUid(s, sb); }
    public static String getUidString(String s, StringBuilder sb) { return appendUid(s, sb); }
    public static String buildParam(String s, StringBuilder sb) { return appendUid(s, sb); }
    public static String buildIds(String s, StringBuilder sb) { return appendUid(s, sb); }
    public static String build(String s, StringBuilder sb) { return appendUid(s, sb); }
    public static String appendAndBuild(String s, StringBuilder sb) { return appendUid(s, sb); }

    public static String trimEnd(int dropCount, int start, String text) {
        return text.substring(start, text.length() - dropCount);
    }

    public static String dropLast(int n, int start, String text) { return trimEnd(n, start, text); }
    public static String transform(int n, int start, String text) { return trimEnd(n, start, text); }
    public static String format(int n, int start, String text) { return trimEnd(n, start, text); }
    public static String trimSpace(int n, int start, String text) { return trimEnd(n, start, text); }
}
