// Stand-in for the ad mediation SDK (com.bytedance.msdk, not served by any registry): told of actions
// on a loaded ad.
package com.bytedance.msdk.api.common;

public interface AdActionCallback {
}
