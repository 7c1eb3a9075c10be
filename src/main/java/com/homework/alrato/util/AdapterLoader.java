/*
 * Builds an ad adapter by reflection. createAdapter turns a platform code and channel into a
 * class-name prefix, and the ad format into a suffix plus a constructor parameter type.
 * loadAdapterClass then loads that class under "com.alrato." and calls its two-argument
 * constructor with the activity reference and the caller's object. Any failure along the way
 * yields null rather than an exception.
 */
package com.homework.alrato.util;

import android.app.Activity;

import com.homework.alrato.AdFormat;
import com.homework.alrato.banner.BannerAdapter;
import com.homework.alrato.base.AdAdapter;
import com.homework.alrato.exposure.ExposureView;
import com.homework.alrato.ready.AdReadiness;
import com.homework.alrato.result.AdItem2;
import com.homework.alrato.slot.AdSlot2;

import java.lang.ref.SoftReference;

/**
 * 广告适配器加载器
 */
public class AdapterLoader {
    public static AdAdapter createAdapter(int platform, String channel, AdFormat adFormat, SoftReference<Activity> activitySoftReference, Object refBean) {
        try {
            // The prefix stays empty when platform is neither 1 nor 2, or when a platform-1
            // channel matches no case. A null channel makes the string switch throw, and the outer
            // catch turns that into a null result.
            String platformName = "";
            if (platform == 1) {//第三方渠道sdk接入
                switch (channel) {
                    case "csj":
                        platformName = "csj.Csj";
                        break;
                    case "ylh":
                        platformName = "ylh.Ylh";
                        break;
                    case "baidu":
                        platformName = "baidu.BD";
                        break;
                    case "ks":
                        platformName = "ks.Ks";
                        break;
                }
            } else if (platform == 2) {//API接入
                platformName = "api.Api";
            }
            //找适配器（类）
            String adapterName = "";
            Class<?> unionAdClass = null;
            // For example, platform 1, channel "csj" and SPLASH build
            // "com.alrato.csj.CsjSplashAdapter". An unmatched channel or platform leaves the
            // prefix empty, which gives "com.alrato.SplashAdapter".
            switch (adFormat) {//拼接类名后缀
                case SPLASH:
                    adapterName = "Splash";
                    unionAdClass = ExposureView.class;
                    break;
                case BANNER:
                    adapterName = "Banner";
                    unionAdClass = BannerAdapter.class;
                    break;

                case INTERSTITIAL:
                    adapterName = "Interstitial";
                    unionAdClass = AdReadiness.class;
                    break;

                case REWARD:
                    adapterName = "RewardVideo";
                    unionAdClass = AdItem2.class;
                    break;
                case FLOW:
                    adapterName = "FlowExpress";
                    unionAdClass = AdSlot2.class;
                    break;
            }

            // refBean is passed as the single varargs element, so even a null refBean gives an
            // array of length one and the constructor is still tried.
            return loadAdapterClass(platformName + adapterName + "Adapter", activitySoftReference, unionAdClass, refBean);
        } catch (Throwable t) {
            t.printStackTrace();
            return null;
        }
    }

    /**
     * 动态加载适配器类
     */
    private static AdAdapter loadAdapterClass(String className, SoftReference<Activity> mActivity, Class<?> firstParam, Object... refBeans) {
        AdAdapter adapterClass = null;
        try {
            Class<?> cls = Class.forName("com.alrato." + className);
            if (refBeans.length > 0) {
                // getConstructor only finds public constructors with exactly matching parameter
                // types. A missing class or constructor, or a constructor that throws, is caught
                // below and leaves null.
                adapterClass = (AdAdapter) cls.getConstructor(SoftReference.class, firstParam).newInstance(mActivity, refBeans[0]);
                AlraToLog.logDebug("反射获取SDK渠道adapter类，已完成： " + adapterClass);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return adapterClass;
    }
}
