/*
 * Builds its one child in code: a white text view with a fixed label, sized to its content and
 * centered vertically in a horizontal row.
 */
package com.bytedance.sdk.openadsdk.component.reward.view.lp;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.core.model.AdMaterial;

/**
 * The app row under the reward landing page: a download button whose click goes to the listener
 * that RewardLpBottomView hands on.
 */
public class RewardLandingPageAppInfoView extends LinearLayout {
    private final TextView downloadButton;

    public RewardLandingPageAppInfoView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        downloadButton = new TextView(context);
        downloadButton.setTextColor(Color.WHITE);
        downloadButton.setText("\u4e0b\u8f7d");
        addView(downloadButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Only the tag is applied, so getTag on this row then returns adContainerTag.
     */
    public void bindData(AdMaterial material, String adContainerTag) {
        setTag(adContainerTag);
    }

    /**
     * Replaces any listener set earlier on the button.
     */
    public void setDownLoadClickListener(OnClickListener clickListener) {
        downloadButton.setOnClickListener(clickListener);
    }
}
