package com.dradenor.api.entity;

/** A reply with no data of its own: result is the session token when the call gives one. */
public class CommonStatus {
    public String result;
    public String ticket;

    public CommonStatus(String result, String ticket) {
        this.result = result;
        this.ticket = ticket;
    }
}
