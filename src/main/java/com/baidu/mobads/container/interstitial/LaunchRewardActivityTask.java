/*
 * Opens the ad in the SDK's reward video activity, loaded reflectively by class name. It first
 * builds a RewardVideoActivityImpl from the controller's stored data and close listener, keeps it
 * on the controller and installs it through the activity class's static setActivityImp. Only then
 * does it start the activity.
 */
package com.baidu.mobads.container.interstitial;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.baidu.mobads.container.activity.RewardVideoActivityImpl;
import com.baidu.mobads.container.util.ReflectionUtils;
import com.baidu.mobads.sdk.api.IActivityImpl;

public class LaunchRewardActivityTask implements Runnable {

    final AdContainerController owner;
    final RewardVideoActivityImpl.OnCloseListener listener;

    final Context context;

    LaunchRewardActivityTask(AdContainerController owner, RewardVideoActivityImpl.OnCloseListener listener,
            Context context) {
        this.owner = owner;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            // The class is loaded by name. The same lookup is repeated below for the intent,
            // outside this try.
            Class<?> mobClazz = ReflectionUtils.loadClass("com.baidu.mobads.sdk.api.MobRewardVideoActivity");
            owner.rewardActivityImpl = new RewardVideoActivityImpl(owner.rewardActivityData, listener);
            ReflectionUtils.invokeStaticMethod(mobClazz, "setActivityImp", new Class<?>[]{IActivityImpl.class},
                    new Object[]{owner.rewardActivityImpl});
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(context,
                ReflectionUtils.loadClass("com.baidu.mobads.sdk.api.MobRewardVideoActivity"));
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK on
        // Android.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

}
