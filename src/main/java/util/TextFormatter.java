package util;

/**
 * Cuts characters off the ends of a text: format(count, start, text) keeps text from start and
 * drops its last count characters, e.g. format(1, 0, "a,b,") gives "a,b". A text too short for
 * the cut gives "".
 */
public final class TextFormatter {
    private TextFormatter() {
    }

    public static String format(int count, int start, String text) {
        if (text == null || text.length() - count <= start) {
            return "";
        }
        return text.substring(start, text.length() - count);
    }
}
