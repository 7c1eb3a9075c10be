package searchcache;

/**
 * The image URL of the latest search result, kept for the pages that follow it.
 */
public final class SearchImageHolder {
    public static String imageUrl;
}
