/*
 * Describes one alarm: its time string, weekday mask, tone, switches and name. The repeat
 * frequency is never set directly; setDaysInterval derives it from whether the mask is all zeros.
 * setOrder keeps the deprecated order field in step with alarmId. getAlarmTime_intList splits the
 * stored time string into numbers.
 */
package com.lanlavo.sdk.printer.model.timer.alarm;

import com.lanlavo.sdk.api.entity.base.BaseEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Alarm extends BaseEntity implements Cloneable {

    /**
     * 闹钟开关
     */
    public static final int ALARM_OFF = 0;
    public static final int ALARM_ON = 1;

    /**
     * 闹钟设置状态
     */
    public static final int ALARM_ADD = 0;
    public static final int ALARM_SET = 1;
    public static final int ALARM_DEL = 0;

    /**
     * 闹钟次数
     */
    public static final int FREQUENCY_REPEAT = 0;
    public static final int FREQUENCY_ONCE = 1;
    /**
     * 闹钟间隔
     * 第一天至最后天，1为启用该天，0为禁用该天
     */
    public static final int[] INTERVAL_ONCE = new int[]{0, 0, 0, 0, 0, 0, 0};        /* 仅一次闹钟 */
    public static final int[] INTERVAL_WEEK = new int[]{1, 1, 1, 1, 1, 1, 1};        /* 每天 */
    public static final int[] INTERVAL_WORKDAY = new int[]{1, 1, 1, 1, 1, 0, 0};     /* 工作日 */

    /**
     * 闹钟铃声
     */
    public static final int BELL_1 = 0;        /* 铃声1 */
    public static final int BELL_2 = 1;        /* 铃声2 */
    public static final int BELL_3 = 2;        /* 铃声3 */
    public static final int BELL_4 = 3;        /* 铃声4 */
    public static final int BELL_5 = 4;        /* 铃声5 */
    public static final int BELL_6 = 5;        /* 铃声6 */

    /*闹钟铃声响或者关*/
    public static final int RING_ON = 0;        /*闹钟铃声响*/
    public static final int RING_OFF = 1;        /*闹钟铃声关*/

    /*延迟闹钟 1是打开延迟闹钟，0是关闭*/
    public static final int DELAY_ALARM_ON = 1;
    public static final int DELAY_ALARM_OFF = 0;

    /*闹钟时间显示的格式，24小时或者12小时*/
    public static final int TIME_24H = 0;
    public static final int TIME_12H = 1;


    private int alarmId;                        /* 闹钟编号 */
    private String alarmName;                   /* 闹钟名称 */
    private boolean isEnable = true;            /* 闹钟开关 */
    private int alarmFrequency = FREQUENCY_ONCE;    /* 闹钟频率 0-重复 1-仅此一次 */
    /**
     * Starts as the very array object INTERVAL_ONCE, so a new alarm is a one-time alarm, matching
     * the FREQUENCY_ONCE default above.
     */
    private int[] daysInterval = INTERVAL_ONCE;     /* 闹钟间隔 */
    private int alarmTone = BELL_1;            /* 闹钟铃声 0-铃声1 1-铃声2 */
    private boolean isRingON = true;            /* 闹钟铃声开关 */
    /**
     * Starts null and must be set before getAlarmTime_intList is called, since that method calls
     * contains on it.
     */
    private String alarmTime;                   /* 闹钟时间 */
    private boolean delayAlarm = false;         /* 闹钟是否延迟闹钟 */

    /* 闹钟编号，已改用alarmId */
    private int order;

    @Override
    public String toString() {
        return "\nAlarm{" +
                "alarmId=" + alarmId +
                ", alarmTime='" + alarmTime + '\'' +
                ", isEnable=" + isEnable +
                ", alarmFrequency=" + alarmFrequency +
                ", daysInterval=" + Arrays.toString(daysInterval) +
                ", order=" + order +
                ", alarmTone=" + alarmTone +
                ", isRingON=" + isRingON +
                ", delayAlarm=" + delayAlarm +
                ", alarmName='" + alarmName + '\'' +
                '}';
    }

    /**
     * Private and called only from setDaysInterval, so the frequency always follows the day mask.
     */
    private void setAlarmFrequency(int alarmFrequency) {
        this.alarmFrequency = alarmFrequency;
    }

    private void setAlarmTone(int alarmTone) {
        this.alarmTone = alarmTone;
    }

    @Override
    public Object clone() {
        Alarm alarmClock = null;
        try {
            alarmClock = (Alarm) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return alarmClock;
    }

    public String[] getAlarm() {
        return new String[0];
    }

    public int getAlarmFrequency() {
        return alarmFrequency;
    }

    public int getAlarmId() {
        return alarmId;
    }

    public String getAlarmName() {
        return alarmName;
    }

    /**
     * 获取闹钟时间字符串
     */
    public String getAlarmTime() {
        return alarmTime;
    }

    /**
     * 闹钟时间返回数组
     */
    public List<Integer> getAlarmTime_intList() {
        // Accepts exactly one separator kind: "07:30" and "7_30" both give [7, 30]. A string with
        // both ':' and '_', or with neither, yields an empty list. Each piece goes through
        // Integer.parseInt, so "07:3a" throws NumberFormatException. The entry count follows the
        // piece count, so "07:30:15" gives three.
        List<Integer> alarmTimes = new ArrayList<>();
        if (alarmTime.contains(":") && !alarmTime.contains("_")) {
            String[] temps = alarmTime.split(":");
            for (String temp : temps) {
                alarmTimes.add(Integer.parseInt(temp));
            }
        }
        if (alarmTime.contains("_") && !alarmTime.contains(":")) {
            String[] temps = alarmTime.split("_");
            for (String temp : temps) {
                alarmTimes.add(Integer.parseInt(temp));
            }
        }
        return alarmTimes;
    }

    public int getAlarmTone() {
        return alarmTone;
    }

    /**
     * Returns the stored array itself, not a copy.
     */
    public int[] getDaysInterval() {
        return daysInterval;
    }

    public int getOrder() {
        return order;
    }

    public boolean isDelayAlarm() {
        return delayAlarm;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public boolean isRingON() {
        return isRingON;
    }

    public void setAlarmId(int alarmId) {
        this.alarmId = alarmId;
    }

    public void setAlarmName(String alarmName) {
        this.alarmName = alarmName;
    }

    public void setAlarmTime(String alarmTime) {
        this.alarmTime = alarmTime;
    }

    public void setDaysInterval(int[] daysInterval) {
        // Frequency is set from the new mask before the mask is stored. An all-zero seven-entry
        // array gives FREQUENCY_ONCE. INTERVAL_WORKDAY, any other content, a different length or
        // null gives FREQUENCY_REPEAT.
        setAlarmFrequency(Arrays.equals(daysInterval, INTERVAL_ONCE) ? FREQUENCY_ONCE : FREQUENCY_REPEAT);
        // Kept by reference, so later writes to the caller's array show up in this alarm.
        this.daysInterval = daysInterval;
    }

    public void setDelayAlarm(boolean delayAlarm) {
        this.delayAlarm = delayAlarm;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    public void setIsRingON(boolean isRingON) {
        this.isRingON = isRingON;
    }

    @Deprecated
    public void setOrder(int order) {
        // Also copies order into alarmId, so callers of this setter end up with both fields equal.
        this.order = order;
        this.setAlarmId(order);
    }
}
