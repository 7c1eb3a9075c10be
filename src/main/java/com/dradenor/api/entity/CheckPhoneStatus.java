package com.dradenor.api.entity;

/** How a phone number can log in, and the antispam check to pass first, if any. */
public class CheckPhoneStatus {
    public int showEntry;
    public int loginType;
    public int spamType;
    public String spamUrl;

    public CheckPhoneStatus(int showEntry, int loginType, int spamType, String spamUrl) {
        this.showEntry = showEntry;
        this.loginType = loginType;
        this.spamType = spamType;
        this.spamUrl = spamUrl;
    }
}
