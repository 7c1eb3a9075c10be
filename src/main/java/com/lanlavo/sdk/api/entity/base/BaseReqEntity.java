package com.lanlavo.sdk.api.entity.base;

/**
 * Base of the open API's request bodies, sent as JSON by their fields.
 */
public class BaseReqEntity<T> extends BaseEntity {
}
