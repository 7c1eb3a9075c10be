/*
 * Click listener with two modes, fixed by the constructor used. Mode 0 validates a phone number
 * from one text field and submits it with a code from another. Mode 1 draws a view into a bitmap
 * and shares it through a share-image dialog. The four generic fields hold the constructor
 * arguments in the slots each mode later casts back, so the constructor decides both the type and
 * the meaning of every slot.
 */
package com.baidu.homework.activity.newhomepage.widget;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;

import com.baidu.homework.activity.base.ZybBaseActivity;
import com.baidu.homework.activity.search.newsearchv3.correct.result.FuseResultV2;
import com.meituan.robust.PatchProxy;
import com.syronix.imp.splash.AdxSplashUtils;
import com.dradenor.parent.utils.BitmapUtils;
import app.search.share.ShareImageDialog;
import app.stat2.StatisticsLogger;
import kotlin.text.StringsKt;
import ui.ToastUtil;

public final class MultiActionClickListener2 implements View.OnClickListener {
    public final int type;
    public final Object primary, secondary;
    public final Object tertiary, quaternary;

    /**
     * Phone-submit mode takes the session, the phone field, the activity and the code field. The
     * activity goes in the quaternary slot and the code field in the tertiary one, which is the
     * order onClick casts them back.
     */
    public MultiActionClickListener2(AdPhoneSubmitSession primary, EditText secondary, ZybBaseActivity quaternary, EditText tertiary) {
        this.type = 0;
        this.primary = primary;
        this.secondary = secondary;
        this.quaternary = quaternary;
        this.tertiary = tertiary;
    }

    /**
     * Share mode takes the view to capture, the dialog, the result handed to the share call and
     * byte data forwarded unchanged.
     */
    public MultiActionClickListener2(View primary, ShareImageDialog secondary, FuseResultV2 tertiary, byte[] quaternary) {
        this.type = 1;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                {
                    AdPhoneSubmitView submitView = (AdPhoneSubmitSession) primary;
                    EditText phoneText = (EditText) secondary;
                    ZybBaseActivity activity = (ZybBaseActivity) quaternary;
                    EditText codeText = (EditText) tertiary;
                    if (!PatchProxy.proxy(new Object[]{submitView, phoneText, activity, codeText, view}, null, AdPhoneSubmitView.changeQuickRedirect, true, 4950, new Class[]{AdPhoneSubmitView.class, EditText.class, ZybBaseActivity.class, EditText.class, View.class}, Void.TYPE).isSupported) {
                        AdPhoneSubmitWrapper tracker = submitView.tracker;
                        // The ping with event type 15 is sent before validation, so it goes out
                        // even when the number is rejected.
                        if (tracker != null && !PatchProxy.proxy(new Object[0], tracker, AdPhoneSubmitWrapper.changeQuickRedirect, false, 4927, new Class[0], Void.TYPE).isSupported) {
                            AdxSplashUtils.sendPing(tracker.delegate.pingUrl, "__EVENT_TYPE__", "15");
                        }
                        // Spaces are stripped before the check and the submission, so an entry
                        // typed as "138 0000 0000" is validated and sent as the eleven characters
                        // "13800000000". The submission passes the typed code and 1.
                        String phone = StringsKt.replace(phoneText.getText().toString(), " ", "", false);
                        if (submitView.isValidPhone(StringsKt.replace(phone, " ", "", false))) {
                            submitView.submitLead(activity, phone, codeText.getText().toString(), 1);
                        } else {
                            ToastUtil.showToast("请输入正确的手机号");
                        }
                    }
                    return;
                }
            default:
                {
                    View shareView = (View) primary;
                    ShareImageDialog shareDialog = (ShareImageDialog) secondary;
                    FuseResultV2 result = (FuseResultV2) tertiary;
                    byte[] data = (byte[]) quaternary;
                    if (!PatchProxy.proxy(new Object[]{shareView, shareDialog, result, new Integer(0), data, new Byte((byte) 0), "9", view}, null, ShareImageDialog.changeQuickRedirect, true, 8089, new Class[]{View.class, ShareImageDialog.class, FuseResultV2.class, Integer.TYPE, byte[].class, Boolean.TYPE, String.class, View.class}, Void.TYPE).isSupported) {
                        Bitmap bitmap = BitmapUtils.INSTANCE.createBitmapFromView(shareView);
                        // If the view cannot be drawn into a bitmap, nothing is shared, the dialog
                        // stays open and no event is logged.
                        if (bitmap != null) {
                            shareDialog.checkAndShare(result, bitmap, 2, 0, data);
                            Dialog dialog = shareDialog.getDialogInstance();
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            // The share is requested before the dialog is dismissed and its field
                            // cleared. The statistics event is logged only on this success path.
                            shareDialog.dialog = null;
                            StatisticsLogger.logEvent("DQO_001", "share_id", "1", "auto_pop", "2", "mode", "9");
                        }
                    }
                    return;
                }
        }
    }
}
