/*
 * Publishes a VIP question from an activity and keeps one draft of it in preferences.
 * submitQuestion stores the request options in fields and asks the user to confirm. After
 * confirmation, prepareSubmit copies the text, tid, grade and subject into fields and either
 * uploads the image or goes straight to submitToServer, which builds the request from all those
 * fields. uploadedImages is cleared on each submission and gets at most one path-to-URL entry
 * before the request is built. On success a result dialog appears, and its buttons, close icon and
 * back key each dismiss it and finish the activity. Most methods first pass their arguments to
 * PatchProxy; when it reports the call as handled, its result is returned and the body is skipped.
 */
package com.baidu.homework.activity.user.ugc.vip_question.cover_dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.activity.user.ugc.ArticleDraftItem;
import com.baidu.homework.activity.user.ugc.UGCSavePreference;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Ask;
import com.baidu.homework.common.net.model.v1.Picture;
import com.baidu.homework.common.photo.PhotoShowActivity;
import com.baidu.homework.common.stat.StatsManager;
import com.baidu.homework.common.ui.dialog.DialogUtils;
import com.baidu.homework.common.ui.dialog.MessageDialogBuilder;
import com.baidu.homework.common.utils.DirectoryManager;
import com.baidu.homework.common.utils.NotificationUtils;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.common.utils.ViewHelper;
import com.baidu.homework.mall.util.BitmapUtils2;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.dialog.DialogBuilder;
import com.syronix.design.dialog.template.listener.DialogCloseListener;
import com.syronix.knowledge.R;
import com.dradenor.gson.GsonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VipQuestionPublisher {
    /**
     * Passed as the redirect target to every PatchProxy.proxy call in this class; the inner
     * listener classes each declare their own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Absolute path of the image directory, resolved once when the class loads; compressImage
     * writes its temporary JPEG files here.
     */
    private static final String imageDir = DirectoryManager.getDirectory(DirectoryManager.DirectoryType.IMAGE).getAbsolutePath();
    private List<Uri> imageUris = new ArrayList<Uri>();
    private ArrayList<String> imagePaths = new ArrayList<String>();
    /**
     * Result of the latest upload. uploadImage resets it to null before each upload, so an empty
     * response cannot reuse a URL from an earlier upload.
     */
    protected String uploadedImageUrl = null;
    /**
     * One builder is shared by the confirm dialog, the waiting dialog and the result dialog, so
     * each dismissDialog call acts on whichever of them this builder last showed.
     */
    protected DialogBuilder dialog = new DialogBuilder();
    /**
     * Maps the local image path to the value sent to the server. That value is the uploaded URL,
     * or the path itself when a source is set. Only the values are used when the request is built.
     */
    private HashMap<String, String> uploadedImages = new HashMap<String, String>();
    protected String questionText;
    protected String tid;
    /**
     * grade and subject default to 0. bothNonZero reports a 0 in either one as missing when the
     * success stats are logged.
     */
    private int grade = 0;
    private int subject = 0;
    private int askType = 0;
    private int mode = 0;
    private int xm = 0;
    /**
     * An empty source means the image is local and must be uploaded. A non-empty source sends the
     * image string as is and marks the request with flag 1.
     */
    private String source = "";
    private String extData;
    private String comeFrom;
    private LinearLayout container;

    protected Activity activity;

    /**
     * Keeps the activity for dialogs, requests and finishing. The container is stored but is not
     * read by any code here.
     */
    public VipQuestionPublisher(Activity activity, LinearLayout container) {
        this.activity = activity;
        this.container = container;
        picker.MatisseUtil.from(activity);
    }

    /**
     * Opens the photo viewer on the file at the given path, using its absolute path.
     */
    public void showPhoto(String path) {
        if (!PatchProxy.proxy(new Object[]{path}, this, changeQuickRedirect, false, 10470, new Class[]{String.class}, Void.TYPE).isSupported) {
            File file = new File(path);
            activity.startActivity(PhotoShowActivity.createShowIntent(activity, file.getAbsolutePath(), false));
        }
    }

    /**
     * Static bridge that lets the confirm listener call the private prepareSubmit, after
     * PatchProxy has been consulted.
     */
    static /* synthetic */ void access$000(VipQuestionPublisher x0, String x1, String x2, int x3, int x4, String x5) {
        if (!PatchProxy.proxy(new Object[]{x0, x1, x2, new Integer(x3), new Integer(x4), x5}, null, changeQuickRedirect, true, 10488, new Class[]{VipQuestionPublisher.class, String.class, String.class, Integer.TYPE, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            x0.prepareSubmit(x1, x2, x3, x4, x5);
        }
    }

    /**
     * Entry point for publishing. The six request options are stored before the text check, so
     * they are kept even when the call stops at the empty-text toast. tid, text, grade, subject
     * and image go to prepareSubmit only through the confirm dialog's right button.
     */
    public void submitQuestion(final String tid, final String questionText, final int grade, final int subject, final String questionImage, int askType, int mode, int xm, String source, String extData, String comeFrom) {
        if (PatchProxy.proxy(new Object[]{tid, questionText, new Integer(grade), new Integer(subject), questionImage, new Integer(askType), new Integer(mode), new Integer(xm), source, extData, comeFrom}, this, changeQuickRedirect, false, 10471, new Class[]{String.class, String.class, Integer.TYPE, Integer.TYPE, String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.askType = askType;
        this.mode = mode;
        this.xm = xm;
        this.source = source;
        this.extData = extData;
        this.comeFrom = comeFrom;
        // Empty or null text shows a toast and returns before any dialog opens, so no request can
        // be sent without question text.
        if (TextUtils.isEmpty(questionText)) {
            DialogBuilder.showToast("请输入具体问题");
            return;
        }
        ((MessageDialogBuilder) dialog.messageDialog(activity).title("提示").message("确认要提交问题吗？").leftButton("取消").rightButton("确认").listener(new DialogUtils.DialogButtonListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            // The left button only closes the confirm dialog; nothing is submitted and the stored
            // options stay in place.
            @Override // com.baidu.homework.common.ui.dialog.DialogUtils.DialogButtonListener
            public void OnLeftButtonClick() {
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10489, new Class[0], Void.TYPE).isSupported) {
                    dialog.dismissDialog();
                }
            }

            @Override // com.baidu.homework.common.ui.dialog.DialogUtils.DialogButtonListener
            public void OnRightButtonClick() {
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10490, new Class[0], Void.TYPE).isSupported) {
                    dialog.dismissDialog();
                    // The dialog is dismissed before prepareSubmit runs, so the shared builder is
                    // free for the waiting dialog that uploadImage may show.
                    VipQuestionPublisher.access$000(VipQuestionPublisher.this, tid, questionText, grade, subject, questionImage);
                }
            }
        })).show();
    }

    /**
     * Shows a two-button message dialog through the shared builder, with the caller's listener and
     * cancelable flag.
     */
    public void showConfirmDialog(String title, String content, String leftBtn, String rightBtn, DialogUtils.DialogButtonListener listener, boolean isCancelable) {
        if (!PatchProxy.proxy(new Object[]{title, content, leftBtn, rightBtn, listener, new Byte(isCancelable ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 10472, new Class[]{String.class, String.class, String.class, String.class, DialogUtils.DialogButtonListener.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            ((MessageDialogBuilder) ((MessageDialogBuilder) this.dialog.messageDialog(this.activity).title(title).message(content).leftButton(leftBtn).rightButton(rightBtn).listener(listener)).cancelable(isCancelable)).show();
        }
    }

    /**
     * Returns true and clears the saved draft only when both text and images are empty or null. If
     * either one has content, the draft is left untouched and false is returned.
     */
    public boolean isEmptyAndClearDraft(String text, String images) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{text, images}, this, changeQuickRedirect, false, 10473, new Class[]{String.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (!TextUtils.isEmpty(text) || !TextUtils.isEmpty(images)) {
            return false;
        }
        PreferenceUtils2.setString(UGCSavePreference.KEY_UGC_SHORT_ARTICLE_FROM_VIP_QUESTION, "");
        return true;
    }

    /**
     * Saves the draft as a JSON list under the same preference key that loadDraft reads.
     */
    public void saveDraft(String content, String images) {
        if (!PatchProxy.proxy(new Object[]{content, images}, this, changeQuickRedirect, false, 10474, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            List<ArticleDraftItem> ids = new ArrayList<>();
            // The text item is always added with type 0, even when the content is null. The images
            // item uses type 2 and is added only when images is not null.
            ids.add(new ArticleDraftItem(0, content));
            if (images != null) {
                ids.add(new ArticleDraftItem(2, images));
            }
            // Serialization or storage errors are printed and ignored, so a failed save leaves the
            // previous draft value in place.
            try {
                PreferenceUtils2.setString(UGCSavePreference.KEY_UGC_SHORT_ARTICLE_FROM_VIP_QUESTION, GsonUtils.toJson(ids));
            } catch (Exception ee) {
                ee.printStackTrace();
            }
        }
    }

    /**
     * Reads the draft JSON back into ArticleDraftItem objects. It returns null when nothing is
     * stored or the draft was cleared to an empty string.
     */
    public List<ArticleDraftItem> loadDraft() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10475, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        String json = PreferenceUtils2.getString(UGCSavePreference.KEY_UGC_SHORT_ARTICLE_FROM_VIP_QUESTION);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // fromJsonSafe is used so that unreadable stored JSON does not throw here. The TypeToken
        // keeps the element type, so the items come back as ArticleDraftItem rather than generic
        // maps.
        List<ArticleDraftItem> items = (List) GsonUtils.fromJsonSafe(json, new TypeToken<ArrayList<ArticleDraftItem>>() {
        }.getType());
        return items;
    }

    /**
     * Copies the confirmed values into fields for submitToServer to read, then picks a path. No
     * image means a direct submit. An image with an empty source is uploaded first. An image with
     * a non-empty source is submitted as is.
     */
    private void prepareSubmit(String tid, String questionText, int grade, int subject, String questionImage) {
        if (!PatchProxy.proxy(new Object[]{tid, questionText, new Integer(grade), new Integer(subject), questionImage}, this, changeQuickRedirect, false, 10476, new Class[]{String.class, String.class, Integer.TYPE, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            this.questionText = questionText;
            this.tid = tid;
            this.grade = grade;
            this.subject = subject;
            // Clearing the map first ensures only this submission's image is sent, not one left
            // from an earlier attempt.
            this.uploadedImages.clear();
            if (!TextUtils.isEmpty(questionImage)) {
                if (TextUtils.isEmpty(this.source)) {
                    uploadImage(questionImage);
                } else {
                    // With a source set, the image string is already usable remotely, so it is
                    // mapped to itself and no upload happens; the success toast is shown as if it
                    // had been uploaded.
                    this.uploadedImages.put(questionImage, questionImage);
                    DialogBuilder.showToast("图片上传成功");
                    submitToServer();
                }
            } else {
                submitToServer();
            }
        }
    }

    /**
     * Builds the question request from the fields and sends it. The success handler logs stats,
     * clears the draft and shows the result dialog, and the error handler shows the server's error
     * message as a toast.
     */
    public void submitToServer() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10477, new Class[0], Void.TYPE).isSupported) {
            try {
                // Joins the image values with a comma after each one. For one entry "u" the string
                // is "u,"; with no images it is "".
                StringBuilder sb = new StringBuilder();
                if (this.uploadedImages != null && this.uploadedImages.size() > 0) {
                    for (Map.Entry<String, String> image : this.uploadedImages.entrySet()) {
                        sb.append(image.getValue());
                        sb.append(",");
                    }
                }
                // The ninth argument is 1 when source is non-empty and 0 when it is empty or null.
                Ask.Input input = Ask.Input.buildInput(this.tid, this.questionText, sb.toString(), this.grade, this.subject, this.askType, this.mode, this.xm, !TextUtils.isEmpty(this.source) ? 1 : 0, this.extData);
                // The notification state is read once, before sending, and the success dialog uses
                // that value rather than checking again after the response.
                final boolean isNotificationEnabled = NotificationUtils.INSTANCE.isNotificationEnabled();
                NetRequest.request(this.activity, input, new NetRequest.ResponseListener<Ask>() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    // Runs when the server accepts the question. The two stat events share the VIP
                    // status, grade/subject and publish-switch values, and the second one adds
                    // askType, tid, XM, source, comeFrom and extData.
                    public void onResponse(Ask response) {
                        if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 10491, new Class[]{Ask.class}, Void.TYPE).isSupported) {
                            // The array holds key/value pairs: keys at even indexes, values at odd
                            // indexes.
                            String[] strArr = new String[6];
                            strArr[0] = "VIP_STATUS";
                            strArr[1] = "" + LoginManager.getInstance().getVipStatusValue();
                            strArr[2] = "VIPask_lack_grade/subject";
                            strArr[3] = "" + VipQuestionPublisher.this.bothNonZero(grade, subject);
                            strArr[4] = "VIPask_publish";
                            strArr[5] = VipQuestionPublisher.this.getPublishSwitch();
                            StatsManager.logParamsEvent("VIP_N4_2_1", strArr);
                            StatsManager.logParamsEvent("VIP_N7_0_1", new String[]{"VIP_STATUS", "" + LoginManager.getInstance().getVipStatusValue(), "VIPask_lack_grade/subject", "" + VipQuestionPublisher.this.bothNonZero(grade, subject), "VIPask_publish", VipQuestionPublisher.this.getPublishSwitch(), "askType", "" + VipQuestionPublisher.this.askType, "tid", tid, "XM", "" + VipQuestionPublisher.this.xm, "source", VipQuestionPublisher.this.getSourceFlag(VipQuestionPublisher.this.source), "comeFrom", VipQuestionPublisher.this.comeFrom, "extData", VipQuestionPublisher.this.extData});
                            // The draft is cleared only after a successful response, so a failed
                            // request keeps the saved text.
                            PreferenceUtils2.setString(UGCSavePreference.KEY_UGC_SHORT_ARTICLE_FROM_VIP_QUESTION, "");
                            View view = View.inflate(activity, R.layout.vip_question_submit_success_dialog, null);
                            TextView tvOpenPush = view.findViewById(R.id.vip_question_open_push_content);
                            Button btnLeft = view.findViewById(R.id.button_vip_question_left);
                            Button btnRight = view.findViewById(R.id.button_vip_question_right);
                            // With notifications on, only the right button is shown, with the
                            // acknowledge text, and the push hint is hidden. With notifications
                            // off, the hint is shown and the right button offers to open settings.
                            if (isNotificationEnabled) {
                                btnLeft.setVisibility(View.GONE);
                                tvOpenPush.setVisibility(View.GONE);
                                btnRight.setText("我知道了");
                            } else {
                                btnRight.setVisibility(View.VISIBLE);
                                btnRight.setText("立即打开");
                                tvOpenPush.setVisibility(View.VISIBLE);
                            }
                            // The left button only closes the dialog and finishes the activity.
                            btnLeft.setOnClickListener(new View.OnClickListener() {

                                public static ChangeQuickRedirect changeQuickRedirect;

                                public void onClick(View v) {
                                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10493, new Class[]{View.class}, Void.TYPE).isSupported) {
                                        dialog.dismissDialog();
                                        activity.finish();
                                    }
                                }
                            });
                            // The right button always closes the dialog and finishes the activity.
                            // When notifications were off, it also opens the settings page first.
                            btnRight.setOnClickListener(new View.OnClickListener() {

                                public static ChangeQuickRedirect changeQuickRedirect;

                                public void onClick(View v) {
                                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10494, new Class[]{View.class}, Void.TYPE).isSupported) {
                                        // Notifications are off: open this app's system settings page
                                        if (!isNotificationEnabled) {
                                            // The draft is cleared again before the settings page
                                            // opens, matching the clear done when the response
                                            // arrived.
                                            PreferenceUtils2.setString(UGCSavePreference.KEY_UGC_SHORT_ARTICLE_FROM_VIP_QUESTION, "");
                                            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                                            activity.startActivity(intent);
                                            dialog.dismissDialog();
                                        }
                                        dialog.dismissDialog();
                                        activity.finish();
                                    }
                                }
                            });
                            // The result dialog has no padding and cannot be closed by touching
                            // outside or by the system cancel path, so the close icon, the buttons
                            // and the back key are the only ways out, and each one finishes the
                            // activity.
                            dialog.viewDialog(activity).padding(0, 0, 0, 0).titlePadding(0, 0, 0, 0).title("发布结果").showCloseIcon(true).view(view).canceledOnTouchOutside(false).cancelable(false).closeListener(new DialogCloseListener() {

                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override // com.syronix.design.dialog.template.callback.DialogCloseListener
                                public void onCloseClick() {
                                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10495, new Class[0], Void.TYPE).isSupported) {
                                        dialog.dismissDialog();
                                        activity.finish();
                                    }
                                }
                            }).show().setOnKeyListener(new DialogInterface.OnKeyListener() {

                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override // android.content.DialogInterface.OnKeyListener
                                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                                    PatchProxyResult result = PatchProxy.proxy(new Object[]{dialogInterface, new Integer(keyCode), event}, this, changeQuickRedirect, false, 10496, new Class[]{DialogInterface.class, Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
                                    if (result.isSupported) {
                                        return ((Boolean) result.result).booleanValue();
                                    } else if (keyCode != 4) {
                                        return false;
                                    } else {
                                        dialog.dismissDialog();
                                        activity.finish();
                                        return false;
                                    }
                                }
                            });
                        }
                    }
                }, new NetRequest.ErrorListener() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    // Shows the message from the exception's error code; the draft and the fields
                    // are left as they were.
                    public void onErrorResponse(NetException exception) {
                        if (!PatchProxy.proxy(new Object[]{exception}, this, changeQuickRedirect, false, 10497, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                            DialogBuilder.showToast(exception.getErrorCode().message);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs on every call, including after an exception while building or sending the
            // request.
            this.dialog.dismissWaitingDialog();
        }
    }

    /**
     * Turns the source into a stat flag: null or "" gives "0", and any other value, such as "x",
     * gives "1".
     */
    public String getSourceFlag(String source) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 10478, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (StringUtils.isEmpty(source)) {
            return "0";
        } else {
            return "1";
        }
    }

    /**
     * Reads the publish-switch preference and returns "1" when it is true and "0" when it is
     * false.
     */
    public String getPublishSwitch() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10479, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return PreferenceUtils2.getBoolean(CommonPreference.KEY_VIP_QUESTION_PUBLISH_SWITCH) ? "1" : "0";
    }

    /**
     * Shows a waiting dialog, compresses the file and uploads it under the form field "image". A
     * response with a non-empty URL records it and submits the question. A response without one
     * dismisses the waiting dialog and shows a failure toast.
     */
    private void uploadImage(final String path) {
        if (!PatchProxy.proxy(new Object[]{path}, this, changeQuickRedirect, false, 10480, new Class[]{String.class}, Void.TYPE).isSupported) {
            dialog.showWaitingDialog(this.activity, "文章上传中");
            if (this.uploadedImageUrl != null) {
                this.uploadedImageUrl = null;
            }
            // The compressed temporary JPEG is uploaded instead of the original file.
            File file = compressImage(this.activity, path);
            NetRequest.upload(this.activity, Picture.Input.buildInput(), "image", file, new NetRequest.ResponseListener<Picture>() {

                public static ChangeQuickRedirect changeQuickRedirect;

                public void onResponse(Picture response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 10498, new Class[]{Picture.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // A null response skips recording, so uploadedImageUrl stays null from the
                    // reset and the failure branch below runs.
                    if (response != null) {
                        VipQuestionPublisher.this.uploadedImageUrl = response.url;
                        VipQuestionPublisher.this.uploadedImages.put(path, response.url);
                    }
                    // Success is decided by the field, not the response, which is why the field
                    // was reset before the upload started.
                    if (!TextUtils.isEmpty(VipQuestionPublisher.this.uploadedImageUrl)) {
                        DialogBuilder.showToast("图片上传成功");
                        VipQuestionPublisher.this.submitToServer();
                    } else {
                        VipQuestionPublisher.this.dialog.dismissWaitingDialog();
                        DialogBuilder.showToast("图片上传失败");
                    }
                }
            }, new NetRequest.ErrorListener() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // com.baidu.homework.common.net.NetRequest.ErrorListener
                public void onErrorResponse(NetException exception) {
                    // A network error only closes the waiting dialog; no toast is shown and
                    // submitToServer is not called.
                    if (!PatchProxy.proxy(new Object[]{exception}, this, changeQuickRedirect, false, 10500, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                        VipQuestionPublisher.this.dialog.dismissWaitingDialog();
                    }
                }
            });
        }
    }

    /**
     * Closes whatever dialog the shared builder is showing; it does nothing when the builder is
     * null.
     */
    public void dismissDialog() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10481, new Class[0], Void.TYPE).isSupported && this.dialog != null) {
            this.dialog.dismissDialog();
        }
    }

    /**
     * Returns the centered square of the bitmap, sized by the shorter side. A 800x600 bitmap gives
     * size 600 and an x offset of (800-600)/2 = 100. A 600x800 bitmap gives a y offset of 100. A
     * null bitmap returns null.
     */
    public static Bitmap cropSquare(Bitmap bmp) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bmp}, null, changeQuickRedirect, true, 10482, new Class[]{Bitmap.class}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        } else if (bmp == null) {
            return null;
        } else {
            int width = bmp.getWidth();
            int height = bmp.getHeight();
            int size = width < height ? width : height;
            // Square and portrait bitmaps are cut vertically; only wider-than-tall bitmaps are cut
            // horizontally.
            if (height >= width) {
                return Bitmap.createBitmap(bmp, 0, (height - size) / 2, size, size, null, false);
            }
            return Bitmap.createBitmap(bmp, (width - size) / 2, 0, size, size, null, false);
        }
    }

    /**
     * Decodes the image, scaled for a 1280x1280 target, and writes it as JPEG at quality 80. It
     * then rewrites at 70 and again at 60 while the file is over 307200 bytes. The file is
     * returned even if it is still larger than that at quality 60. A null path returns null.
     */
    public File compressImage(Context context, String originalPath) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, originalPath}, this, changeQuickRedirect, false, 10483, new Class[]{Context.class, String.class}, File.class);
        if (result.isSupported) {
            return (File) result.result;
        } else if (originalPath == null) {
            return null;
        } else {
            Bitmap bmp = BitmapUtils2.decodeSampledFile(context, originalPath, 1280, 1280);
            // The name comes from the current time in milliseconds, so each call writes a new
            // file, for example tmp-<millis>.jpg, rather than overwriting an earlier one.
            String name = "tmp-" + System.currentTimeMillis();
            File file = new File(imageDir + "/" + name + ".jpg");
            BitmapUtils2.saveBitmap(bmp, file, Bitmap.CompressFormat.JPEG, 80);
            // Lower the JPEG quality step by step while the file is over 300 KB
            if (file.length() > 307200) {
                BitmapUtils2.saveBitmap(bmp, file, Bitmap.CompressFormat.JPEG, 70);
            }
            if (file.length() > 307200) {
                BitmapUtils2.saveBitmap(bmp, file, Bitmap.CompressFormat.JPEG, 60);
            }
            return file;
        }
    }

    /**
     * Shows the soft keyboard for the given field; no input filter is attached here.
     */
    public void attachInputFilter(EditText edit) {
        if (!PatchProxy.proxy(new Object[]{edit}, this, changeQuickRedirect, false, 10484, new Class[]{EditText.class}, Void.TYPE).isSupported) {
            ViewHelper.showKeyboard(edit, this.activity);
        }
    }

    /**
     * Hides the soft keyboard for the given field.
     */
    public void detachInputFilter(EditText edit) {
        if (!PatchProxy.proxy(new Object[]{edit}, this, changeQuickRedirect, false, 10485, new Class[]{EditText.class}, Void.TYPE).isSupported) {
            ViewHelper.hideKeyboard(edit, this.activity);
        }
    }

    /**
     * Clears the draft by writing an empty string, which loadDraft then reports as null.
     */
    public void clearDraft() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10487, new Class[0], Void.TYPE).isSupported) {
            PreferenceUtils2.setString(UGCSavePreference.KEY_UGC_SHORT_ARTICLE_FROM_VIP_QUESTION, "");
        }
    }

    /**
     * Returns 1 only when both values are non-zero: (3, 5) gives 1, (3, 0) gives 0. It does not
     * consult PatchProxy.
     */
    public int bothNonZero(int i, int j) {
        if (i == 0 || j == 0) {
            return 0;
        }
        return 1;
    }
}
