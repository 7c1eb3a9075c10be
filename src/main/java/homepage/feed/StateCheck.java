package homepage.feed;

/**
 * Lets callers ask whether the current page is ready.
 */
public interface StateCheck {

    /**
     * 当前页面是否已就绪
     *
     * @return true 表示已就绪
     */
    boolean isReady();

}
