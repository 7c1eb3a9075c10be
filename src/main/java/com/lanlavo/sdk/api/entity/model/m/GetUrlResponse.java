package com.lanlavo.sdk.api.entity.model.m;

import com.lanlavo.sdk.api.entity.base.BaseEntity;

/**
 * Data of the /api/config/geturlbyname reply: the URL stored under the asked name.
 */
public class GetUrlResponse extends BaseEntity {

    private String url;

    public String getUrl() {
        return url;
    }
}
