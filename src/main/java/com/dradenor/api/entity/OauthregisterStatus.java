package com.dradenor.api.entity;

/** The outcome of registering through a third-party account. */
public class OauthregisterStatus {
    public String zybuss = "";
    public int passwordExist;
    public int isRegistered;
    public int isNewUser;
}
