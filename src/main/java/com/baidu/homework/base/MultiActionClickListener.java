/*
 * Dispatches clicks for several unrelated screens from one listener class. actionType picks a
 * branch, and target is cast to that branch's type, so a mismatched pair throws ClassCastException
 * only when the view is clicked. Action 0 opens a web page from the init screen, action 2
 * refreshes the multi-group correction panel, and every other value drives the account-login
 * holder's state. Each branch first offers the call to the patch proxy and skips its own work when
 * a patch handles it.
 */
package com.baidu.homework.base;

import android.app.Activity;
import android.view.View;

import kotlin.NoWhenBranchMatchedException;
import panel.MultiGroupPanel;
import app.privacy.AccountLoginHolder;
import com.baidu.homework.common.login.LoginManager;
import com.dradenor.parent.stat.StatKt;

import com.baidu.homework.activity.init.InitActivity;
import com.baidu.homework.activity.user.newpassport.BindAccountLoginActivity;
import com.baidu.homework.common.NewcomerChainStatPreference;
import com.meituan.robust.PatchProxy;
import com.syronix.lib_correct.activity.CorrectMultiGroupResultActivity;
import com.dradenor.parent.stat.StatKt;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int actionType;
    public final Object target;

    public MultiActionClickListener(Object target, int actionType) {
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // Only 0, 1 and 2 have their own cases; any other int, negative ones included, falls to
        // the account-login branch.
        switch (actionType) {
            case 0: {
                InitActivity activity = (InitActivity) target;
                if (!PatchProxy.proxy(new Object[]{activity, v}, null, PrivacyDialogHelper.changeQuickRedirect, true,
                        15906, new Class[]{Activity.class, View.class}, void.class).isSupported) {
                    // PrivacyDialogClickListener builds action 0 for its exit container, so this
                    // branch runs when that view is tapped.
                    NewcomerChainStatCounter.increment(NewcomerChainStatPreference.KBR_003_2);
                    PrivacyDialogHelper.startActivity(activity, "https://home.example/");
                }
                break;
            }
            // Action 1 was DialogAiBottomView's click, which that view keeps inline; nothing
            // builds action 1 here.
            case 1:
                throw new UnsupportedOperationException("action 1 is kept inline in DialogAiBottomView");
            case 2: {
                CorrectMultiGroupResultActivity activity = (CorrectMultiGroupResultActivity) target;
                if (!PatchProxy.proxy(new Object[]{activity, v}, null,
                        CorrectMultiGroupResultActivity.changeQuickRedirect, true, 39722,
                        new Class[]{CorrectMultiGroupResultActivity.class, View.class}, void.class).isSupported) {
                    // groupPanel is read from the activity at click time and may be null, in which
                    // case the click does nothing.
                    MultiGroupPanel groupPanel = activity.groupPanel;
                    if (groupPanel != null) {
                        groupPanel.refresh();
                    }
                }
                break;
            }
            default: {
                // The holder supplies both the activity used for launching screens and the state
                // that picks the action below.
                AccountLoginHolder holder = (AccountLoginHolder) target;
                if (!PatchProxy.proxy(new Object[]{holder, v}, null, AccountLoginHolder.changeQuickRedirect, true,
                        22406, new Class[]{AccountLoginHolder.class, View.class}, void.class).isSupported) {
                    Activity activity = holder.activity;
                    // A second patch check covers the holder's own state handling; if a patch
                    // takes it, the click has no further effect here.
                    if (!PatchProxy.proxy(new Object[0], holder, AccountLoginHolder.changeQuickRedirect, false, 22388,
                            new Class[0], void.class).isSupported) {
                        AccountLoginHolder.State state = holder.state;
                        // A null state maps to -1 and does nothing. Otherwise the ordinal goes
                        // through SwitchMaps.STATE, and any mapped value outside 1–4 throws
                        // NoWhenBranchMatchedException.
                        int index = state == null ? -1 : AccountLoginHolder.SwitchMaps.STATE[state.ordinal()];
                        switch (index) {
                            case -1:
                                break;
                            // Case 1 starts login directly. Case 2 starts the bind-account screen
                            // for a result, which comes back to the holder's activity with request
                            // code 1001.
                            case 1:
                                StatKt.log("JVU_002");
                                LoginManager.getInstance().login(activity);
                                break;
                            case 2:
                                StatKt.log("JVU_029");
                                activity.startActivityForResult(LoginManager.createFragmentIntent(activity,
                                        BindAccountLoginActivity.buildPostcard(activity)), 1001);
                                break;
                            case 3:
                            // States mapped to 3 and 4 share one path: log the same event and let
                            // the holder continue.
                            case 4:
                                StatKt.log("JVU_018");
                                holder.proceed();
                                break;
                            default:
                                throw new NoWhenBranchMatchedException();
                        }
                    }
                }
                break;
            }
        }
    }
}
