/*
 * Fills the {remaining} and {available} placeholders in display templates with the given numbers.
 * formatCountdownText scans the template with PLACEHOLDER_PATTERN and returns null as soon as it
 * finds {seconds} or {countdown}; formatRemainingText replaces without that scan. In both, a null
 * template returns null and an empty one comes back unchanged.
 */
package reward.motivate;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Iterator;

import kotlin.jvm.JvmStatic;
import kotlin.sequences.Sequence;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 模板格式化工具.
 */
public final class TemplateFormatter {
    /**
     * Group 1 captures the placeholder name without braces; names outside these four stay as
     * literal text.
     */
    @NotNull
    public static final Regex PLACEHOLDER_PATTERN = new Regex("\\{(remaining|available|seconds|countdown)\\}");
    public static ChangeQuickRedirect changeQuickRedirect;

    @JvmStatic
    @Nullable
    public static final String formatCountdownText(@Nullable String str, @Nullable Long l, @Nullable Long l2) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str, l, l2, null}, null, changeQuickRedirect, true, 21950, new Class[]{String.class, Long.class, Long.class, Integer.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (str == null) {
            return null;
        }
        if (str.length() == 0) {
            return str;
        }
        // A template with none of the four placeholders is returned as the same instance, and l
        // and l2 are not read.
        if (!PLACEHOLDER_PATTERN.containsMatchIn(str)) {
            return str;
        }
        Sequence<MatchResult> matches = PLACEHOLDER_PATTERN.findAll(str, 0);
        Iterator<MatchResult> matchIterator = matches.iterator();
        while (matchIterator.hasNext()) {
            // Group 1 is the bare name, e.g. "seconds" for "{seconds}".
            String key = matchIterator.next().getGroupValues().get(1);
            // The string switch compares hash codes first and confirms with equals, so only exact
            // names take a branch.
            int hashCode = key.hashCode();
            // Count placeholders are filled in below; time placeholders can't be formatted here
            if (hashCode == -733902135) {
                key.equals("available");
            } else if (hashCode == 869838326) {
                key.equals("remaining");
            } else if (hashCode == 1352226353) {
                if (key.equals("countdown")) {
                    return null;
                }
            } else if (hashCode == 1970096767 && key.equals("seconds")) {
                return null;
            }
        }
        // Example: "Left {remaining}/{available}" with 3 and 5 gives "Left 3/5"; each occurrence
        // is replaced, case-sensitively.
        return StringsKt.replace(StringsKt.replace(str, "{remaining}", String.valueOf(l.longValue()), false), "{available}", String.valueOf(l2.longValue()), false);
    }

    @JvmStatic
    @Nullable
    public static final String formatRemainingText(@Nullable String str, @Nullable Long l, @Nullable Long l2) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str, l, l2}, null, changeQuickRedirect, true, 21952, new Class[]{String.class, Long.class, Long.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (str == null) {
            return null;
        }
        if (str.length() == 0) {
            return str;
        }
        StringsKt.contains(str, "{remaining}", false);
        StringsKt.contains(str, "{available}", false);
        // {seconds} and {countdown} are not checked here and stay in the output as written; e.g.
        // "{remaining} of {available}" with 2 and 5 gives "2 of 5".
        return StringsKt.replace(StringsKt.replace(str, "{remaining}", String.valueOf(l.longValue()), false), "{available}", String.valueOf(l2.longValue()), false);
    }
}
