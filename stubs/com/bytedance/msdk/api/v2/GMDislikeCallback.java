// Stand-in for the ad mediation SDK (com.bytedance.msdk, not served by any registry): the "not
// interested" choice on a loaded ad.
package com.bytedance.msdk.api.v2;

public interface GMDislikeCallback {
    void onSelected(int position, String value);

    void onCancel();

    void onRefuse();

    void onShow();
}
