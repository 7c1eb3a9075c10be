/*
 * Routes one click to one of six behaviours picked by the integer given at construction, casting
 * the stored target to the type that behaviour expects. Code 0 opens the topic bottom sheet from
 * the publish topic adapter, code 1 runs the collect action on the reading activity, and codes 2
 * to 4 hand the click to static handlers on the target view. Every other value makes a retry panel
 * request a refresh. Branches 0, 1 and the default first ask the patch proxy and run their own
 * body only when no patch took the call. A code paired with a target of the wrong type throws
 * ClassCastException at the cast.
 */
package com.baidu.homework.activity.newhomepage.d_home.publish;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.homework.activity.base.BaseActivity;
import com.baidu.homework.activity.search.newsearchv3.common.CorrectRetryPanel;
import com.baidu.homework.activity.midario.MidaRioActivity;
import com.baidu.homework.activity.midario.MidaRioCollectCallback;
import com.homework.ai_tab.widget.AiBottomDrawView;
import com.homework.alrato.flow.tool.FlowExpressMultiButtonView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.imp.ext.CommonExtKt;
import com.dradenor.parent.activity.practice.main.PracticeBackTipView;
import app.display2.DisplayUtils;
import app.dialog2.BottomSheetBuilder;
import app.dialog2.DialogFactory;
import app.stat2.StatisticsLogger;

import kotlin.jvm.functions.Function1;

