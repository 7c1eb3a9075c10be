// Stand-in for the ad SDK's value-passing layer (com.bykv, not served by any registry): the builder of a
// ValueSet: a() starts one, a(key, value) puts, b() builds.
package com.bykv.a.a.a.a;

import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.HashMap;
import java.util.Map;

public class b_2 {
    private final Map<Integer, Object> values = new HashMap<>();

    public static b_2 a() {
        return new b_2();
    }

    public b_2 a(int key, Object value) {
        values.put(key, value);
        return this;
    }

    public ValueSet b() {
        return new ValueSet(new HashMap<>(values));
    }
}
