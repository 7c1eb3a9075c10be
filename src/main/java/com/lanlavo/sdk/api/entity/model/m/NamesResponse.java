package com.lanlavo.sdk.api.entity.model.m;

import com.lanlavo.sdk.api.entity.base.BaseEntity;

import java.util.List;

/**
 * Data of the /api/device/names reply: the device names this client may connect to.
 */
public class NamesResponse extends BaseEntity {

    private List<String> list;

    public List<String> getList() {
        return list;
    }
}
