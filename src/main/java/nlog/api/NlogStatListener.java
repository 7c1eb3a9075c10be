/*
 * Callback contract for statistic, click and action events keyed by an nlog id. Every method
 * carries an int value; the overloads differ in whether they add a HitType, an ActionType, one tag
 * string or varargs tags.
 */
package nlog.api;

import com.dradenor.nlog.core.Constants;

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

    void onNlogStatEvent(String nlogId, int value);

    void onNlogClkEvent(String nlogId, int value);

    void onNlogClkEvent(String nlogId, Constants.HitType type, int value, String... tags);

    /**
     * Takes one tag as a plain string rather than the varargs tags of onNlogClkEvent.
     */
    void onNlogClkEventWithTag(String nlogId, String tag, int value);

    void onNlogEvent(String nlogId, Constants.ActionType type, int value);

    void onNlogEvent(String nlogId, Constants.ActionType type, int value, String... tags);

    void onNlogEvent(String nlogId, Constants.HitType hitType, Constants.ActionType type, int value);

    void onNlogEvent(String nlogId, Constants.HitType hitType, Constants.ActionType type, int value, String... tags);

    void onNlogEventWithTag(String nlogId, Constants.ActionType type, String tag, int value);

    /**
     * Has the same parameters as the varargs onNlogEvent overload; only its name sets it apart.
     */
    void onNlogEventForFE(String nlogId, Constants.ActionType type, int value, String... tags);

    void onNlogEventWithTag(String nlogId, Constants.HitType hitType, Constants.ActionType actionType, String tag, int value);
}
