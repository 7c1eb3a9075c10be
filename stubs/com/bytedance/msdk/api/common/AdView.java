// Stand-in for the ad mediation SDK (com.bytedance.msdk, not served by any registry): the view a
// loaded ad is drawn in.
package com.bytedance.msdk.api.common;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }
}
