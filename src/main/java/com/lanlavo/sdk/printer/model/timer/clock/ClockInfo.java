/*
 * Holds one device's clock settings: time format and time source, sound switches, record switches,
 * the shutdown timer, hover time, work and break lengths, and two bell choices. Each field has a
 * plain getter and setter that store values without range checks. The field initialisers give the
 * settings a new instance starts with. toString builds a multi-line text of most of these
 * settings.
 */
package com.lanlavo.sdk.printer.model.timer.clock;

import com.lanlavo.sdk.api.entity.base.BaseEntity;

/**
 * ClockInfo
 * Clock信息
 */
public class ClockInfo extends BaseEntity {
    private String userId;                  /* 用户id */
    private String snCode;                  /* 设备sn号 */
    /**
     * Defaults to 24-hour display; it is read through is24H() and written through setIs24H.
     */
    private boolean is24H = true;             /* 是否24小时制 */
    private boolean isAutoUpdateTime = true;  /* 自动更新时间 */
    /**
     * Starts at 0 and is stored as given by setCustomTime; no unit or range is enforced here.
     */
    private int customTime = 0;              /* 自定义时间 */
    private boolean isKeySoundON = true;       /* 按键音 */
    private boolean isTomatoSoundON = true;    /* 番茄钟结束音 */
    private boolean isCountdownSoundON = true; /* 倒计时结束音 */
    private boolean isAlarmSoundON = true;     /* 闹钟铃音开关 */
    private boolean isTomatoNoteON = false;    /* 番茄钟记录开关 */
    private boolean isAlarmNoteON = false;     /* 闹钟执行记录开关 */
    private boolean isPowerOffAlarmON = false; /* 关机定时 */
    /**
     * 60 by default; setSuspendSecond accepts any int, including 0 or negative values, without
     * adjustment.
     */
    private int suspendSecond = 60;         /* 悬停时间 */
    /**
     * Together with breakMinute, the defaults form a 25-minute work period followed by a 5-minute
     * break; neither setter checks that the values are positive.
     */
    private int workMinute = 25;            /* 工作时长 */
    private int breakMinute = 5;            /* 休息时间 */
    /**
     * Both bell indexes start at 0; their accessors are deprecated but still read and write these
     * fields.
     */
    private int tomatoBell = 0;                /* 番茄钟结束铃音 */
    private int countdownBell = 0;             /* 倒计时结束铃音 */

    @Override
    public String toString() {
        // String fields are quoted and each setting starts on a new line; a null userId or snCode
        // prints as 'null'.
        return "userId: '" + userId + '\'' +
                ", \nsnCode: '" + snCode + '\'' +
                ", \nis24Hour: " + is24H +
                ", \nisKeySoundON: " + isKeySoundON +
                ", \nisTomatoSoundON: " + isTomatoSoundON +
                ", \nisAlarmSoundON: " + isAlarmSoundON +
                ", \nisCountdownSoundON: " + isCountdownSoundON +
                ", \nisTomatoNoteON: " + isTomatoNoteON +
                ", \nisAlarmNoteON: " + isAlarmNoteON +
                ", \nisPowerOffAlarmON=" + isPowerOffAlarmON +
                ", \nsuspendSecond: " + suspendSecond +
                ", \nworkMinute: " + workMinute +
                ", \nbreakMinute: " + breakMinute +
                ", \ntomatoBell: " + tomatoBell +
                ", \ncountdownBell: " + countdownBell + '}';
    }

    public int getBreakMinute() {
        return breakMinute;
    }

    @Deprecated
    public int getCountdownBell() {
        return countdownBell;
    }

    public int getCustomTime() {
        return customTime;
    }

    public String getSnCode() {
        return snCode;
    }

    public int getSuspendSecond() {
        return suspendSecond;
    }

    @Deprecated
    public int getTomatoBell() {
        return tomatoBell;
    }

    public int getWorkMinute() {
        return workMinute;
    }

    public boolean is24H() {
        return is24H;
    }

    public boolean isAlarmNoteON() {
        return isAlarmNoteON;
    }

    public boolean isAlarmSoundON() {
        return isAlarmSoundON;
    }

    public boolean isAutoUpdateTime() {
        return isAutoUpdateTime;
    }

    public boolean isCountdownSoundON() {
        return isCountdownSoundON;
    }

    public boolean isKeySoundON() {
        return isKeySoundON;
    }

    public boolean isPowerOffAlarmON() {
        return isPowerOffAlarmON;
    }

    public boolean isTomatoNoteON() {
        return isTomatoNoteON;
    }

    public boolean isTomatoSoundON() {
        return isTomatoSoundON;
    }

    public void setAlarmNoteON(boolean alarmNoteON) {
        isAlarmNoteON = alarmNoteON;
    }

    public void setAlarmSoundON(boolean alarmSoundON) {
        isAlarmSoundON = alarmSoundON;
    }

    /**
     * 设置是否自动更新时间
     */
    public void setAutoUpdateTime(boolean autoUpdateTime) {
        // Defaults to true; the flag is only stored here, and nothing in this class acts on it.
        isAutoUpdateTime = autoUpdateTime;
    }

    public void setBreakMinute(int breakMinute) {
        this.breakMinute = breakMinute;
    }

    @Deprecated
    public void setCountdownBell(int countdownBell) {
        this.countdownBell = countdownBell;
    }

    public void setCountdownSoundON(boolean countdownSoundON) {
        isCountdownSoundON = countdownSoundON;
    }

    public void setCustomTime(int customTime) {
        this.customTime = customTime;
    }

    /**
     * Named setIs24H while the getter is is24H(); passing false stores the 12-hour format.
     */
    public void setIs24H(boolean is24H) {
        this.is24H = is24H;
    }

    public void setKeySoundON(boolean keySoundON) {
        isKeySoundON = keySoundON;
    }

    public void setPowerOffAlarmON(boolean powerOffAlarmON) {
        isPowerOffAlarmON = powerOffAlarmON;
    }

    public void setSnCode(String snCode) {
        this.snCode = snCode;
    }

    public void setSuspendSecond(int suspendSecond) {
        this.suspendSecond = suspendSecond;
    }

    @Deprecated
    public void setTomatoBell(int tomatoBell) {
        this.tomatoBell = tomatoBell;
    }

    public void setTomatoNoteON(boolean tomatoNoteON) {
        isTomatoNoteON = tomatoNoteON;
    }

    public void setTomatoSoundON(boolean tomatoSoundON) {
        isTomatoSoundON = tomatoSoundON;
    }

    /**
     * Stores the minute count as given; 0 is accepted like any other int.
     */
    public void setWorkMinute(int workMinute) {
        this.workMinute = workMinute;
    }

}