/**
 * Shared click listener whose behaviour is selected by {@link #switching_field}.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: 0 to 4 each pick one handler, and every other value,
     * including 5 or a negative number, falls to the retry-panel default.
     */
    public final int switching_field;
    /**
     * Must be the type that the chosen code casts to: an adapter, an activity, one of three views,
     * or the retry panel.
     */
    public final Object target;

    public ClickDispatcher(Object target, int switching_field) {
        this.switching_field = switching_field;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.switching_field) {
            case 0: {
                UgcPublishBottomTopicAdapter adapter = (UgcPublishBottomTopicAdapter) this.target;
                Object[] args = {adapter, view};
                ChangeQuickRedirect changeQuickRedirect = UgcPublishBottomTopicAdapter.changeQuickRedirect;
                Class[] argTypes = {UgcPublishBottomTopicAdapter.class, View.class};
                Class<Void> voidClass = void.class;
                // isSupported is true when a patch replaced this handler, and then nothing below
                // runs; the nested checks for the entry handler and the dialog helper gate their
                // own steps the same way.
                if (!PatchProxy.proxy(args, null, changeQuickRedirect, true, 4532, argTypes, voidClass).isSupported) {
                    // Without an entry handler the click does nothing after the first proxy check.
                    TopicEntryClickHandler clickHandler = adapter.entryClickHandler;
                    if (clickHandler != null && !PatchProxy.proxy(new Object[0], clickHandler, TopicEntryClickHandler.changeQuickRedirect, false, 4585,
                            new Class[0], voidClass).isSupported) {
                        // This event is logged for every entry click that reaches the handler,
                        // even if a helper-level patch stops the dialog from being built.
                        StatisticsLogger.logEvent("F5D_049", 100, "gradeid", androidx.constraintlayout.core.parser.StatTextHelper.b());
                        TopicDialogHelper helper = clickHandler.dialogHelper;
                        BaseActivity activity = helper.activity;
                        if (!PatchProxy.proxy(new Object[]{helper}, null, TopicDialogHelper.changeQuickRedirect, true, 4582,
                                new Class[]{TopicDialogHelper.class}, voidClass).isSupported && !PatchProxy.proxy(new Object[0], helper,
                                TopicDialogHelper.changeQuickRedirect, false, 4577, new Class[0], voidClass).isSupported) {
                            // This second event is logged only once both helper checks pass, just
                            // before the dialog is built.
                            StatisticsLogger.logEvent("F5D_050", 100, "gradeid", androidx.constraintlayout.core.parser.StatTextHelper.b());
                            // The content view starts from the topic currently selected in the
                            // helper's state.
                            UgcTopicDialogContentView contentView = new UgcTopicDialogContentView(activity, null, 0,
                                    helper.getTopicState().getSelectedTopic(), 6, null);
                            contentView.setOnTopicDialogStatusListener(new TopicDialogStatusListener(helper));
                            int heightPixels = DisplayUtils.getScreenMetrics(activity).heightPixels;
                            DialogFactory dialogFactory = activity.getDialogUtil_2();
                            // Dialog takes 88% of the screen height
                            int height = (int) (heightPixels * 0.88);
                            // The same computed height is passed for both size arguments and is
                            // applied again to the content view's layout params at the end.
                            BottomSheetBuilder builder = dialogFactory.newBottomSheet(activity, 2131886370, height, height);
                            builder.setMargins(0, 0, 0);
                            builder.backgroundResource = 0;
                            builder.contentView = contentView;
                            builder.fullWidth = true;
                            // Back press and outside touches are both turned off here, so the
                            // sheet closes only when code dismisses it.
                            builder.cancelable = false;
                            builder.cancelOnTouchOutside = false;
                            Dialog dialog = builder.build();
                            // The flag is set as soon as the dialog is built, and the dismiss
                            // listener set below receives the same helper.
                            helper.dialogShowing = true;
                            TopicDialogShowListener showListener = helper.showListener;
                            // The show listener is optional; when present and not patched, it
                            // hides the keyboard and turns off the publish activity's panel.
                            if (showListener != null) {
                                UgcPublishContentActivity publishActivity = showListener.activity;
                                if (!PatchProxy.proxy(new Object[0], showListener, TopicDialogShowListener.changeQuickRedirect, false, 4572,
                                        new Class[0], voidClass).isSupported) {
                                    CommonExtKt.hideKeyboard(publishActivity);
                                    UgcPublishContentActivity.setPanelVisible(publishActivity, false);
                                }
                            }
                            dialog.setOnDismissListener(new TopicDialogDismissListener(helper));
                            // The content view is resized after the dialog is built, so its own
                            // height matches the computed sheet height.
                            ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
                            layoutParams.height = height;
                            contentView.setLayoutParams(layoutParams);
                        }
                    }
                }
                // Each case returns, so no branch falls through into the next.
                return;
            }
            case 1: {
                MidaRioActivity activity = (MidaRioActivity) this.target;
                if (!PatchProxy.proxy(new Object[]{activity, view}, null, MidaRioActivity.changeQuickRedirect,
                        true, 9949, new Class[]{MidaRioActivity.class, View.class}, void.class).isSupported) {
                    // The click is reported and the collect state updated before the login check,
                    // so both happen even when the user is not logged in.
                    activity.reportCollectClick();
                    MidaRioActivity.updateCollectState(activity);
                    BaseActivity.checkLogin(activity, new MidaRioCollectCallback(activity));
                }
                return;
            }
            // Codes 2 to 4 pass the clicked view straight to a static handler on the target, with
            // no proxy check in this class.
            case 2:
                AiBottomDrawView.onResetClick((AiBottomDrawView) this.target, view);
                return;
            case 3:
                FlowExpressMultiButtonView.onFeedButtonClick((FlowExpressMultiButtonView) this.target, view);
                return;
            case 4:
                PracticeBackTipView.onTipClick((PracticeBackTipView) this.target, view);
                return;
            // Code 5 and any value not matched above, such as 6 or -1, end up here.
            default: {
                CorrectRetryPanel panel = (CorrectRetryPanel) this.target;
                if (!PatchProxy.proxy(new Object[]{panel, view}, null,
                        CorrectRetryPanel.changeQuickRedirect, true, 7071,
                        new Class[]{CorrectRetryPanel.class, View.class},
                        void.class).isSupported) {
                    Function1 callback = panel.actionCallback;
                    // The refresh action is sent only when the panel has a callback set; otherwise
                    // the click has no effect.
                    if (callback != null) {
                        callback.invoke(CorrectRetryPanel.RefreshAction.REFRESH);
                    }
                }
                return;
            }
        }
    }
}
