package com.baidu.homework.activity.midario;

import android.widget.LinearLayout;

import com.baidu.homework.R;
import com.baidu.homework.feature.home.data.feed.FeedListHelper;
import com.baidu.homework.feature.home.data.feed.HomeFeedRepository;
import com.baidu.homework.feature.home.pages.feed.list.holder.HPHotTopicHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Shared Function0; the body that runs is selected by variant.
public final class MidaRioLazyResolver implements Function0 {
    public final Object target;
    /**
     * variant picks the body in invoke(). 0, 1 and 2 each have their own branch; 3 and every other
     * value, negatives included, fall to the hot-topic holder lookup.
     */
    public final int variant;

    public MidaRioLazyResolver(Object obj, int i) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        Object obj = this.target;
        if (i == 0) {
            Object[] objArr = new Object[]{obj};
            ChangeQuickRedirect changeQuickRedirect = MidaRioActivity.changeQuickRedirect;
            Class[] clsArr = new Class[]{MidaRioActivity.class};
            // When PatchProxy reports isSupported, its result is returned instead of running the
            // body below. The same guard comes before each branch in this class.
            PatchProxyResult proxy = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 9930, clsArr, LinearLayout.class);
            if (proxy.isSupported) {
                return (LinearLayout) proxy.result;
            }
            return (LinearLayout) ((MidaRioActivity) obj).findViewById(R.id.id_layout_answer_bar);
        } else if (i == 1) {
            MidaRioAdController midaRioAdController = (MidaRioAdController) obj;
            PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{midaRioAdController}, null, MidaRioLoadCallback.changeQuickRedirect, true, 10050, new Class[]{MidaRioAdController.class}, Unit.class);
            if (proxy2.isSupported) {
                return (Unit) proxy2.result;
            }
            // The request is marked finished and the content shown before the controller is made
            // visible.
            midaRioAdController.requested = false;
            midaRioAdController.contentShown = true;
            MidaRioAdController.setVisibleStatic(midaRioAdController, true);
            return Unit.INSTANCE;
        } else if (i != 2) {
            PatchProxyResult proxy3 = PatchProxy.proxy(new Object[]{(HPHotTopicHolder) obj}, null, HPHotTopicHolder.changeQuickRedirect, true, 23567, new Class[]{HPHotTopicHolder.class}, LinearLayout.class);
            if (proxy3.isSupported) {
                return (LinearLayout) proxy3.result;
            }
            return (LinearLayout) ((HPHotTopicHolder) obj).itemView.findViewById(R.id.id_home_hot_topic_title_container);
        } else {
            HomeFeedRepository homeFeedRepository = (HomeFeedRepository) obj;
            PatchProxyResult proxy4 = PatchProxy.proxy(new Object[]{homeFeedRepository}, null, HomeFeedRepository.changeQuickRedirect, true, 22728, new Class[]{HomeFeedRepository.class}, FeedListHelper.class);
            // A new FeedListHelper is built on every invoke from the repository's current context,
            // lifecycle and tabBean. Nothing here caches it.
            return proxy4.isSupported ? (FeedListHelper) proxy4.result : new FeedListHelper(homeFeedRepository.context, homeFeedRepository.lifecycle, homeFeedRepository.tabBean);
        }
    }
}
