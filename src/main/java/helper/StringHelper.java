package helper;

/**
 * String trimming of the composition pages.
 */
public final class StringHelper {
    /**
     * The text without its last fromEnd and first fromStart characters: (1, 0, "1,2,") gives "1,2".
     */
    public static String cut(int fromEnd, int fromStart, String text) {
        return text.substring(fromStart, text.length() - fromEnd);
    }
}
