/*
 * Handles a successful paper preview response by closing the waiting dialog. When the preview
 * holds at least one picture, it also opens PaperImagePreviewActivity with those picture URLs and
 * the source name and type given at construction.
 */
package com.baidu.homework.activity.papers;

import android.app.Activity;
import android.content.Intent;

import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.PaperPreview;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.dialog2.DialogFactory;
import ui.ToastUtil;

import java.util.List;

public final class PaperPreviewListener extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final DialogFactory dialogHost;
    public final Activity activity;
    public final String sourceName;
    public final int sourceType;

    public PaperPreviewListener(DialogFactory dialogFactory, Activity activity, String sourceName, int sourceType) {
        this.dialogHost = dialogFactory;
        this.activity = activity;
        this.sourceName = sourceName;
        this.sourceType = sourceType;
    }

    @Override
    public final void onResponse(Object previewModel) {
        // Two patch hooks run in turn, one for the raw response and one for the cast PaperPreview.
        // If either one handles the call, the rest is skipped.
        if (!PatchProxy.proxy(new Object[]{previewModel}, this, changeQuickRedirect, false, 5599, new Class[]{Object.class}, Void.TYPE).isSupported) {
            PaperPreview paperPreview = (PaperPreview) previewModel;
            if (!PatchProxy.proxy(new Object[]{paperPreview}, this, changeQuickRedirect, false, 5598, new Class[]{PaperPreview.class}, Void.TYPE).isSupported) {
                DialogFactory dialogFactory = this.dialogHost;
                if (dialogFactory != null) {
                    ToastUtil dialogUtil = dialogFactory;
                    dialogUtil.dismissWaitingDialog();
                }
                List<String> picList = paperPreview.picList;
                // An empty list starts no activity, and only the dialog is dismissed.
                if (picList.size() > 0) {
                    // The list is copied into an array of the same size, because the intent
                    // builder takes a String array.
                    String[] picUrls = new String[picList.size()];
                    picList.toArray(picUrls);
                    String sourceName = this.sourceName;
                    int sourceType = this.sourceType;
                    Intent intent = PaperImagePreviewActivity.createShowIntent(this.activity, picUrls, false, "", 0, true, sourceName, sourceType);
                    this.activity.startActivity(intent);
                }
            }
        }
    }
}
