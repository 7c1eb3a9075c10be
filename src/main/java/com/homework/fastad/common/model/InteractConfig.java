package com.homework.fastad.common.model;

import com.baidu.homework.common.utils.INoProguard;

import java.io.Serializable;

/**
 * How an ad asks for interaction (slide, shake, notice), as the server sends it with the ad.
 * Fields are named as the server's JSON keys.
 */
public class InteractConfig implements Serializable, INoProguard {
    public int enable;
    /** 2: shake. */
    public int type;
    public String title;
    public String desc;
    public int slideStyle;
    public int slide2Style;
    public int slideAt;
    public int skipStyle;
    public int skipPosition;
    public int notifyStyle;
    public int enableAdAction;
    public String adActionTitle;
    /** Slide sensitivity, 1 (strictest) to 5. */
    public int sensitivity;
    /** When the interaction hint shows (ms after the ad starts) and how long it stays (s). */
    public int showMoment;
    public int showDuration;
}
