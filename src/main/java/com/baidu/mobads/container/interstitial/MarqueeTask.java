/*
 * Turns the controller's marquee text into an endlessly scrolling single-line marquee when its
 * first line is ellipsized. It does nothing if the text view is not yet laid out, so it must run
 * after layout.
 */
package com.baidu.mobads.container.interstitial;

import android.text.TextUtils;
import android.view.ViewGroup;

public class MarqueeTask implements Runnable {

    final AdContainerController owner;

    MarqueeTask(AdContainerController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            // Switch to a scrolling marquee when the text does not fit on one line.
            if (owner.marqueeText != null && owner.marqueeText.getLayout() != null
                    && owner.marqueeText.getLayout().getEllipsisCount(0) > 0) {
                ViewGroup.LayoutParams params = owner.marqueeText.getLayoutParams();
                // Without layout params nothing changes, so the text stays ellipsized.
                if (params != null) {
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    owner.marqueeText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                    owner.marqueeText.setSingleLine();
                    owner.marqueeText.setMarqueeRepeatLimit(-1);
                    // A TextView marquee only scrolls while the view is selected.
                    owner.marqueeText.setSelected(true);
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
