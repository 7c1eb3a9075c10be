/*
 * Keeps one shared factory that turns an ADX ad item into a video ad card view. getInstance
 * returns the instance held by the nested Holder class, which is created the first time Holder is
 * accessed, so no explicit locking is needed. createCard checks the item, then picks a card class
 * from the module id and the orientation.
 */
package com.baidu.homework.activity.videos.video.widget.ad;

import android.content.Context;

import com.baidu.homework.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.imp.splash.nativ.ADXAdItem;

public class AdCardFactory {
    /**
     * Each PatchProxy.proxy call in this class receives this field; when the proxy reports
     * isSupported, its result is returned and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static class Holder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final AdCardFactory INSTANCE = new AdCardFactory();
    }

    private AdCardFactory() {
    }

    public static AdCardFactory getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 11115, new Class[]{}, AdCardFactory.class);
        if (proxy.isSupported) {
            return (AdCardFactory) proxy.result;
        }
        return Holder.INSTANCE;
    }

    /**
     * Only module id "10308" produces a card: VideoAdCard2 when isLandscape is true, VideoAdCard
     * otherwise. Any other non-empty id falls through the switch and returns null, so callers must
     * check the result. A null item or an empty module id throws IllegalArgumentException.
     */
    public VideoAdCardView createCard(Context context, ADXAdItem item, boolean isLandscape) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, item, isLandscape ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 11116, new Class[]{Context.class, ADXAdItem.class, Boolean.TYPE}, VideoAdCardView.class);
        if (proxy.isSupported) {
            return (VideoAdCardView) proxy.result;
        }
        if (item == null || StringUtils.isEmpty(item.getModuleId())) {
            throw new IllegalArgumentException("参数不能为空");
        }
        VideoAdCardView card = null;
        String type = item.getModuleId();
        switch (type) {
            case "10308":
                if (isLandscape) {
                    card = new VideoAdCard2(context, item);
                } else {
                    card = new VideoAdCard(context, item);
                }
        }
        return card;
    }
}
