package com.lanlavo.sdk.api.entity.model.m.printpaper;

import com.lanlavo.sdk.api.entity.base.BaseEntity;

/**
 * Body of /api/device/paperupdatetrip.
 */
public class PaperUpdateTripRequest extends BaseEntity {
}
