/*
 * Gives the process one shared instance for filling placeholders in third-party click URLs. The
 * base methods do nothing, so the effect depends on the object InstanceFactory.create returns, or
 * on this no-op class when it returns null.
 */
package com.syronix.imp.splash.util;

import android.view.View;

import factory.InstanceFactory;

import com.baidu.homework.common.net.model.v1.AdxAdExchange;
import com.baidu.homework.common.utils.INoProguard;

import java.util.List;

public class AdxExtraUtils implements INoProguard {
    private static volatile AdxExtraUtils impl = null;

    public AdxExtraUtils() {
    }

    public static AdxExtraUtils getInstance() {
        // The null check, the lock and the volatile field together make concurrent first callers
        // end up with one fully built instance.
        if (impl == null) {
            synchronized (AdxExtraUtils.class) {
                if (impl == null) {
                    impl = InstanceFactory.create(AdxExtraUtils.class);
                    // 没有可用实现时使用默认实现
                    if (impl == null) {
                        // The fallback keeps getInstance from returning null, though its methods
                        // leave the targets unchanged.
                        impl = new AdxExtraUtils();
                    }
                }
            }
        }
        return impl;
    }

    public void replaceCommon(int type, String key, List<String> targets, List<AdxAdExchange.ListItem.Thirdclickurl_extraItem> extraItems) {
    }

    public void replaceClickByView(View view, List<String> targets, List<AdxAdExchange.ListItem.Thirdclickurl_extraItem> extraItems) {
    }

}
