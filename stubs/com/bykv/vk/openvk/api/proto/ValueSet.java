// Stand-in for the ad SDK's value-passing layer (com.bykv, not served by any registry): values by
// integer key.
package com.bykv.vk.openvk.api.proto;

import java.util.Collections;
import java.util.Map;

public class ValueSet {
    private final Map<Integer, Object> values;

    public ValueSet(Map<Integer, Object> values) {
        this.values = Collections.unmodifiableMap(values);
    }

    public Object objectValue(int key) {
        return values.get(key);
    }

    public boolean containsKey(int key) {
        return values.containsKey(key);
    }
}
