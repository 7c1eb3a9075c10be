/*
 * Looks up or builds one view or size for a held object, picked by kind. The results are a
 * TextView in MidaRioActivity, the title view of a VIP mask, an image view in a feed holder, a
 * splash ad view, a view in a preview activity, or an item width in pixels. Kind 0 throws, and any
 * kind above 5 takes the width branch. Wrapped app methods consult PatchProxy first and return its
 * result when it reports support. Otherwise they find the view by resource id on each call,
 * without caching.
 */
package androidx.room;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.baidu.homework.activity.midario.MidaRioActivity;
import com.baidu.homework.activity.midario.widget.BookDetailVipMaskView;
import com.baidu.homework.common.utils.DeviceUtils;
import com.baidu.homework.feature.home.pages.feed.list.holder.FollowerRecContentHolder;
import com.baidu.homework.feature.home.pages.knowledge.holder.KnowledgeLogicTrainHolder;
import com.alrato.baidu.half.splash.BDSplashAd;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.zhihu.matisse.community.preview.CommunitySinglePreviewActivity;
import com.zhihu.matisse.community.preview.CommunitySinglePreviewActivity.SinglePreviewStarter;

import kotlin.jvm.functions.Function0;

public final class ViewFinderFunction implements Function0 {

    public final int kind;

    public final Object requestUrl;

    public ViewFinderFunction(Object requestUrl, int requestRetryListener) {
        this.kind = requestRetryListener;
        this.requestUrl = requestUrl;
    }

    @Override
    public final Object invoke() {
        int i2 = this.kind;
        // Despite the field name, this holds the activity, view, holder or ad that the chosen
        // branch casts to.
        Object requestUrl = this.requestUrl;
        if (i2 == 0) {
            // Kind 0 was a lambda of the Room library, merged into this class when the app was shrunk; the
            // served Room library keeps its own, so nothing builds kind 0 here.
            throw new UnsupportedOperationException("kind 0 belongs to the Room library");
        }
        if (i2 == 1) {
            MidaRioActivity this_initView = (MidaRioActivity) requestUrl;
            PatchProxyResult asNotMarkedDealed = PatchProxy.proxy(new Object[]{this_initView}, null, MidaRioActivity.changeQuickRedirect, true, 9909, new Class[]{MidaRioActivity.class}, TextView.class);
            // findViewById returns null when the id is absent from the activity's layout, and the
            // cast passes that null through.
            return asNotMarkedDealed.isSupported ? (TextView) asNotMarkedDealed.result : (TextView) this_initView.findViewById(2131302194);
        }
        if (i2 == 2) {
            return BookDetailVipMaskView.createTitleView((BookDetailVipMaskView) requestUrl);
        }
        if (i2 == 3) {
            FollowerRecContentHolder holder = (FollowerRecContentHolder) requestUrl;
            PatchProxyResult instance = PatchProxy.proxy(new Object[]{holder}, null, FollowerRecContentHolder.changeQuickRedirect, true, 23479, new Class[]{FollowerRecContentHolder.class}, ImageView.class);
            return instance.isSupported ? (ImageView) instance.result : (ImageView) holder.itemView.findViewById(2131298080);
        }
        if (i2 == 4) {
            return BDSplashAd.createAdView((BDSplashAd) requestUrl);
        }
        if (i2 == 5) {
            AppCompatActivity activity = (CommunitySinglePreviewActivity) requestUrl;
            SinglePreviewStarter starter = CommunitySinglePreviewActivity.SinglePreviewStarter;
            return activity.findViewById(2131298473);
        }
        // Example: widthPixels 1080, outerPadding 30 and itemSpacing 16 give (1080 - 60 - 32) / 3
        // = 329, with integer division dropping the remainder of 1.
        KnowledgeLogicTrainHolder holder = (KnowledgeLogicTrainHolder) requestUrl;
        PatchProxyResult itemWidth = PatchProxy.proxy(new Object[]{holder}, null, KnowledgeLogicTrainHolder.changeQuickRedirect, true, 23959, new Class[]{KnowledgeLogicTrainHolder.class}, Integer.TYPE);
        // three items share the screen width left after the outer padding and item spacing
        return itemWidth.isSupported ? ((Integer) itemWidth.result).intValue() : (DeviceUtils.getDisplayMetrics(holder.context).widthPixels - holder.outerPadding * 2 - holder.itemSpacing * 2) / 3;
    }
}
