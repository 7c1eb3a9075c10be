/*
 * A Button that cycles the playback speed on each tap and passes the chosen speed to a Callback.
 * Labels in speedString and values in speedValue share speedIndex, which starts at 0 and wraps
 * after the last entry. Each tap logs a stat event, advances the index, updates the text and
 * reports the new value. getPlaySpeed reads the current value, and clearResource removes the click
 * handler and the callback.
 */
package com.baidu.homework.common.video.multiple;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import com.baidu.homework.base.Callback;
import com.baidu.homework.common.stat.StatHelper;
import com.baidu.homework.helper.device.DeviceUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 倍速播放按钮
 */

public class MNPlaybackSpeedButton extends Button {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String[] speedString;
    private Float[] speedValue;
    /**
     * This is true only on API 17 or newer. The button only reports it through
     * getIsShowSpeedButton and does not hide itself.
     */
    private boolean hasSpeedPlay = true;
    private int speedIndex = 0;
    private Callback<Float> callback;

    public MNPlaybackSpeedButton(Context context) {
        this(context, null);
    }

    public MNPlaybackSpeedButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MNPlaybackSpeedButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // speedString and speedValue are parallel arrays indexed by speedIndex, so they must keep
        // the same length and order. On OPPO devices (speed limited, as in SpeedSelectAdapter) the
        // label still reads "2.0x" while the value is 1.8.
        speedString = new String[] {"1.0x", "1.5x", "2.0x", "0.8x"};
        if(DeviceUtils.isOppoDevice()) {
            speedValue = new Float[]{1.0f, 1.5f, 1.8f, 0.8f};
        } else {
            speedValue = new Float[]{1.0f, 1.5f, 2.0f, 0.8f};
        }
        hasSpeedPlay = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1);
    }

    @Override
    public void onFinishInflate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18582, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The initial text and the click handler are set here, so they exist only once this view
        // has been inflated from XML.
        super.onFinishInflate();
        setGravity(Gravity.CENTER);
        setText(speedString[speedIndex]);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18585, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                StatHelper.logEvent("LIVE_SPEED_PLAY_CLICKED");
                // Example: at index 3 ("0.8x") a tap makes 4, which is not below length 4. The
                // index wraps to 0, so the button shows "1.0x" and reports 1.0.
                speedIndex += 1;
                if (speedIndex >= speedString.length) {
                    speedIndex = 0;
                }
                setText(speedString[speedIndex]);
                if (callback != null) {
                    // The callback gets the numeric value, not the label, and is skipped when none
                    // was set through setSpeedPressed.
                    callback.callback(speedValue[speedIndex]);
                }
            }
        });
    }

    public void setSpeedPressed(Callback<Float> callback) {
        this.callback = callback;
    }

    public boolean getIsShowSpeedButton() {
        return hasSpeedPlay;
    }

    public float getPlaySpeed() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18583, new Class[0], Float.TYPE);
        if (result.isSupported) {
            return (Float) result.result;
        }
        // Returns the value for the current index, so it stays 1.0 until the first tap.
        return speedValue[speedIndex];
    }

    public void clearResource() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18584, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setOnClickListener(null);
        callback = null;
    }
}
