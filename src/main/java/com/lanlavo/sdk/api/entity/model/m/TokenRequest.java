package com.lanlavo.sdk.api.entity.model.m;

import com.lanlavo.sdk.api.entity.base.BaseEntity;

/**
 * Body of /api/oauth/token: empty, the client is named by the appID/appKey headers and the signature.
 */
public class TokenRequest extends BaseEntity {
}
