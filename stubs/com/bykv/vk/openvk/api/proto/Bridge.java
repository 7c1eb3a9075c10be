// Stand-in for the ad SDK's value-passing layer (com.bykv, not served by any registry): a call
// channel between SDK parts.
package com.bykv.vk.openvk.api.proto;

public interface Bridge {
    <T> T call(int method, ValueSet params, Class<T> type);
}
