/*
 * Success side of the image upload from PictureUploadTask. It records the returned URL on the
 * publisher, both as imageUrl and as the attachment for the key it was given, and then either
 * submits the question or reports failure.
 */
package vip.ask.ui;

import android.text.TextUtils;

import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Picture;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ui.ToastUtil;

public final class UploadResponseListener extends NetRequest.ResponseListener<Picture> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * key is the local image path passed by PictureUploadTask, so the attachment map links that
     * path to its uploaded URL.
     */
    public final String key;
    public final VipQuestionPublisher publisher;

    public UploadResponseListener(VipQuestionPublisher publisher, String key) {
        this.publisher = publisher;
        this.key = key;
    }

    @Override // com.baidu.homework.common.net.NetRequest.ResponseListener
    public final void onResponse(Picture picture) {
        // The generic onResponse forwards to the Picture-typed method, which has its own
        // PatchProxy check.
        if (PatchProxy.proxy(new Object[]{picture}, this, changeQuickRedirect, false, 12849, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        onPictureResponse(picture);
    }

    public void onPictureResponse(Picture picture) {
        if (PatchProxy.proxy(new Object[]{picture}, this, changeQuickRedirect, false, 12848, new Class[]{Picture.class}, Void.TYPE).isSupported) {
            return;
        }
        VipQuestionPublisher vipQuestionPublisher = this.publisher;
        if (picture != null) {
            // A Picture with a null url still overwrites imageUrl and puts a null attachment
            // value; the check below then takes the failure branch.
            vipQuestionPublisher.imageUrl = picture.url;
            vipQuestionPublisher.attachments.put(this.key, picture.url);
        }
        // Submits only when a URL is present. A null picture or an empty URL submits nothing,
        // closes loading and says the upload failed.
        if (!TextUtils.isEmpty(this.publisher.imageUrl)) {
            ToastUtil.showToast("图片上传成功");
            this.publisher.submitQuestion();
        } else {
            this.publisher.presenter.dismissWaitingDialog();
            ToastUtil.showToast("图片上传失败");
        }
    }
}
