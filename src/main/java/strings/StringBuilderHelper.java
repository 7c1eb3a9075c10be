package strings;

/**
 * Appends strings to a builder in argument order and gives the whole text.
 */
public final class StringBuilderHelper {
    public static String appendAll(StringBuilder sb, String str, String str2, String str3) {
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        return sb.toString();
    }
}
