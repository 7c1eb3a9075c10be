/*
 * Extends NativeAdListener with view-event reporting and a setter for click coordinates.
 */
package com.bytedance.msdk.api.common.nativead;

import android.view.View;

public interface NativeVideoInteraction extends NativeAdListener {
    /**
     * 用户与广告的交互行为
     */
    void onViewEvent(View targetView, String eventType, int clickPos);

    /**
     * 点击广告时的坐标位置：x,y
     */
    void setClickPosition(float x, float y);
}
