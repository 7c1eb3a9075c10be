/*
 * Dispatches clicks for five targets by an integer action code: dismissing a dialog, sending image
 * bytes from the correction search activity to PelriRiaLauncher, clearing the phone field of the
 * password login fragment, removing a camera guide view, or handing off to
 * MotivateRewardDialogView. Each branch casts target to its expected type and runs its body only
 * when PatchProxy.proxy reports isSupported false. Code 1 is the only branch that needs login,
 * skips repeat clicks and builds image bytes before launching.
 */
package com.baidu.homework.activity.init;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;

import app.article.BitmapUtils2;
import app.stat2.StatisticsLogger;
import app.ui.PelriRiaLauncher;
import gartatia.ClickTimer;
import stats.LoginManager;

import com.baidu.homework.activity.search.newsearchv3.correct.NewV2CorrectSearchActivity;
import com.baidu.homework.activity.user.newpassport.PhonePasswordLoginFragment;
import com.baidu.homework.common.camera.view.GuideViewController;
import com.baidu.homework.feature.home.components.popup.motivate.MotivateRewardDialogView;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.ByteArrayOutputStream;

public final class DialogActionClickListener implements View.OnClickListener {
    public final int actionType;
    public final Object target;

    public DialogActionClickListener(Object target, int actionType) {
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (actionType) {
            case 0: {
                Dialog dialog = (Dialog) target;
                if (!PatchProxy.proxy(new Object[]{dialog, v}, null, PersonalAdsSettingActivity.changeQuickRedirect, true, 4020,
                        new Class[]{Dialog.class, View.class}, Void.TYPE).isSupported) {
                    dialog.dismiss();
                }
                break;
            }
            case 1: {
                NewV2CorrectSearchActivity activity = (NewV2CorrectSearchActivity) target;
                if (!PatchProxy.proxy(new Object[]{activity, v}, null, NewV2CorrectSearchActivity.changeQuickRedirect, true, 7599,
                        new Class[]{NewV2CorrectSearchActivity.class, View.class}, Void.TYPE).isSupported) {
                    if (!PatchProxy.proxy(new Object[0], activity, NewV2CorrectSearchActivity.changeQuickRedirect, false, 7511,
                            new Class[0], Void.TYPE).isSupported && !ClickTimer.isRepeatClick()) {
                        StatisticsLogger.logEvent("EP0_012", 100, "AIrefactoring", "1");
                        if (!LoginManager.getInstance().isLogin()) {
                            // A logged-out user is sent to login and this click launches nothing.
                            LoginManager.getInstance().login(activity);
                        } else {
                            Bitmap bitmap = activity.correctBitmap;
                            byte[] result;
                            // Uses the corrected bitmap while it is non-null and not recycled;
                            // otherwise it falls back to the photo that was corrected.
                            if (bitmap != null && !bitmap.isRecycled()) {
                                // encode the bitmap as PNG bytes
                                Bitmap source = activity.correctBitmap;
                                // A supported redirect of the encoder supplies the bytes directly;
                                // otherwise the bitmap is compressed here.
                                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, null,
                                        BitmapUtils2.changeQuickRedirect, true, 12669, new Class[]{Bitmap.class}, byte[].class);
                                if (proxyResult.isSupported) {
                                    result = (byte[]) proxyResult.result;
                                } else if (source != null) {
                                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                    // PNG is lossless, so Android ignores the quality value 100
                                    // and the bitmap is encoded at its own pixel size.
                                    source.compress(Bitmap.CompressFormat.PNG, 100, stream);
                                    result = stream.toByteArray();
                                } else {
                                    result = null;
                                }
                            } else {
                                // Used when correctBitmap is null or recycled; the raw imageData
                                // is passed through unchanged.
                                result = activity.imageData;
                            }
                            PelriRiaLauncher.startPelriRia(activity, result);
                        }
                    }
                }
                break;
            }
            case 2: {
                PhonePasswordLoginFragment fragment = (PhonePasswordLoginFragment) target;
                // Unlike the other branches, this proxy is an instance call on the fragment
                // (static flag false) with only the view as argument.
                if (!PatchProxy.proxy(new Object[]{v}, fragment, PhonePasswordLoginFragment.changeQuickRedirect, false, 11843,
                        new Class[]{View.class}, Void.TYPE).isSupported) {
                    fragment.phoneInput.setText("");
                }
                break;
            }
            case 3: {
                GuideViewController controller = (GuideViewController) target;
                if (!PatchProxy.proxy(new Object[]{controller, v}, null, GuideViewController.changeQuickRedirect, true, 16517,
                        new Class[]{GuideViewController.class, View.class}, Void.TYPE).isSupported) {
                    controller.removeGuideView(true);
                }
                break;
            }
            // Every code other than 0 to 3 lands here, negative ones included; the cast throws
            // ClassCastException if target is not a MotivateRewardDialogView.
            default:
                MotivateRewardDialogView.onRewardViewClick((MotivateRewardDialogView) target, v);
        }
    }
}
