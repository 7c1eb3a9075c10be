package nlog.api;

import com.dradenor.nlog.core.Constants;

/**
 * Nlog api
 * 用户行为统计
 */
public interface NlogEventListener {

    /**
     * tag 埋点统计
     *
     * @param nlogId nlog id
     * @param flag   事件类型
     * @param tags   tags
     */
    void onNlogEvent(String nlogId, Constants.ActionType flag, String... tags);

    /**
     * 埋点统计
     *
     * @param nlogId nlog id
     * @param flag   事件类型
     */
    void onNlogEvent(String nlogId, Constants.ActionType flag);

    /**
     * tag 埋点统计
     *
     * @param nlogId 埋点id
     * @param tags   tags
     */
    void onNlogStatEvent(String nlogId, String... tags);

    /**
     * tag 埋点统计
     *
     * @param nlogId 埋点id
     * @param value  数值
     * @param tags   tags
     */
    void onNlogStatEvent(String nlogId, int value, String... tags);
}
