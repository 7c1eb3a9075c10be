/*
 * Confirm-dialog handler that starts publishing a question; the left button only closes the
 * dialog. On confirm it copies the captured values onto the VipQuestionPublisher, clears its
 * attachments and takes one of three paths. With no image it submits at once. If the publisher has
 * a picturePath, it stores imagePath as its own attachment and submits. Otherwise it compresses
 * the image to a JPEG and uploads it, and the reply listeners finish the job. The publisher's
 * fields, attachments and presenter are shared state that submitQuestion reads.
 */
package vip.ask.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import bitmaps.BitmapUtils2;

import com.baidu.homework.activity.search.newsearchv3.core.FormatBundleCreator;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Picture;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;

import ui.ToastUtil;

public final class PictureUploadTask implements ToastUtil.DialogButtonListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final String content;
    public final int grade;
    public final int gradeId;
    public final String imagePath;
    public final VipQuestionPublisher publisher;
    public final String subjectId;

    public PictureUploadTask(VipQuestionPublisher publisher, String content, String subjectId, int grade, int gradeId, String imagePath) {
        this.publisher = publisher;
        this.content = content;
        this.subjectId = subjectId;
        this.grade = grade;
        this.gradeId = gradeId;
        this.imagePath = imagePath;
    }

    @Override // ui.ToastUtil.DialogButtonListener
    public final void OnLeftButtonClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12839, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Cancel only closes the dialog; no field is copied and nothing is sent.
        this.publisher.presenter.dismissDialog();
    }

    @Override // ui.ToastUtil.DialogButtonListener
    public final void OnRightButtonClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12840, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        VipQuestionPublisher vipQuestionPublisher = this.publisher;
        vipQuestionPublisher.presenter.dismissDialog();
        // This check runs against the publisher's redirect; a supported result there skips every
        // publish step below.
        if (PatchProxy.proxy(new Object[]{this.content, this.subjectId, new Integer(this.grade), new Integer(this.gradeId), this.imagePath}, vipQuestionPublisher, VipQuestionPublisher.changeQuickRedirect, false, 12827, new Class[]{String.class, String.class, Integer.TYPE, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        vipQuestionPublisher.subjectId = this.subjectId;
        vipQuestionPublisher.content = this.content;
        vipQuestionPublisher.grade = this.grade;
        vipQuestionPublisher.gradeId = this.gradeId;
        // Clearing first keeps attachments from an earlier attempt out of this submission.
        vipQuestionPublisher.attachments.clear();
        if (TextUtils.isEmpty(this.imagePath)) {
            vipQuestionPublisher.submitQuestion();
            return;
        }
        // Here the local path is both key and value, nothing is uploaded, and the success toast is
        // shown without a network call.
        if (!TextUtils.isEmpty(vipQuestionPublisher.picturePath)) {
            vipQuestionPublisher.attachments.put(this.imagePath, this.imagePath);
            ToastUtil.showToast("图片上传成功");
            vipQuestionPublisher.submitQuestion();
            return;
        }
        FragmentActivity activity = vipQuestionPublisher.activity;
        if (PatchProxy.proxy(new Object[]{this.imagePath}, vipQuestionPublisher, VipQuestionPublisher.changeQuickRedirect, false, 12831, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Loading stays visible until submitQuestion, UploadErrorResponseListener, or
        // UploadResponseListener (for a reply without a URL) dismisses it.
        vipQuestionPublisher.presenter.showWaitingDialog(activity, "文章上传中");
        File file = null;
        // Clearing lets UploadResponseListener take its failure branch when the reply carries no
        // picture, instead of passing on a stale URL.
        if (vipQuestionPublisher.imageUrl != null) {
            vipQuestionPublisher.imageUrl = null;
        }
        // A supported result here supplies the File directly and skips the compression below.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity, this.imagePath}, vipQuestionPublisher, VipQuestionPublisher.changeQuickRedirect, false, 12834, new Class[]{Context.class, String.class}, File.class);
        if (proxy.isSupported) {
            file = (File) proxy.result;
        } else if (this.imagePath != null) {
            Bitmap bitmap = BitmapUtils2.decodeFileScaled(activity, this.imagePath, 1280, 1280);
            String name = FormatBundleCreator.appendTimestamp(new StringBuilder("tmp-"));
            String path = androidx.core.content.AppendLogHelper.b(new StringBuilder(), VipQuestionPublisher.IMAGE_DIR, "/", name, ".jpg");
            file = new File(path);
            Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
            // Re-encode at a lower quality while the file is still over 300 KB.
            BitmapUtils2.saveBitmap(bitmap, file, 80);
            // 307200 is 300 × 1024. For example, 350 KB at quality 80 is rewritten at 70; if that
            // gives 310 KB it is rewritten at 60, and that result is uploaded whatever its size.
            if (file.length() > 307200L) {
                BitmapUtils2.saveBitmap(bitmap, file, 70);
            }
            if (file.length() > 307200L) {
                BitmapUtils2.saveBitmap(bitmap, file, 60);
            }
        }
        Picture.Input input = Picture.Input.buildInput();
        // The reply listener gets imagePath as its attachment key, so the map ends up mapping the
        // local path to its uploaded URL.
        NetRequest.upload(vipQuestionPublisher.activity, input, "image", file, new UploadResponseListener(vipQuestionPublisher, this.imagePath), new UploadErrorResponseListener(vipQuestionPublisher));
    }
}
