/*
 * One click listener serves several screens; onClick switches on the type fixed at construction
 * and casts target to the class that branch expects. Type 0 hands the click to the topic dialog
 * content view, and type 1 throws UnsupportedOperationException. Type 2 moves a search page's
 * bottom sheet, type 3 persistently hides an account holder's container, and any other type clears
 * the AI search input. For types 2 and 3, a Robust hot patch can first take over the whole
 * handler.
 */
package com.baidu.homework.activity.newhomepage.d_home.publish;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.baidu.homework.activity.homework.HomeworkPreference;
import com.baidu.homework.activity.search.newsearchv3.ai.AISearchBottomInputView;
import com.baidu.homework.activity.search.newsearchv3.single.NewV2DraroLioActivity;
import com.baidu.homework.activity.user.widget.PopupWindowHelper;
import com.baidu.homework.common.utils.PreferenceUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.brivolix.framework.view.behavior.ViewPagerBottomSheetBehavior;
import com.dradenor.parent.ext.ViewKtKt;
import com.dradenor.parent.stat.StatKt;

import app.privacy.AccountLoginHolder;
import dialog.DialogUtil;

/* Shared click body; the type chosen at construction selects the branch. */
public final class UgcPublishClickListener2 implements View.OnClickListener {
    public final int type;
    public final Object target;

    public UgcPublishClickListener2(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                UgcTopicDialogContentView.initListenerLambda((UgcTopicDialogContentView) obj, view);
                return;
            case 1:
                throw new UnsupportedOperationException("case 1 stands inline in AiBottomView (questionCloseDeleteIv's click lambda)");
            case 2:
                {
                    NewV2DraroLioActivity activity = (NewV2DraroLioActivity) obj;
                    if (!PatchProxy.proxy(new Object[]{activity, view}, null,
                            NewV2DraroLioActivity.changeQuickRedirect, true, 8356,
                            new Class[]{NewV2DraroLioActivity.class, View.class}, void.class).isSupported) {
                        // The behavior field is read afresh before each step, and a null behavior
                        // at any point makes the click do nothing. State 3 and state 4 both move
                        // to state 6; any other state is left as it is.
                        ViewPagerBottomSheetBehavior behavior = activity.bottomSheetBehavior;
                        if (behavior != null && behavior.getState() == 3) {
                            ViewPagerBottomSheetBehavior current = activity.bottomSheetBehavior;
                            if (current != null) {
                                current.setState(6);
                            }
                        } else {
                            ViewPagerBottomSheetBehavior current = activity.bottomSheetBehavior;
                            if (current != null && current.getState() == 4) {
                                ViewPagerBottomSheetBehavior target = activity.bottomSheetBehavior;
                                if (target != null) {
                                    target.setState(6);
                                }
                            }
                        }
                    }
                    return;
                }
            case 3:
                {
                    AccountLoginHolder holder = (AccountLoginHolder) obj;
                    Object[] args = {holder, view};
                    ChangeQuickRedirect redirect = AccountLoginHolder.changeQuickRedirect;
                    Class[] paramTypes = {AccountLoginHolder.class, View.class};
                    Class<Void> returnType = void.class;
                    // The outer check lets a patch replace the whole handler. The inner check
                    // below covers only the hide step, so the stat log and the popup dismissal
                    // still run when just that step is patched.
                    if (!PatchProxy.proxy(args, null, redirect, true, 22418, paramTypes, returnType).isSupported) {
                        StatKt.log("JVU_006");
                        if (!PatchProxy.proxy(new Object[0], holder, AccountLoginHolder.changeQuickRedirect, false, 22398, new Class[0],
                                returnType).isSupported) {
                            // The preference keeps the hidden choice beyond this view's lifetime;
                            // hiding the views below only changes the current layout.
                            PreferenceUtils.setBoolean(HomeworkPreference.KEY_FAMILY_ACCOUNT_HIDDEN, true);
                            ViewGroup container = holder.container;
                            if (container != null) {
                                ViewKtKt.gone(container);
                            }
                            View containerView = holder.container;
                            View parentView = null;
                            ViewParent parent;
                            // The container's parent is hidden too, but only when it is a View. A
                            // null container or a non-View parent leaves the parent alone.
                            if (containerView != null) {
                                parent = containerView.getParent();
                            } else {
                                parent = null;
                            }
                            if (parent instanceof View) {
                                parentView = (View) parent;
                            }
                            if (parentView != null) {
                                ViewKtKt.gone(parentView);
                            }
                            DialogUtil.showToast(holder.context, 0,
                                    "\u9996\u9875\u4e0d\u518d\u5c55\u793a\u6b64\u529f\u80fd\n\u540e\u7eed\u53ef\u5728\u300c\u6211\u7684\u300d\u9875\u9762\u9009\u62e9\u7ed1\u5b9a");
                        }
                        // The popup is dismissed whether or not the hide step ran; the step is
                        // skipped only when no popup helper is set.
                        PopupWindowHelper popup = holder.popupHelper;
                        if (popup != null) {
                            popup.dismissPopup();
                        }
                    }
                    return;
                }
            // Any type other than 0 to 3 ends up here, and target must then be an
            // AISearchBottomInputView.
            default:
                ((AISearchBottomInputView) obj).clearInputContent();
                return;
        }
    }
}
