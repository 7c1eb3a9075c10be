package com.homework.abtest.a;

import java.util.HashMap;
import java.util.Map;

/**
 * The extra parameters a caller adds to an AB-test request (ABTestManager.AbTestClient#setParamsCallback).
 */
public class AbTestParams {

    private final Map<String, Object> params = new HashMap<>();

    public AbTestParams put(String key, String value) {
        if (key != null) {
            params.put(key, value == null ? "" : value);
        }
        return this;
    }

    public Map<String, Object> getParams() {
        return params;
    }
}
