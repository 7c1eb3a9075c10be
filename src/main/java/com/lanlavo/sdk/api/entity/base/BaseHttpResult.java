/*
 * Base for HTTP reply entities that carry an error number, error text and a timestamp in seconds.
 * The timestamp is taken when the object is created, and errNo stays -1 until it is set.
 */
package com.lanlavo.sdk.api.entity.base;

import player.session.TimeHelper;

public abstract class BaseHttpResult extends BaseEntity {

    public String errstr;
    public long timeStamp = TimeHelper.currentTimeSeconds();
    public int errNo = -1;

    public int getErrNo() {
        return errNo;
    }

    public String getErrstr() {
        return errstr;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setErrNo(int errNo) {
        this.errNo = errNo;
    }

    public void setErrstr(String errstr) {
        this.errstr = errstr;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

}
