package nlog.api;

/**
 * Nlog api
 * 用户数据统计
 */
public interface NlogStatListener {

    /**
     * tag 埋点统计
     *
     * @param nlogId 埋点id
     * @param value  数值
     * @param tags   tags
     */
    void onNlogStatEvent(String nlogId, int value, String... tags);

    /**
     * tag 埋点统计
     *
     * @param nlogId 埋点id
     * @param key    key
     * @param value  数值
     */
    void onNlogStatEventWithTag(String nlogId, String key, int value);
}
