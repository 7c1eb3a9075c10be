/*
 * Lets the user send feedback on a book by ISBN, with an optional photo. The ISBN arrives through
 * the intent, is shown formatted in an editable field, and is read back on submit. A tap on the
 * photo opens a chooser whose picked path goes to a ratio crop screen, and the cropped bytes are
 * written to a photo file whose path is kept in uploadFilePath. Submitting shows a waiting dialog,
 * uploads that file when it exists, and otherwise calls submitFeedback directly to send the ISBN
 * and remark.
 */
package com.baidu.homework.activity.search.scancode;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.documentfile.provider.ExtraIntentBuilder;

import com.baidu.homework.R;
import com.baidu.homework.activity.base.CompatTitleActivity;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.CodeUpload;
import com.baidu.homework.common.net.model.v1.Picture;
import com.baidu.homework.common.photo.core.ImageProcessor;
import com.baidu.homework.common.photo.core.PhotoIntentKt;
import com.baidu.homework.common.photo.simplecrop.SimpleImageCropActivity;
import com.baidu.homework.common.utils.FileUtils;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.camera.entity.PhotoId;

import java.io.File;

import app.camera.CameraPermissionHelper2;

import app.search.scanresult.BookFeedbackErrorListener;
import app.search.scanresult.BookFeedbackSubmitListener;

import ui.ToastUtil;

