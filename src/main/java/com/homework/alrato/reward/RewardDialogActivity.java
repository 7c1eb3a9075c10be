package com.homework.alrato.reward;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.activity.user.base.ViewClickDispatcherA;
import com.meituan.robust.ChangeQuickRedirect;

import kotlin.jvm.functions.Function0;

/**
 * The dialog that a rewarded video (ad.RewardAd) opens after its ads failed several times in a
 * row: the reward is given anyway. Its button runs closeCallback (the reward, with the fallback
 * report) and finishes; leaving it otherwise runs rewardCallback (the fallback report alone).
 * RewardAd sets both before it starts the dialog; "free_duration" is the ad-free time in seconds
 * that the reward gives.
 */
public class RewardDialogActivity extends Activity {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SuppressWarnings("rawtypes")
    public static Function0 closeCallback;
    @SuppressWarnings("rawtypes")
    public static Function0 rewardCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int freeDuration = getIntent().getIntExtra("free_duration", 0);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(48, 48, 48, 48);
        TextView message = new TextView(this);
        message.setTextColor(Color.BLACK);
        message.setTextSize(16f);
        message.setGravity(Gravity.CENTER);
        // freeDuration is in seconds, shown as RewardAd's top tip shows it.
        String reward = freeDuration >= 24 * 60 * 60 ? "当日免广告"
                : freeDuration >= 60 * 60 ? freeDuration / (60 * 60) + "小时免广告"
                : freeDuration > 0 ? freeDuration / 60 + "分钟免广告" : "奖励";
        message.setText("视频暂时无法播放，已为你发放" + reward);
        root.addView(message);
        Button button = new Button(this);
        button.setText("我知道了");
        button.setOnClickListener(new ViewClickDispatcherA(this, 3));
        root.addView(button);
        setContentView(root);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The button clears both callbacks; leaving the dialog any other way reports the fallback.
        Function0 callback = rewardCallback;
        if (isFinishing() && callback != null) {
            rewardCallback = null;
            closeCallback = null;
            callback.invoke();
        }
    }
}
