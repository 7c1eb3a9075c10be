/*
 * LoginCallback whose call() sends the pre-share request for the controller's current search
 * result. The reply goes to CorrectShareController.ResponseListener, which receives the share type
 * and bitmap, or to ErrorListener. Nothing is sent, and no waiting dialog appears, when the fused
 * result or its pid is null or empty. A missing sid or pid falls back to an empty string.
 */
package com.baidu.homework.activity.search.newsearchv3.correct.controller;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.baidu.homework.activity.search.newsearchv3.core.SearchResultV2;
import com.baidu.homework.activity.search.newsearchv3.correct.NewV2CorrectSearchActivity;
import com.baidu.homework.base.LoginCallback;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.UserPreShare;
import com.meituan.robust.PatchProxy;

import app.dialog2.DialogFactory;
import app.search.cache2.Md5Helper;

/**
 * Callback that sends the pre-share request for the current record. The image file is attached
 * only when the page has no uploaded image.
 */
public final class ShareCallback implements LoginCallback {

    public final CorrectShareController controller;

    public final Bitmap bitmap;

    public final int shareType;

    public ShareCallback(int i, Bitmap bitmap, CorrectShareController correctShareController) {
        this.controller = correctShareController;
        this.bitmap = bitmap;
        this.shareType = i;
    }

    @Override
    public final void call() {
        CorrectShareController controller = this.controller;
        byte[] imageBytes = controller.getImgData();
        NewV2CorrectSearchActivity activity = controller.getActivity();
        int shareType = this.shareType;
        Bitmap bitmap = this.bitmap;
        // The image bytes and the activity are read before this Robust check. If a replacement
        // handles method 7714, the body returns.
        if (PatchProxy.proxy(new Object[]{controller, bitmap, new Integer(shareType)}, null, CorrectShareController.changeQuickRedirect, true, 7714, new Class[]{CorrectShareController.class, Bitmap.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        SearchResultV2 searchResult = controller.getFuseResult();
        if (TextUtils.isEmpty(searchResult != null ? searchResult.pid : null)) {
            return;
        }
        DialogFactory dialogHelper = controller.dialogFactory();
        // Default record id, replaced by the pid only in the submit branch.
        String recordId = "";
        // The waiting dialog is shown before either request is built, and only after the pid check
        // has passed.
        dialogHelper.showWaitingDialog(activity, "", true);
        CorrectShareController.ResponseListener successListener = new CorrectShareController.ResponseListener(shareType, bitmap, controller);
        CorrectShareController.ErrorListener errorListener = new CorrectShareController.ErrorListener(controller);
        // Without an uploaded image the request carries no file and no hash
        if (activity.hasUploadedImage()) {
            // With an uploaded image, request() is used with an empty hash and no byte payload.
            SearchResultV2 result = controller.getFuseResult();
            String searchId;
            if (result == null || (searchId = result.sid) == null) {
                searchId = "";
            }
            String id;
            if (result == null || (id = result.pid) == null) {
                id = "";
            }
            NetRequest.request(activity, UserPreShare.Input.buildInput(searchId, id, ""), successListener, errorListener);
            return;
        }
        // Without an uploaded image, the MD5 of the controller's image bytes goes into the input,
        // and the same bytes are submitted with it.
        String imageHash = Md5Helper.md5Of(imageBytes);
        SearchResultV2 result = controller.getFuseResult();
        String searchId;
        if (result == null || (searchId = result.sid) == null) {
            searchId = "";
        }
        if (result != null) {
            String id = result.pid;
            if (id != null) {
                recordId = id;
            }
        }
        NetRequest.submit(activity, UserPreShare.Input.buildInput(searchId, recordId, imageHash), imageBytes, successListener, errorListener);
    }
}
