// Stand-in for the ad mediation SDK (com.bytedance.msdk, not served by any registry): the common type
// of an adapter's listeners.
package com.bytedance.msdk.adapter.listener;

public interface AdapterListener {
}
