package app.grade;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * A number as text, for statistics parameters: the builder gets the value, then the suffix, and
 * its whole content is returned. Callers pass a new builder and "", so the result is the value
 * alone (e.g. a list's from-source or column id).
 */
public final class ArticleIdHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    private ArticleIdHelper() {
    }

    public static String appendValue(int value, StringBuilder sb, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }
}
