package com.lanlavo.sdk.api.entity.model.m.printpaper;

import com.lanlavo.sdk.api.entity.base.BaseEntity;

/**
 * Data of the /api/device/papercheck reply, kept on the DeviceInfo of the printer whose paper was checked.
 */
public class PaperCheckResponse extends BaseEntity {
}
