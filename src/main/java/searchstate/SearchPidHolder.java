package searchstate;

/**
 * The pid (picture id) of the search result the result page shows now.
 */
public final class SearchPidHolder {
    public static String pid;

    private SearchPidHolder() {
    }
}