public class BookFeedbackActivity extends CompatTitleActivity implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Raw ISBN from the intent; submitFeedback may replace it with the edited input minus the
     * "ISBN " prefix.
     */
    public String isbn;
    public EditText isbnInput;
    /**
     * Holds the waiting dialog opened by submitIsbnAndPhoto; both callbacks in submitFeedback
     * dismiss it.
     */
    public final ToastUtil loader = new ToastUtil();
    /**
     * Path of the picked photo that is handed to the crop screen; cleared when cropping is
     * cancelled.
     */
    public String photoPath;
    public final CameraPermissionHelper2 photoPicker = new CameraPermissionHelper2();
    public ImageView photoImage;
    public TextView submitButton;
    /**
     * File the cropped image bytes were written to; null or empty means the submit sends no photo.
     */
    public String uploadFilePath;
    /**
     * Sent with the ISBN, as an empty string when unset, and reset when cropping is cancelled.
     */
    public String remark;

    public static Intent createIntent(Context context, String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, str}, null, changeQuickRedirect, true, 9202, new Class[]{Context.class, String.class}, Intent.class);
        if (proxy.isSupported) {
            return (Intent) proxy.result;
        }
        // The string is paired with the INPUT_SCAN_CODE_TEXT key, the same key onCreate reads into
        // isbn.
        return ExtraIntentBuilder.a(context, BookFeedbackActivity.class, "INPUT_SCAN_CODE_TEXT", str);
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (!PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 9203, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onCreate(bundle);
            setContentView(2131492998);
            setTitleText(2131822198);
            // isbn must be set before initView, which formats it into the input field.
            this.isbn = getIntent().getStringExtra("INPUT_SCAN_CODE_TEXT");
            initView();
        }
    }

    private void initView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9204, new Class[0], Void.TYPE).isSupported) {
            this.isbnInput = findViewById(R.id.book_isbn_input);
            this.submitButton = findViewById(R.id.submit_feedback_button);
            this.photoImage = findViewById(R.id.book_photo_image);
            this.submitButton.setOnClickListener(this);
            this.photoImage.setOnClickListener(this);
            // The cursor goes to the end of the formatted text; formatIsbn builds the same string
            // on both calls.
            this.isbnInput.setText(formatIsbn());
            this.isbnInput.setSelection(formatIsbn().length());
        }
    }

    /**
     * Only a 13-character ISBN is split into 3-1-4-4-1 groups, so 9787040123456 becomes "ISBN
     * 978-7-0401-2345-6"; any other length is appended unchanged and null gives just "ISBN ".
     * submitFeedback compares this string with the input to tell whether the user edited it.
     */
    public String formatIsbn() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9205, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("ISBN ");
        if (TextUtils.isEmpty(this.isbn) || this.isbn.length() != 13) {
            String str = this.isbn;
            if (str == null) {
                str = "";
            }
            sb.append(str);
        } else {
            sb.append(this.isbn.substring(0, 3));
            sb.append("-");
            sb.append(this.isbn.substring(3, 4));
            sb.append("-");
            sb.append(this.isbn.substring(4, 8));
            sb.append("-");
            sb.append(this.isbn.substring(8, 12));
            sb.append("-");
            sb.append(this.isbn.substring(12, 13));
        }
        return sb.toString();
    }

    @Override
    public void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 9206, new Class[]{View.class}, Void.TYPE).isSupported) {
            // Only the photo view and the submit button have this listener, so other ids do
            // nothing.
            switch (view.getId()) {
                case R.id.book_photo_image /*2131300913*/:
                    takePhoto();
                    return;
                case R.id.submit_feedback_button /*2131300912*/:
                    submitIsbnAndPhoto();
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Also called after a cancelled crop, so the user picks a photo again.
     */
    private void takePhoto() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9207, new Class[0], Void.TYPE).isSupported) {
            this.photoPicker.showPhotoChooser(this, PhotoId.SEARCH_BOOK_FEEDBACK);
        }
    }

    /**
     * With a decoded bitmap the preview switches to CENTER_CROP and stops being clickable; a null
     * bitmap leaves the placeholder, and any thrown error shows a read-failure toast instead.
     */
    private void showCroppedPhoto(String path) {
        if (!PatchProxy.proxy(new Object[]{path}, this, changeQuickRedirect, false, 9208, new Class[]{String.class}, Void.TYPE).isSupported) {
            ImageProcessor processor = new ImageProcessor();
            try {
                Bitmap bitmap = processor.loadBitmap(path);
                if (bitmap != null) {
                    this.photoImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    this.photoImage.setImageBitmap(bitmap);
                    this.photoImage.setClickable(false);
                }
            } catch (Throwable e) {
                ToastUtil.showToast("读取图片失败了");
            }
        }
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        if (!PatchProxy.proxy(new Object[]{new Integer(i), new Integer(i2), intent}, this, changeQuickRedirect, false, 9211, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            super.onActivityResult(i, i2, intent);
            // Request 1000 carries a picked photo's path (the else-if branch below), and 1002 is
            // the crop screen's result.
            if (i != 1000) {
                if (i == 1002) {
                    // The preview is loaded from photoPath, which the crop screen overwrites with the
                    // cropped image. It runs before the result code is checked.
                    showCroppedPhoto(this.photoPath);
                    // -1 is RESULT_OK: the cropped bytes go to the SEARCH_BOOK_FEEDBACK photo
                    // file, which submitIsbnAndPhoto later uploads; null bytes leave
                    // uploadFilePath unchanged.
                    if (i2 == -1) {
                        byte[] imageBytes = PhotoIntentKt.getImageBytes(intent);
                        if (imageBytes != null) {
                            this.uploadFilePath = ImageProcessor.getPhotoFile(PhotoId.SEARCH_BOOK_FEEDBACK).getAbsolutePath();
                            FileUtils.writeBytes(this.uploadFilePath, imageBytes);
                        }
                    } else if (i2 == 0) {
                        this.photoPath = "";
                        this.uploadFilePath = "";
                        this.remark = "";
                        this.photoImage.setClickable(true);
                        this.photoImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        this.photoImage.setImageResource(2131233787);
                        takePhoto();
                    }
                }
            } else if (i2 == -1) {
                // A missing path only shows a toast, so no crop screen is opened.
                this.photoPath = intent.getStringExtra("RESULT_DATA_FILE_PATH");
                if (TextUtils.isEmpty(this.photoPath)) {
                    ToastUtil.showToast(this, 0, "读取图片失败了");
                    return;
                }
                // The crop screen gets the picked path and the PHOTO_WIDTH preference, and its
                // result comes back as request 1002.
                startActivityForResult(SimpleImageCropActivity.createRatioCropIntent(this, this.photoPath, PreferenceHelper.getInt(CommonPreference.PHOTO_WIDTH), 0.8f, 0.6f), 1002);
                // Zero animation ids make the switch to the crop screen happen without a
                // transition.
                overridePendingTransition(0, 0);
            } else if (i2 == 100) {
                ToastUtil.showToast(this, 0, "读取图片失败，请更换其他图片");
            }
        }
    }

    private void submitIsbnAndPhoto() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9210, new Class[0], Void.TYPE).isSupported) {
            // The waiting dialog opens before either branch below runs.
            this.loader.showWaitingDialog(this, getString(2131822356), true);
            // Without a cropped photo only the ISBN and remark are sent.
            if (TextUtils.isEmpty(this.uploadFilePath)) {
                submitFeedback();
                return;
            }
            File file = null;
            try {
                file = new File(this.uploadFilePath);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A file that no longer exists on disk also falls back to the submit without a photo.
            if (file == null || !file.exists() || file.length() < 0) {
                submitFeedback();
                return;
            }
            // Otherwise the file is uploaded as the "image" part, and the outcome goes to the two
            // listeners built around this activity.
            NetRequest.upload(this, Picture.Input.buildInput(), "image", file, new BookFeedbackSubmitListener(this), new BookFeedbackErrorListener(this));
        }
    }

    /**
     * An ISBN that came in through the intent is sent as is unless the input was edited, in which
     * case the input is sent. The ISBN and remark are sent as empty strings when unset. On success
     * the screen closes. On error it stays open so the user can submit again.
     */
    public void submitFeedback() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9209, new Class[0], Void.TYPE).isSupported) {
            // The input counts as edited when it differs from formatIsbn(): an intent ISBN of
            // 9787040123456 with the input left as "ISBN 978-7-0401-2345-6" sends the raw 13
            // digits, and an empty intent ISBN always takes the input.
            if (TextUtils.isEmpty(this.isbn) || !formatIsbn().equals(this.isbnInput.getText().toString())) {
                this.isbn = this.isbnInput.getText().toString();
                // Skip the "ISBN " prefix when the user kept it in the input
                int start = this.isbn.indexOf("ISBN ") >= 0 ? this.isbn.indexOf("ISBN ") + 5 : 0;
                // Text up to and including the prefix is dropped but dashes stay, so "ISBN
                // 978-7-0401-2345-7" is sent as "978-7-0401-2345-7".
                this.isbn = this.isbnInput.getText().toString().substring(start);
            }
            // The request goes out even when the ISBN is empty.
            NetRequest.request(this, CodeUpload.Input.buildInput(TextUtils.isEmpty(this.isbn) ? "" : this.isbn, TextUtils.isEmpty(this.remark) ? "" : this.remark), new NetRequest.ResponseListener<CodeUpload>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResponse(CodeUpload codeUpload) {
                    if (!PatchProxy.proxy(new Object[]{codeUpload}, this, changeQuickRedirect, false, 9212, new Class[]{CodeUpload.class}, Void.TYPE).isSupported) {
                        BookFeedbackActivity.this.loader.dismissWaitingDialog();
                        ToastUtil.showToast(BookFeedbackActivity.this.getString(2131822203));
                        // Only a successful response closes the screen, after the dialog is
                        // dismissed and a toast shown.
                        BookFeedbackActivity.this.finish();
                    }
                }
            }, new NetRequest.ErrorListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onErrorResponse(NetException netException) {
                    if (!PatchProxy.proxy(new Object[]{netException}, this, changeQuickRedirect, false, 9214, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                        BookFeedbackActivity.this.loader.dismissWaitingDialog();
                        ToastUtil.showToast(BookFeedbackActivity.this.getString(2131822353));
                    }
                }
            });
        }
    }
}
