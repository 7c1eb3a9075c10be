package com.dradenor.api.entity;

/** The session token of a code login; isNewUser is 1 for a newly registered user. */
public class TokenLoginStatus {
    public String zybuss = "";
    public int isNewUser;
}
