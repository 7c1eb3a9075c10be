/*
 * One Function0 whose invoke picks one of seven lazy lookups by the case index given at
 * construction, casting the stored target to the type that case expects. Whoever builds the
 * instance sets the pairing of index and target type, and a mismatched pair fails with
 * ClassCastException only when invoke runs. Several cases first ask PatchProxy and return its
 * result if it handles the call.
 */
package com.baidu.homework.activity.midario.utils;

import android.view.ViewStub;

import com.baidu.homework.activity.search.newsearchv3.ai.AISearchBottomInputView;
import com.baidu.homework.common.utils.BitmapUtils2;
import com.baidu.homework.feature.home.pages.feed.list.holder.FollowerRecContentHolder;
import com.alrato.baidu.half.flow.BaiduFlowExpressTemplateV5;
import com.alrato.ks.half.open.ShakeGate;
import com.google.android.material.tabs.TabLayout;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.zhihu.matisse.community.preview.CommunityMultiPreviewActivity;
import com.syronix.lib_correct.activity.CorrectMultiGroupResultActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

public final class CloseClickListener2 implements Function0 {
    /**
     * Cases 0 to 5 are explicit; any other value, negative ones included, reaches the default
     * branch.
     */
    public final int caseIndex;
    public final Object target;

    public CloseClickListener2(Object obj, int i) {
        this.caseIndex = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0: {
                BookDecorOverlay overlay = (BookDecorOverlay) this.target;
                PatchProxyResult result = PatchProxy.proxy(new Object[]{overlay}, null, BookDecorOverlay.changeQuickRedirect, true, 10459, new Class[]{BookDecorOverlay.class}, List.class);
                if (result.isSupported) {
                    return (List) result.result;
                }
                // One bitmap per icon resource, sized by the badge padding
                ArrayList arrayList = new ArrayList();
                for (Integer iconResId : overlay.iconResIds) {
                    int resId = iconResId.intValue();
                    arrayList.add(BitmapUtils2.decodeResource(overlay.ctx, resId, overlay.getBadgePadding(), overlay.getBadgePadding()));
                }
                return arrayList;
            }
            case 1: {
                FollowerRecContentHolder holder = (FollowerRecContentHolder) this.target;
                PatchProxyResult result = PatchProxy.proxy(new Object[]{holder}, null, FollowerRecContentHolder.changeQuickRedirect, true, 23486, new Class[]{FollowerRecContentHolder.class}, ViewStub.class);
                // The stub is looked up under the item view each time invoke is called, giving
                // null if that id is absent.
                return result.isSupported ? (ViewStub) result.result : (ViewStub) holder.itemView.findViewById(2131297822);
            }
            case 2:
                return BaiduFlowExpressTemplateV5.privacyClickAction((BaiduFlowExpressTemplateV5) this.target);
            case 3:
                return ShakeGate.describeError((Throwable) this.target);
            case 4: {
                CommunityMultiPreviewActivity activity = (CommunityMultiPreviewActivity) this.target;
                CommunityMultiPreviewActivity.Starter starter = CommunityMultiPreviewActivity.starter;
                // Found in the activity's own view hierarchy, so this is valid only after its
                // content view is set.
                return activity.findViewById(2131298494);
            }
            case 5: {
                CorrectMultiGroupResultActivity activity = (CorrectMultiGroupResultActivity) this.target;
                PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, null, CorrectMultiGroupResultActivity.changeQuickRedirect, true, 39699, new Class[]{CorrectMultiGroupResultActivity.class}, TabLayout.class);
                // Same pattern as case 1, but the TabLayout is found on the activity rather than
                // on an item view.
                return result.isSupported ? (TabLayout) result.result : (TabLayout) activity.findViewById(2131297389);
            }
            default:
                return AISearchBottomInputView.getRecyclerView((AISearchBottomInputView) this.target);
        }
    }
}
