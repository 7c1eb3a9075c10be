/*
 * logType and name are fixed at construction, and the other fields stay null or 0 until a reporter
 * sets them. Most fields have only setters because Gson reads fields directly when AppEventLogger
 * turns the event into JSON.
 */
package com.syronix.rlog.logger;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * One remote-log event: its log type and name, and the app and device fields the reporter fills in
 * before it is serialised to JSON.
 */
public class BaseEvent {
    /**
     * Static fields are left out of the JSON by Gson, so this field never goes into the event's
     * payload.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * AppEventLogger also puts this value in the upload URL's logType query.
     */
    private final String logType;
    private final String name;
    /**
     * Stays 0 unless setTime is called, because AppEventLogger does not set it.
     */
    private long time;
    /**
     * By default Gson leaves null String fields such as this one out of the JSON, while unset int
     * and long fields are written as 0.
     */
    private String authKey;
    private String appID;
    private String cuid;
    private String did;
    private String adid;
    private String vcname;
    private String network;
    private String uid;
    private int winW;
    private int winH;
    private String op;
    private String channel;
    private String sdkVersion;

    public BaseEvent(String logType, String name) {
        this.logType = logType;
        this.name = name;
    }

    public String getLogType() {
        return logType;
    }

    public String getName() {
        return name;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setAuthKey(String authKey) {
        this.authKey = authKey;
    }

    public void setAppID(String appID) {
        this.appID = appID;
    }

    public void setCuid(String cuid) {
        this.cuid = cuid;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public void setAdid(String adid) {
        this.adid = adid;
    }

    public void setVcname(String vcname) {
        this.vcname = vcname;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setWinW(int winW) {
        this.winW = winW;
    }

    public void setWinH(int winH) {
        this.winH = winH;
    }

    public void setOp(String op) {
        this.op = op;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }
}
