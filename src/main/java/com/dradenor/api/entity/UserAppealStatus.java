package com.dradenor.api.entity;

/** Where the user's account appeal stands, and why it was denied if it was. */
public class UserAppealStatus {
    public String appealId = "";
    public int appealStatus;
    public String denyReason = "";
}
