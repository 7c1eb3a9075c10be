package app.grade;

import com.baidu.homework.common.login.LoginManager;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Two small text helpers. buildUid gives the logged-in user's uid as text (-1 when nobody is logged
 * in): the builder gets the uid, then the suffix, and its whole content is returned. trimEnd cuts a
 * string to [start, length - dropCount), e.g. dropping a trailing separator.
 */
public final class UserIdHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    private UserIdHelper() {
    }

    public static String buildUid(String suffix, StringBuilder sb) {
        sb.append(LoginManager.getInstance().getUid());
        sb.append(suffix);
        return sb.toString();
    }

    public static String trimEnd(int dropCount, int start, String text) {
        return text.substring(start, text.length() - dropCount);
    }
}
