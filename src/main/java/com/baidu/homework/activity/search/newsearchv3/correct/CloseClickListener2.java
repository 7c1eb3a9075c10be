/*
 * Lets one zero-argument Kotlin function stand in for several owners. The constructor stores a
 * target object and a type code, and invoke switches on the code, casts target to the class that
 * branch expects, and returns that owner's value: a looked-up view, a lazily built value, a new
 * delegate, or Unit after a side effect. A code that does not match the target's class fails with
 * ClassCastException at the cast. Several branches first ask PatchProxy whether a patch handles
 * the call and return the patch's result when it does, falling back to the built-in lookup
 * otherwise.
 */
package com.baidu.homework.activity.search.newsearchv3.correct;

import android.app.Activity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.baidu.homework.activity.search.newsearchv3.ai.AISearchBottomInputView;
import com.baidu.homework.feature.home.pages.feed.list.holder.FollowerRecContentHolder;
import com.alrato.baidu.half.flow.BaiduFlowExpressTemplateV5;
import com.alrato.ks.half.open.ShakeGate;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.zhihu.matisse.community.preview.CommunityMultiPreviewActivity;
import com.syronix.lib_correct.activity.CorrectMultiGroupResultActivity;

import controller.SearchController;
import host.ComponentHost;

import kotlin.jvm.functions.Function0;

public final class CloseClickListener2 implements Function0 {
    /**
     * Selects the branch in invoke; any code not listed as a case takes the default branch, which
     * treats target as an AISearchBottomInputView.
     */
    public final int type;
    public final Object target;

    public CloseClickListener2(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0: {
                NewV2CorrectSearchActivity activity = (NewV2CorrectSearchActivity) target;
                // The call is described as static (no receiver, static flag true) with the
                // activity as its only argument; when a patch reports isSupported, its Unit is
                // returned and the search controller is never run.
                PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, null,
                        NewV2CorrectSearchActivity.changeQuickRedirect, true, 7609,
                        new Class[]{NewV2CorrectSearchActivity.class}, kotlin.Unit.class);
                if (result.isSupported) {
                    return (kotlin.Unit) result.result;
                }
                // A null controller makes this branch a no-op that still returns Unit.
                SearchController searchController = activity.searchController;
                if (searchController != null) {
                    searchController.execute();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                RecyclerView.ViewHolder holder = (FollowerRecContentHolder) target;
                PatchProxyResult result = PatchProxy.proxy(new Object[]{holder}, null,
                        FollowerRecContentHolder.changeQuickRedirect, true, 23487,
                        new Class[]{FollowerRecContentHolder.class}, TextView.class);
                // Unpatched, the TextView is looked up by id under the holder's item view, so the
                // result is whatever findViewById returns for that id, including null when it is
                // absent.
                return result.isSupported ? (TextView) result.result
                        : (TextView) holder.itemView.findViewById(2131301596);
            }
            case 2:
                // Delegates wholly to the template's static initLazyValue, with no patch check in
                // this branch.
                return BaiduFlowExpressTemplateV5.initLazyValue((BaiduFlowExpressTemplateV5) target);
            case 3:
                // Stands inline in ShakeGate (its lazy log-message lambdas that name the failure).
                throw new UnsupportedOperationException("ShakeGate builds its own log messages");
            case 4: {
                AppCompatActivity activity = (CommunityMultiPreviewActivity) target;
                // No patch check here; the value is returned as the plain View that findViewById
                // yields.
                return activity.findViewById(2131301996);
            }
            case 5: {
                Activity activity = (CorrectMultiGroupResultActivity) target;
                PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, null,
                        CorrectMultiGroupResultActivity.changeQuickRedirect, true, 39700,
                        new Class[]{CorrectMultiGroupResultActivity.class}, ViewPager.class);
                // Same pattern as the holder branch: a patched result wins, otherwise the
                // ViewPager is found by id in the activity's layout.
                return result.isSupported ? (ViewPager) result.result
                        : (ViewPager) activity.findViewById(2131297391);
            }
            case 6: {
                ComponentHost host = (ComponentHost) target;
                PatchProxyResult result = PatchProxy.proxy(new Object[]{host}, null,
                        ComponentHost.changeQuickRedirect, true, 24253,
                        new Class[]{ComponentHost.class}, ComponentHost.Delegate.class);
                // Unpatched, every call builds a new Delegate bound to host, so callers that need
                // one shared delegate must keep the returned instance.
                return result.isSupported ? (ComponentHost.Delegate) result.result : new ComponentHost.Delegate(host);
            }
            default:
                // Reached by any unmatched code, so the target must then be an
                // AISearchBottomInputView.
                return AISearchBottomInputView.initLazyValue((AISearchBottomInputView) target);
        }
    }
}
