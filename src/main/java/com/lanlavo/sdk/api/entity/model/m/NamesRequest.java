package com.lanlavo.sdk.api.entity.model.m;

import com.lanlavo.sdk.api.entity.base.BaseEntity;

/**
 * Body of /api/device/names: empty, the client is named by the request headers.
 */
public class NamesRequest extends BaseEntity {
}
