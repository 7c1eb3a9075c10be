package app;

/**
 * Rewrites a page url that the router resolved before a hybrid page opens it.
 */
public interface UrlResolver {
    String resolve(String url);
}
