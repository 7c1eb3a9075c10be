package com.dradenor.api.entity;

/** Whether a newer app version is offered, where to get it, and how to present it. */
public class CheckAppUpdateStatus {
    public long taskId;
    public String vcname = "";
    public int updateType;
    public String md5 = "";
    public String apkUrl = "";
    /** 1 when the update must be installed before the app can be used. */
    public int forceUp;
    public String tipContent = "";
    public String tipTitle = "";
    public String tipUrl = "";
}
