/*
 * Subtype of NativeAdListener that adds no methods of its own.
 */
package com.bytedance.msdk.api.common.nativead;

public interface NativeAdInteraction extends NativeAdListener {
}
