package com.dradenor.api.entity;

/** The wait before another code may be sent (time, in seconds) and whether a check is needed. */
public class TokenCheckStatus {
    public int time;
    public int veri;
}
