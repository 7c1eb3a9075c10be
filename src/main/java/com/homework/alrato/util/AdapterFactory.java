/*
 * Turns an ad slot's render type, ad network id and ad format into an adapter class name, then
 * creates that class by reflection. createAdapter builds the name and picks the callback class
 * that the adapter's constructor must accept. instantiateAdapter loads the class and passes either
 * an empty or the ad's own SoftReference. Both methods first ask PatchProxy whether an installed
 * patch handles the call, and only run their own body when it does not. Any failure is printed and
 * ends in a null adapter.
 */
package com.homework.alrato.util;

import ad.alrato.AdAdapter;
import ad.alrato.BaseAd;
import ad.flow2.FlowAdController;
import app.extension.ExtendedBaseCallback;
import ad.AdDisplay;
import com.homework.alrato.model.AdPos;
import com.homework.alrato.model.CodePos;
import com.homework.alrato.splash.SplashAdEvents;
import com.homework.alrato.AdFormat;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.ref.SoftReference;
import java.lang.reflect.Constructor;

public final class AdapterFactory {
    /**
     * Patch hook shared by both static methods; while it is null, PatchProxy reports the call as
     * unsupported and the normal body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public AdapterFactory() {
    }

    /**
     * Builds the adapter class name from the render type, the adn id and the ad type, then instantiates it.
     */
    @Nullable
    public static AdAdapter createAdapter(boolean isCacheRequest, AdPos adPos, CodePos codePos, AdFormat type, @Nullable BaseAd baseAd) {
        // The boolean is boxed as a Byte for the patch lookup, and the receiver is null because
        // the method is static.
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{new Byte(isCacheRequest ? (byte) 1 : (byte) 0), adPos, codePos, type, baseAd},
                null, changeQuickRedirect, true, 30373,
                new Class[]{boolean.class, AdPos.class, CodePos.class, AdFormat.class, BaseAd.class}, AdAdapter.class);
        if (result.isSupported) {
            return (AdAdapter) result.result;
        }
        // Stays empty for any render type other than 1, 2 or 3, so the name is then only the ad
        // type plus "Adapter".
        String adClassName = "";
        // Stays null for any AdFormat outside the four cases below.
        Class callbackParam = null;
        try {
            int renderType = codePos.renderType;
            // Render type 1 uses the full adapter table; types 2 and 3 share one table whose names
            // end in "Half".
            if (renderType != 1) {
                if (renderType != 2) {
                    if (renderType == 3) {
                        String adnId = codePos.adnId;
                        // A switch on a null String throws, so a null adnId ends in the catch
                        // below and the method returns null.
                        switch (adnId) {
                            case "hc":
                                adClassName = "hc.HcHalf";
                                break;
                            case "ks":
                                adClassName = "ks.KsHalf";
                                break;
                            case "csj":
                                adClassName = "csj.CsjHalf";
                                break;
                            case "ylh":
                                adClassName = "ylh.YlhHalf";
                                break;
                            case "baidu":
                                adClassName = "baidu.BDHalf";
                                break;
                            case "youku":
                                adClassName = "youku.YkHalf";
                                break;
                            default:
                                // An unknown network falls back to "api.Api" here, while render
                                // type 1 falls back to an empty prefix.
                                adClassName = "api.Api";
                                break;
                        }
                    }
                } else {
                    // Same table as for render type 3.
                    String adnId = codePos.adnId;
                    switch (adnId) {
                        case "hc":
                            adClassName = "hc.HcHalf";
                            break;
                        case "ks":
                            adClassName = "ks.KsHalf";
                            break;
                        case "csj":
                            adClassName = "csj.CsjHalf";
                            break;
                        case "ylh":
                            adClassName = "ylh.YlhHalf";
                            break;
                        case "baidu":
                            adClassName = "baidu.BDHalf";
                            break;
                        case "youku":
                            adClassName = "youku.YkHalf";
                            break;
                        default:
                            adClassName = "api.Api";
                            break;
                    }
                }
            } else {
                String adnId = codePos.adnId;
                switch (adnId) {
                    // "meishu" and "bayes" appear only in this table.
                    case "meishu":
                        adClassName = "ms.MS";
                        break;
                    case "hc":
                        adClassName = "hc.Hc";
                        break;
                    case "ks":
                        adClassName = "ks.Ks";
                        break;
                    case "csj":
                        adClassName = "csj.Csj";
                        break;
                    case "ylh":
                        adClassName = "ylh.Ylh";
                        break;
                    case "baidu":
                        adClassName = "baidu.BD";
                        break;
                    case "bayes":
                        adClassName = "bayes.Bayes";
                        break;
                    case "youku":
                        adClassName = "youku.Yk";
                        break;
                    default:
                        adClassName = "";
                        break;
                }
            }
            String adType = "";
            // The format picks the name suffix and also the callback class, which becomes the
            // second constructor parameter type when the adapter is looked up.
            switch (type) {
                case INTERSTITIAL:
                    adType = "Interstitial";
                    callbackParam = ExtendedBaseCallback.class;
                    break;
                case REWARD:
                    adType = "RewardVideo";
                    callbackParam = AdDisplay.class;
                    break;
                case FLOW:
                    adType = "FlowExpress";
                    callbackParam = FlowAdController.class;
                    break;
                case SPLASH:
                    adType = "Splash";
                    callbackParam = SplashAdEvents.class;
                    break;
                default: {
                }
            }
            // Example: renderType 1, adnId "csj" and SPLASH give "csj.CsjSplashAdapter", which is
            // later loaded as "com.alrato.csj.CsjSplashAdapter".
            String adapterClassName = adClassName + adType + "Adapter";
            // Example: renderType 2, adnId "ks" and REWARD give "ks.KsHalfRewardVideoAdapter",
            // looked up with AdDisplay as the callback type.
            return instantiateAdapter(adapterClassName, callbackParam, isCacheRequest, baseAd, adPos, codePos);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Loads the adapter class below "com.alrato." and calls its (SoftReference, callback, AdPos, CodePos) constructor.
     */
    @Nullable
    public static AdAdapter instantiateAdapter(String className, Class callbackType, boolean isCacheRequest, @Nullable BaseAd baseAd, AdPos adPos, CodePos codePos) {
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{className, callbackType, new Byte(isCacheRequest ? (byte) 1 : (byte) 0), baseAd, adPos, codePos},
                null, changeQuickRedirect, true, 30374,
                new Class[]{String.class, Class.class, boolean.class, BaseAd.class, AdPos.class, CodePos.class},
                AdAdapter.class);
        if (result.isSupported) {
            return (AdAdapter) result.result;
        }
        AdAdapter newInstance = null;
        // A null adPos or codePos skips all work and returns the initial null.
        if (!(adPos == null || codePos == null)) {
            try {
                // A class missing under this package throws ClassNotFoundException, which is
                // caught below and gives null.
                Class<?> adapterClass = Class.forName("com.alrato." + className);
                // This check runs after the class lookup, so a missing class is still printed even
                // when baseAd is null.
                if (baseAd == null) {
                    return null;
                }
                // The adapter needs a public constructor with exactly these parameter types;
                // baseAd is passed as the callback argument, so it must be an instance of
                // callbackType or newInstance throws.
                Constructor<?> constructor = adapterClass.getConstructor(SoftReference.class, callbackType, AdPos.class, CodePos.class);
                if (isCacheRequest) {
                    // A cache request gets an empty SoftReference instead of the ad's own, and is
                    // flagged so the adapter can tell the two kinds apart.
                    newInstance = (AdAdapter) constructor.newInstance(new SoftReference<>(null), baseAd, adPos, codePos);
                    newInstance.isCacheRequestType = true;
                    return newInstance;
                }
                // A normal request shares the SoftReference held by baseAd.
                newInstance = (AdAdapter) constructor.newInstance(baseAd.softReference, baseAd, adPos, codePos);
                newInstance.isCacheRequestType = false;
                return newInstance;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        // Reached only when adPos or codePos is null or an exception was caught, so the result is
        // null here.
        return newInstance;
    }
}
