/*
 * Dispatches view clicks for several unrelated screens through one listener type. The constructor
 * stores a target object and an integer kind, and onClick casts the target to the type that kind
 * expects and runs that screen's click handling. Most branches first ask PatchProxy whether a
 * patch takes over the call, and they skip the built-in handling when it does. Kinds 5 and 7 throw
 * instead of handling the click, and any kind outside 0 to 7, negatives included, is treated as
 * the search-record adapter case.
 */
package com.baidu.homework.activity.search;

import android.content.Context;
import android.view.View;

import com.baidu.homework.activity.search.correct.ViewPagerBottomSheetBehaviorCorrect;
import com.baidu.homework.activity.search.newsearchv3.correct.NewV2CorrectSearchActivity;
import com.baidu.homework.activity.user.searchhistory.update.SearchRecordTabController;
import com.baidu.homework.activity.user.searchhistory.update.adapter.UserAskCategoryRecordAdapter;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.common.camera.ZybSearchCameraActivity;
import com.baidu.homework.feature.home.pages.feed.list.holder.HPPublishHolder;
import com.alrato.api.reward.RewardAd2Activity;
import com.homework.ai_tab.widget.AiBottomWriteView2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.parent.stat.StatKt;

/**
 * Shared click listener; {@code kind} selects which target's click handling runs.
 */
public final class SearchClickListener implements View.OnClickListener {
    /**
     * Must match the runtime type of target; a mismatch makes the cast in the chosen branch throw
     * ClassCastException on the first click.
     */
    public final int kind;

    public final Object target;

    public SearchClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                GuessNextSearchActivity guessNextSearchActivity = (GuessNextSearchActivity) obj;
                ChangeQuickRedirect changeQuickRedirect2 = GuessNextSearchActivity.changeQuickRedirect;
                // Calling getClass() here forces a null check, so a null target fails with
                // NullPointerException before the hook is consulted.
                guessNextSearchActivity.getClass();
                // Instance hook. A patch that claims this call replaces the beforeBackPressed call
                // entirely.
                if (!PatchProxy.proxy(new Object[]{view}, guessNextSearchActivity, GuessNextSearchActivity.changeQuickRedirect, false, 6107, new Class[]{View.class}, Void.TYPE).isSupported) {
                    guessNextSearchActivity.beforeBackPressed();
                    return;
                }
                return;
            case 1:
                NewV2CorrectSearchActivity newV2CorrectSearchActivity = (NewV2CorrectSearchActivity) obj;
                // This is a static-style hook: the activity and view travel as arguments with a
                // null receiver and the static flag set, unlike the instance hook in case 0.
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{newV2CorrectSearchActivity, view}, null, NewV2CorrectSearchActivity.changeQuickRedirect, true, 7580, new Class[]{NewV2CorrectSearchActivity.class, View.class}, Void.TYPE);
                if (!proxy.isSupported) {
                    ViewPagerBottomSheetBehaviorCorrect viewPagerBottomSheetBehaviorCorrect = newV2CorrectSearchActivity.bottomSheetBehavior;
                    // A click that arrives before the bottom sheet behavior has been assigned is
                    // ignored rather than failing.
                    if (viewPagerBottomSheetBehaviorCorrect != null) {
                        viewPagerBottomSheetBehaviorCorrect.setState(6);
                        return;
                    }
                    return;
                }
                return;
            case 2:
                ZybSearchCameraActivity zybSearchCameraActivity = (ZybSearchCameraActivity) obj;
                PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{zybSearchCameraActivity, view}, null, ZybSearchCameraActivity.changeQuickRedirect, true, 16308, new Class[]{ZybSearchCameraActivity.class, View.class}, Void.TYPE);
                if (!proxy2.isSupported) {
                    zybSearchCameraActivity.goInputActivity();
                    return;
                }
                return;
            case 3:
                HPPublishHolder hPPublishHolder = (HPPublishHolder) obj;
                // The F5D_047 event is logged before the page is opened, so it is recorded even if
                // starting the activity throws.
                if (!PatchProxy.proxy(new Object[]{hPPublishHolder, view}, null, HPPublishHolder.changeQuickRedirect, true, 23599, new Class[]{HPPublishHolder.class, View.class}, Void.TYPE).isSupported) {
                    StatKt.log("F5D_047", "status", "1");
                    Context context = hPPublishHolder.context;
                    // The intent is built with the holder's own context and started with that same
                    // context.
                    context.startActivity(ZybWebActivity.createIntent(context, "zyb://ugc/page/personal?hideNativeTitleBar=1&ZybScreenFull=1"));
                    return;
                }
                return;
            case 4:
                // Kinds 4 and 6 hand the target and view straight to static handlers on their
                // target classes, without a patch hook in this listener.
                RewardAd2Activity.onViewClick((RewardAd2Activity) obj, view);
                return;
            // Stands inline in AiCameraChatBottomView (mAiSearchContainer's click).
            case 5:
                throw new UnsupportedOperationException("AiCameraChatBottomView handles its AI search entry click");
            case 6:
                AiBottomWriteView2.onAiCloseClick((AiBottomWriteView2) obj, view);
                return;
            // Stands inline in ShortVideoActivity, whose views each take their own onSingleClick.
            case 7:
                throw new UnsupportedOperationException("ShortVideoActivity handles its clicks itself");
            default:
                // The default branch takes the history controller out of edit mode, shows the
                // record action button and hides the header text. Each step is skipped when its
                // reference is null, and the remaining steps still run.
                UserAskCategoryRecordAdapter userAskCategoryRecordAdapter = (UserAskCategoryRecordAdapter) obj;
                PatchProxyResult proxy3 = PatchProxy.proxy(new Object[]{userAskCategoryRecordAdapter, view}, null, UserAskCategoryRecordAdapter.changeQuickRedirect, true, 12393, new Class[]{UserAskCategoryRecordAdapter.class, View.class}, Void.TYPE);
                if (!proxy3.isSupported) {
                    SearchRecordTabController searchRecordTabController = userAskCategoryRecordAdapter.historyManager;
                    if (searchRecordTabController != null) {
                        searchRecordTabController.setEditMode(false);
                    }
                    View view2 = userAskCategoryRecordAdapter.recordActionButton;
                    if (view2 != null) {
                        view2.setVisibility(View.VISIBLE);
                    }
                    View view3 = userAskCategoryRecordAdapter.headerTextView;
                    if (view3 != null) {
                        view3.setVisibility(View.GONE);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
