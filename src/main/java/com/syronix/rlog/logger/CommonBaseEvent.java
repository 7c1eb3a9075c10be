package com.syronix.rlog.logger;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * An event with the common payload: error code and reason, content (often JSON) and two extra
 * fields. sendImmediately asks for an upload now rather than a write to the local log file.
 */
public class CommonBaseEvent extends BaseEvent {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int errorCode;
    private String errorReason;
    private String content;
    private String ext1;
    private String ext2;
    private transient boolean immediately;

    public CommonBaseEvent(String logType, String name) {
        super(logType, name);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorReason() {
        return errorReason;
    }

    public void setErrorReason(String errorReason) {
        this.errorReason = errorReason;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExt1() {
        return ext1;
    }

    public void setExt1(String ext1) {
        this.ext1 = ext1;
    }

    public String getExt2() {
        return ext2;
    }

    public void setExt2(String ext2) {
        this.ext2 = ext2;
    }

    public void sendImmediately(boolean immediately) {
        this.immediately = immediately;
    }

    public boolean isSendImmediately() {
        return immediately;
    }
}
