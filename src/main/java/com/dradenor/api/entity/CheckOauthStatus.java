package com.dradenor.api.entity;

import java.util.List;

/** The third-party accounts bound to the user. */
public class CheckOauthStatus {
    public List<Object> oauthList;

    public CheckOauthStatus(List<Object> oauthList) {
        this.oauthList = oauthList;
    }
}
