/*
 * Implements a Function0 whose caseIndex picks the value returned. Case 0 resumes
 * NewV2CorrectSearchActivity's search state machine and returns Unit; CorrectBubbleFunction
 * installs it as the guide's skip action. Cases 1, 4 and 5 look views up by resource id, case 2
 * and the default delegate to static methods, case 6 builds a ParamsLogger, and case 3 throws.
 * Cases 0, 1 and 5 first ask PatchProxy and return its result when that result is supported.
 */
package com.baidu.homework.activity.search.newsearchv3.correct;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.activity.search.newsearchv3.ai.AISearchBottomInputView;
import com.baidu.homework.feature.home.pages.feed.list.holder.FollowerRecContentHolder;
import com.alrato.api.reward.RewardAdBaseActivity;
import com.alrato.ks.half.open.ShakeGate;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.zhihu.matisse.community.preview.CommunityMultiPreviewActivity;
import com.syronix.lib_correct.activity.CorrectMultiGroupResultActivity;

import ad.click.BridaNoConfig;
import ad.click.ParamsLogger;
import app.pager.PageStateMachine;

import kotlin.jvm.functions.Function0;

// Supplies one of several values, chosen by caseIndex.
public final class CorrectValueSupplier implements Function0 {
    public final int caseIndex;
    /**
     * Must be of the type the chosen case casts to, or invoke throws ClassCastException.
     */
    public final Object target;

    public CorrectValueSupplier(Object obj, int index) {
        this.caseIndex = index;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                {
                    NewV2CorrectSearchActivity activity = (NewV2CorrectSearchActivity) this.target;
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, null,
                            NewV2CorrectSearchActivity.changeQuickRedirect, true, 7607,
                            new Class[]{NewV2CorrectSearchActivity.class}, kotlin.Unit.class);
                    kotlin.Unit unit;
                    // A supported proxy result is cast to Unit and returned without resuming the
                    // state machine.
                    if (result.isSupported) {
                        unit = (kotlin.Unit) result.result;
                    } else {
                        PageStateMachine stateMachine = activity.searchHelper;
                        if (stateMachine != null) {
                            // resume is skipped when searchHelper is null, but Unit is still
                            // returned.
                            stateMachine.resume();
                        }
                        unit = kotlin.Unit.INSTANCE;
                    }
                    return unit;
                }
            case 1:
                {
                    RecyclerView.ViewHolder holder = (FollowerRecContentHolder) this.target;
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{holder}, null,
                            FollowerRecContentHolder.changeQuickRedirect, true, 23485,
                            new Class[]{FollowerRecContentHolder.class}, TextView.class);
                    // The lookup runs on holder.itemView on every invoke, with nothing cached. A
                    // missing id yields null, while a view that is not a TextView makes the cast
                    // throw ClassCastException.
                    return result.isSupported ? (TextView) result.result
                            : (TextView) holder.itemView.findViewById(2131299878);
                }
            case 2:
                return RewardAdBaseActivity.minRTaskHive((RewardAdBaseActivity) this.target);
            case 3:
                // Stands inline in ShakeGate (its lazy log-message lambdas that name the view).
                throw new UnsupportedOperationException("ShakeGate builds its own log messages");
            case 4:
                {
                    AppCompatActivity activity = (CommunityMultiPreviewActivity) this.target;
                    CommunityMultiPreviewActivity.Companion companion = CommunityMultiPreviewActivity.Companion;
                    // Unlike cases 1 and 5, this lookup is neither passed through PatchProxy nor
                    // cast, so any View type, or null, is returned.
                    return activity.findViewById(2131298473);
                }
            case 5:
                {
                    Activity activity = (CorrectMultiGroupResultActivity) this.target;
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, null,
                            CorrectMultiGroupResultActivity.changeQuickRedirect, true, 39698,
                            new Class[]{CorrectMultiGroupResultActivity.class}, TextView.class);
                    // This works like case 1 but searches the whole activity window rather than a
                    // single item view.
                    return result.isSupported ? (TextView) result.result : (TextView) activity.findViewById(2131297385);
                }
            case 6:
                // A new ParamsLogger is created on each invoke rather than reused.
                return new ParamsLogger((BridaNoConfig) this.target);
            // The default branch covers caseIndex 7 and every other value not listed, and returns
            // whatever showAnimTouchTip returns.
            default:
                return AISearchBottomInputView.showAnimTouchTip((AISearchBottomInputView) this.target);
        }
    }
}
