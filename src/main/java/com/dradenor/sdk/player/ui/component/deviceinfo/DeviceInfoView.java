/*
 * Status strip showing network type, system time and battery level. It is visible only when the
 * device is not in portrait orientation. None of the controller callbacks do anything here, so the
 * owner must drive it. It calls registerBatteryReceiver and unRegisterBatteryReceiver around its
 * lifetime and calls updateNetType and updateSysTime whenever the labels should refresh.
 * Orientation is read once at construction and again on each configuration change to show or hide
 * the whole view.
 */
package com.dradenor.sdk.player.ui.component.deviceinfo;

import com.dradenor.sdk.player.ui.R;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.homework.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.sdk.player.base.videoview.VideoViewState;
import com.dradenor.sdk.player.controller.ControlWrapper;
import com.dradenor.sdk.player.controller.IControlComponent;
import com.dradenor.sdk.player.ui.util.NetUtils;
import com.dradenor.sdk.player.util.PlayerUtils;
import com.dradenor.sdk.player.util.ViewUtil;

public class DeviceInfoView extends FrameLayout implements IControlComponent {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView mSysTime;
    private TextView mNetType;
    private BatteryReceiver mBatteryReceiver;

    /**
     * Tracks whether mBatteryReceiver is registered with the context, so register and unregister
     * are each safe to call repeatedly.
     */
    private boolean mIsRegister;

    public DeviceInfoView(@NonNull Context context) {
        this(context, null);
    }

    public DeviceInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DeviceInfoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    //控制视图隐藏显示
    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {

    }

    //播放状态改变
    @Override
    public void onPlayStateChanged(VideoViewState playState) {

    }

    @Override
    public void onPlayerStateChanged(VideoViewState playerState) {

    }

    //播放进度改变
    @Override
    public void setProgress(int duration, int position) {

    }

    //锁定状态改变
    @Override
    public void onLockStateChanged(boolean isLocked) {

    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53318, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Full width and content height, with margin-capable params so a parent can offset the
        // strip.
        setLayoutParams(new ViewGroup.MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        //LayoutInflater.inflate(x, root, b)   b = true : x + root ;    b = false : x
        LayoutInflater.from(getContext()).inflate(R.layout.mpl_view_deviceinfo, this, true);

        mNetType = findViewById(R.id.tv_net_type);
        mSysTime = findViewById(R.id.tv_sys_time);

        ImageView batteryLevel = findViewById(R.id.iv_battery_level);
        // The receiver is given the battery ImageView, but it receives broadcasts only after
        // registerBatteryReceiver is called.
        mBatteryReceiver = new BatteryReceiver(batteryLevel);

        // Applies the current orientation immediately so the strip starts hidden in portrait
        // without waiting for a configuration change.
        updateVisibleState(getResources().getConfiguration().orientation);
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {

    }

    @Override
    public View getView() {
        return null;
    }

    public void registerBatteryReceiver() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53320, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (!mIsRegister) {
            // Listens for ACTION_BATTERY_CHANGED on the view's context; a second call while
            // registered does nothing.
            getContext().registerReceiver(mBatteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            mIsRegister = true;
        }
    }

    public void unRegisterBatteryReceiver() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53319, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (mIsRegister) {
            try {
                // Any exception from unregistering is swallowed, and the flag is still cleared so
                // a later register call can run again.
                getContext().unregisterReceiver(mBatteryReceiver);
            } catch (Exception e) {
                // 注销失败时忽略
            }
            mIsRegister = false;
        }
    }

    public void updateNetType() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53322, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (mNetType != null) {
            String netState = NetUtils.getNetworkState();
            // An empty network state hides the label entirely instead of showing blank text; a
            // non-empty one shows the label and updates its text.
            if (StringUtils.isEmpty(netState)) {
                mNetType.setVisibility(GONE);
            } else {
                mNetType.setVisibility(VISIBLE);
                mNetType.setText(netState);
            }
        }
    }

    public void updateSysTime() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53321, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Sets the label to the time PlayerUtils formats once per call; nothing in this class
        // repeats the call, so the text changes only when the owner calls again.
        mSysTime.setText(PlayerUtils.getCurrentSystemTime());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (PatchProxy.proxy(new Object[]{newConfig}, this, changeQuickRedirect, false, 53323, new Class[]{Configuration.class}, Void.TYPE).isSupported) {
            return;
        }

        // The super call runs first, then visibility follows the new orientation.
        super.onConfigurationChanged(newConfig);
        updateVisibleState(newConfig.orientation);
    }

    private void updateVisibleState(int orientation) {
        if (PatchProxy.proxy(new Object[]{new Integer(orientation)}, this, changeQuickRedirect, false, 53324, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Only portrait hides the strip; landscape and any other orientation value show it.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            ViewUtil.hideView(this);
        } else {
            ViewUtil.showView(this);
        }
    }

}
