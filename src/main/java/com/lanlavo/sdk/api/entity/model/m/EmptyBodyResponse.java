package com.lanlavo.sdk.api.entity.model.m;

import com.lanlavo.sdk.api.entity.base.BaseEntity;

/**
 * Data of a reply that carries none, such as /api/device/paperupdatetrip.
 */
public class EmptyBodyResponse extends BaseEntity {
}
