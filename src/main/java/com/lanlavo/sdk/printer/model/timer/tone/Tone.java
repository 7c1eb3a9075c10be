/*
 * Holds one tone setting as type, id and on/off ints, laid out like the note setting but with four
 * ids. The getters and setters store and return values unchecked.
 */
package com.lanlavo.sdk.printer.model.timer.tone;

import com.lanlavo.sdk.api.entity.base.BaseEntity;

public class Tone extends BaseEntity {
    private int toneType;//0：标准
    private int toneId;//1：键响 2：倒计时 3：闹钟 4：番茄钟
    private int toneON;//0：Off 1:ON

    /**
     * The alarm tone id is 3 while the alarm note id is 1, so tone ids and note ids cannot be used
     * in place of one another.
     */
    public static final int TONE_TYPE = 0;
    public static final int TONE_ID_KEY = 1;
    public static final int TONE_ID_COUNTDOWN = 2;
    public static final int TONE_ID_ALARM = 3;
    public static final int TONE_ID_TOMATO = 4;
    public static final int TONE_OFF = 0;
    public static final int TONE_ON = 1;

    public int getToneId() {
        return toneId;
    }

    public int getToneON() {
        return toneON;
    }

    public int getToneType() {
        return toneType;
    }

    public void setToneId(int toneId) {
        this.toneId = toneId;
    }

    public void setToneON(int toneON) {
        this.toneON = toneON;
    }

    public void setToneType(int toneType) {
        this.toneType = toneType;
    }

    @Override
    public String toString() {
        return "Tone{" +
                "toneId=" + toneId +
                ", toneON=" + toneON +
                ", toneType=" + toneType +
                '}';
    }
}
