package com.dradenor.api.entity;

/** The token for a one-tap login, from its provider; show is 1 when the dialog is to be shown. */
public class TokenLoginGetTokenStatus {
    public String provider;
    public String token;
    public int show;

    public TokenLoginGetTokenStatus(String provider, String token, int show) {
        this.provider = provider;
        this.token = token;
        this.show = show;
    }
}
