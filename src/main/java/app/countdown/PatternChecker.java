/*
 * Answers whether a regular expression finds a match anywhere in a string, treating null as no
 * match, for callers such as HintTextBinder.
 */
package app.countdown;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PatternChecker {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NotNull
    public static final PatternChecker INSTANCE = new PatternChecker();

    public final boolean hasMatch(@Nullable String str) {
        Boolean matched;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 4345, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (str == null) {
            matched = null;
        } else {
            // find() succeeds on a match anywhere in the string, unlike matches(), which needs the
            // whole string to match; the pattern is compiled again on every call.
            matched = Boolean.valueOf(Pattern.compile("").matcher(str).find());
        }
        // A null input reaches here as a null Boolean and becomes false.
        if (matched == null) {
            return false;
        }
        return matched.booleanValue();
    }
}
