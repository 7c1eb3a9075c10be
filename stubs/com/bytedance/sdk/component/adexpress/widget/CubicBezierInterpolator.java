// Replacement for part of the ad SDK (com.bytedance.sdk, not served by any registry): a cubic
// Bezier easing curve from (0,0) to (1,1), handed on to the platform's PathInterpolator.
package com.bytedance.sdk.component.adexpress.widget;

import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

public class CubicBezierInterpolator implements Interpolator {
    private final PathInterpolator curve;

    public CubicBezierInterpolator(float x1, float y1, float x2, float y2) {
        curve = new PathInterpolator(x1, y1, x2, y2);
    }

    @Override
    public float getInterpolation(float input) {
        return curve.getInterpolation(input);
    }
}
