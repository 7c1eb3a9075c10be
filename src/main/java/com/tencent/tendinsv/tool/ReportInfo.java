package com.tencent.tendinsv.tool;

/**
 * One event of the flow's report log: what happened, where, with which result, and when.
 */
public class ReportInfo {
    public String eventName;
    public String eventDesc;
    public int eventType;
    public String appInfo;
    public String deviceInfo;
    public String systemInfo;
    public String sdkVersion;
    public String operatorType;
    public String networkType;
    public String processName;
    public String threadName;
    public String methodName;
    public int resultCode;
    public int innerCode;
    public long startTime;
    public long endTime;
    public long costTime;
    public int step;
    public int retryCount;
    public String message;
    public int flag;
    public String extra;
    public int status;
    public String traceId;
}
