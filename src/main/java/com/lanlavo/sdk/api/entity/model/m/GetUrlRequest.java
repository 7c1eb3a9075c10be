package com.lanlavo.sdk.api.entity.model.m;

import com.lanlavo.sdk.api.entity.base.BaseEntity;

/**
 * Body of /api/config/geturlbyname: the key of the page URL asked for.
 */
public class GetUrlRequest extends BaseEntity {

    private String urlName;

    public void setUrlName(String urlName) {
        this.urlName = urlName;
    }
}
