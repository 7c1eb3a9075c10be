package com.lanlavo.sdk.api.entity.model.m;

import com.lanlavo.sdk.api.entity.base.BaseEntity;

import player.session.TimeHelper;

/**
 * Data of the /api/oauth/token reply. timeStamp is when the token was received (seconds), unless
 * the server sends one; ApiClient refreshes the token once half of expiresIn has passed since then.
 */
public class TokenResponse extends BaseEntity {

    private String accessToken;
    private long expiresIn;
    private long timeStamp = TimeHelper.currentTimeSeconds();

    public String getAccessToken() {
        return accessToken;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public long getTimeStamp() {
        return timeStamp;
    }
}
