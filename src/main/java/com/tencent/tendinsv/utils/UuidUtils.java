/*
 * Returns a random UUID as 32 hex characters without hyphens.
 */
package com.tencent.tendinsv.utils;

import java.util.UUID;

public class UuidUtils {

    public static String randomUuid() {
        return UUID.randomUUID().toString().replace("-", "");
    }

}
