/*
 * Handles a config response by parsing its JSON value into a camera demo config, caching it in a
 * static field and in preferences, then preloading the demo images it lists. Control passes
 * through nested PatchProxy.proxy gates; at each one, if a registered patch reports isSupported,
 * the step below it is skipped entirely. A null item, an empty value or JSON that parses to null
 * leaves the cached config, the stored string and the image cache untouched.
 */
package com.baidu.homework.activity.index.utils;

import android.app.Application;

import com.baidu.homework.activity.search.newsearchv3.model.ConfigItem;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.CameraGuidePreference;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.bumptech.glide.Glide;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.gson.GsonUtils;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

public final class CameraConfigPreloadCallback extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void onResponse(Object obj) {
        String str;
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 3956, new Class[]{Object.class}, Void.TYPE).isSupported) {
            // The cast assumes the request was typed to ConfigItem; any other response object
            // throws ClassCastException here.
            ConfigItem configItem = (ConfigItem) obj;
            if (!PatchProxy.proxy(new Object[]{configItem}, this, changeQuickRedirect, false, 3955, new Class[]{ConfigItem.class}, Void.TYPE).isSupported) {
                if (configItem != null) {
                    str = configItem.value;
                } else {
                    str = null;
                }
                // An empty string is treated the same as a missing value, so a blank config from
                // the server never replaces the one already cached.
                if (str != null && str.length() != 0) {
                    CameraConfigGuideUtil.CameraDemoConfig cameraDemoConfig = (CameraConfigGuideUtil.CameraDemoConfig) GsonUtils.fromJsonSafe(str, CameraConfigGuideUtil.CameraDemoConfig.class);
                    if (cameraDemoConfig != null) {
                        // The static field is assigned and the string saved only after parsing
                        // succeeds, so this method never stores a value that did not parse.
                        CameraConfigGuideUtil.cameraDemoConfig = cameraDemoConfig;
                        PreferenceHelper.setString(CameraGuidePreference.KEY_CAMERA_DEMO_CONFIG, str);
                        CameraConfigGuideUtil cameraConfigGuideUtil = CameraConfigGuideUtil.INSTANCE;
                        if (!PatchProxy.proxy(new Object[]{cameraConfigGuideUtil, cameraDemoConfig}, (Object) null, CameraConfigGuideUtil.changeQuickRedirect, true, 3946, new Class[]{CameraConfigGuideUtil.class, CameraConfigGuideUtil.CameraDemoConfig.class}, Void.TYPE).isSupported) {
                            CameraConfigGuideUtil cameraConfigGuideUtil2 = cameraConfigGuideUtil;
                            if (!PatchProxy.proxy(new Object[]{cameraDemoConfig}, cameraConfigGuideUtil2, CameraConfigGuideUtil.changeQuickRedirect, false, 3945, new Class[]{CameraConfigGuideUtil.CameraDemoConfig.class}, Void.TYPE).isSupported) {
                                // Collect distinct demo image URLs and preload them
                                LinkedHashSet linkedHashSet = new LinkedHashSet();
                                // Pigai URLs are added before fenvivo ones. The set drops a URL
                                // that appears in both lists and keeps first-seen order, so each
                                // image is requested once.
                                List<CameraConfigGuideUtil.GradeUrl> pigai = cameraDemoConfig.getPigai();
                                if (pigai != null) {
                                    for (CameraConfigGuideUtil.GradeUrl url : pigai) {
                                        String url2 = url.getUrl();
                                        // Null and empty URLs are skipped; for example, pigai [a,
                                        // b] and fenvivo [b, c, ""] yield the set {a, b, c} and
                                        // three preload requests.
                                        if (url2 != null && url2.length() > 0) {
                                            linkedHashSet.add(url2);
                                        }
                                    }
                                }
                                List<CameraConfigGuideUtil.GradeUrl> fenvivo = cameraDemoConfig.getFenvivo();
                                if (fenvivo != null) {
                                    for (CameraConfigGuideUtil.GradeUrl url3 : fenvivo) {
                                        String url4 = url3.getUrl();
                                        if (url4 != null && url4.length() > 0) {
                                            linkedHashSet.add(url4);
                                        }
                                    }
                                }
                                // Loading through the application context ties each request to the
                                // app's lifetime rather than to a screen, so leaving a page does
                                // not cancel the preloads.
                                Application application = BaseApplication.getApplication();
                                Iterator it2 = linkedHashSet.iterator();
                                while (it2.hasNext()) {
                                    String imageUrl = (String) it2.next();
                                    // preload() fetches and caches the image without displaying
                                    // it; each request gets its own ImageReadyListener, which is
                                    // given that URL.
                                    Glide.with(application).load(imageUrl).listener(new ImageReadyListener(imageUrl)).preload();
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
