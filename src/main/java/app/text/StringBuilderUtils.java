package app.text;

/**
 * String building of the edit pages' id lists.
 */
public final class StringBuilderUtils {

    /** The builder with text, value and separator appended, as a string: "1,2," with 3 and "," gives "1,2,3,". */
    public static String appendValue(StringBuilder sb, String text, Object value, String separator) {
        sb.append(text);
        sb.append(value);
        sb.append(separator);
        return sb.toString();
    }
}
