package com.lanlavo.sdk.api.entity.base;

/**
 * Common base of the SDK's data classes (request and response bodies, device and timer models),
 * which Gson reads and writes by their fields.
 */
public class BaseEntity {
}
