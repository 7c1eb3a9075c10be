package homepage.feed;

/**
 * Callbacks for activation changes and index changes in the feed.
 */
public interface FeedActionListener {
    /**
     * 激活状态发生变化
     *
     * @param activity activity
     * @param active   是否激活
     */
    public void onStatusChanged(String activity, boolean active);

    /**
     * 下标发生变化
     */
    public void onIndexChanged(int index);
}
