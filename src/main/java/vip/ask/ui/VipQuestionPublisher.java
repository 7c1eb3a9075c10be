/*
 * Holds one question being published and sends it. PictureUploadTask fills the question fields and
 * attachments, then calls submitQuestion, either directly or through UploadResponseListener after
 * an image upload. submitQuestion joins the attachment values into one string and sends an Ask
 * request. On success it logs two stats events, clears a preference and shows a result sheet whose
 * buttons, close icon and back key are handled by listener classes in this package. presenter is
 * the DialogFactory these classes share for the waiting, confirm and result dialogs.
 */
package vip.ask.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.dialog2.BottomSheetBuilder;
import app.dialog2.DialogFactory;
import app.stat2.StatisticsLogger;

import com.baidu.homework.R;
import com.baidu.homework.activity.user.ugc.UGCSavePreference;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Ask;
import com.baidu.homework.common.utils.DirectoryManager;
import com.baidu.homework.common.utils.NotificationUtils;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.common.utils.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

import stats.LoginManager;

public final class VipQuestionPublisher {
    /**
     * Resolved once, when the class initializes, from DirectoryManager's IMAGE directory;
     * PictureUploadTask uses it in the path of the compressed JPEG.
     */
    public static final String IMAGE_DIR = DirectoryManager.getDirectory(DirectoryManager.DirectoryType.IMAGE).getAbsolutePath();
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Maps a local image path to the value sent for it, an uploaded URL or the path itself;
     * submitQuestion sends only the values. PictureUploadTask calls clear() on it, so it must be
     * set beforehand.
     */
    public HashMap<String, String> attachments;
    public FragmentActivity activity;
    public int askType;
    public String comeFrom;
    public String content;
    public String extData;
    public int extraKind;
    public int grade;
    public int gradeId;
    /**
     * URL from the latest upload reply; PictureUploadTask nulls it before each upload.
     */
    public String imageUrl;
    /**
     * Non-empty makes PictureUploadTask skip the upload, and makes the ninth request argument and
     * the source stat 1.
     */
    public String picturePath;
    public DialogFactory presenter;
    public int source;
    public String subjectId;

    /**
     * Returns "1" when StringUtils.isEmpty says the string is non-empty, else "0"; used for the
     * source stat from picturePath.
     */
    public final String checkFlag(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 12829, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return !StringUtils.isEmpty(str) ? "1" : "0";
    }

    /**
     * Reads the publish switch preference as "1" or "0" for the stats events.
     */
    public final String getPublishSwitch() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12830, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return PreferenceHelper.getBoolean(CommonPreference.KEY_VIP_QUESTION_PUBLISH_SWITCH) ? "1" : "0";
    }

    public final void setupEditText(EditText editText) {
        if (PatchProxy.proxy(new Object[]{editText}, this, changeQuickRedirect, false, 12836, new Class[]{EditText.class}, Void.TYPE).isSupported) {
            return;
        }
        ViewUtils.hideKeyboard(editText, this.activity);
    }

    public final void submitQuestion() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12828, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A failure while building or issuing the request is printed and swallowed.
        try {
            StringBuilder sb = new StringBuilder();
            HashMap<String, String> attachmentMap = this.attachments;
            // Each value gets a trailing comma; for example, URLs a and b give "a,b," or "b,a," in
            // HashMap iteration order, not insertion order.
            if (attachmentMap != null && attachmentMap.size() > 0) {
                for (Map.Entry<String, String> entry : this.attachments.entrySet()) {
                    sb.append(entry.getValue());
                    sb.append(",");
                }
            }
            // The ninth argument is 1 when picturePath is non-empty, otherwise 0.
            Ask.Input input = Ask.Input.buildInput(this.content, this.subjectId, sb.toString(), this.grade, this.gradeId, this.askType, this.source, this.extraKind, TextUtils.isEmpty(this.picturePath) ? 0 : 1, this.extData);
            // Notification state is read once, before the request, and held in this final local,
            // which the response uses to pick the sheet layout.
            final boolean isNotificationEnabled = NotificationUtils.INSTANCE.isNotificationEnabled();
            NetRequest.request(this.activity, input, new NetRequest.ResponseListener<Ask>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResponse(Ask ask) {
                    // If either PatchProxy check is supported, for the generic or the Ask-typed
                    // entry, all success handling is skipped.
                    if (PatchProxy.proxy(new Object[]{ask}, this, changeQuickRedirect, false, 12842, new Class[]{Object.class}, Void.TYPE).isSupported
                            || PatchProxy.proxy(new Object[]{ask}, this, changeQuickRedirect, false, 12841, new Class[]{Ask.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The lack-grade value is 0 when grade or gradeId is 0, else 1; for example,
                    // grade 3 with gradeId 0 logs "0".
                    StatisticsLogger.logEvent("VIP_N4_2_1", "VIP_STATUS", "" + LoginManager.getInstance().getVipStatus(), "VIPask_lack_grade/subject", "" + ((VipQuestionPublisher.this.grade == 0 || VipQuestionPublisher.this.gradeId == 0) ? 0 : 1), "VIPask_publish", VipQuestionPublisher.this.getPublishSwitch());
                    // Logs the same values plus ask details; "source" is checkFlag(picturePath).
                    StatisticsLogger.logEvent("VIP_N7_0_1", "VIP_STATUS", "" + LoginManager.getInstance().getVipStatus(), "VIPask_lack_grade/subject", "" + ((VipQuestionPublisher.this.grade == 0 || VipQuestionPublisher.this.gradeId == 0) ? 0 : 1), "VIPask_publish", VipQuestionPublisher.this.getPublishSwitch(), "askType", "" + VipQuestionPublisher.this.askType, "tid", VipQuestionPublisher.this.content, "XM", "" + VipQuestionPublisher.this.extraKind, "source", VipQuestionPublisher.this.checkFlag(VipQuestionPublisher.this.picturePath), "comeFrom", VipQuestionPublisher.this.comeFrom, "extData", VipQuestionPublisher.this.extData);
                    // Clears the UGC short-article preference only after a successful publish.
                    PreferenceHelper.setString(UGCSavePreference.KEY_UGC_SHORT_ARTICLE_FROM_VIP_QUESTION, "");
                    View contentView = View.inflate(VipQuestionPublisher.this.activity, R.layout.vipask_ask_dialog, null);
                    TextView textView = contentView.findViewById(R.id.vipask_left_btn);
                    Button rightButton = contentView.findViewById(R.id.vipask_right_btn);
                    Button centerButton = contentView.findViewById(R.id.vipask_center_btn);
                    // With notifications on, only the center
                    // button remains. Otherwise the left text and center button are shown, and the
                    // center button opens settings.
                    if (isNotificationEnabled) {
                        rightButton.setVisibility(View.GONE);
                        textView.setVisibility(View.GONE);
                        centerButton.setText("我知道了");
                    } else {
                        centerButton.setVisibility(View.VISIBLE);
                        centerButton.setText("立即打开");
                        textView.setVisibility(View.VISIBLE);
                    }
                    rightButton.setOnClickListener(new ViewClickDismissFinisher(VipQuestionPublisher.this));
                    centerButton.setOnClickListener(new SettingsNavigationClickListener(VipQuestionPublisher.this, isNotificationEnabled));
                    // With cancelable and cancelableOutside off, the exits set here are the close
                    // callback, the two buttons and the back-key listener; each of them dismisses
                    // the sheet and finishes the activity.
                    BottomSheetBuilder builder = VipQuestionPublisher.this.presenter.createBottomSheet(VipQuestionPublisher.this.activity);
                    builder.paddingBottom = 0;
                    builder.setMargins(0, 0, 0);
                    builder.title = "发布结果";
                    builder.showClose = true;
                    builder.contentView = contentView;
                    builder.cancelable = false;
                    builder.cancelableOutside = false;
                    builder.callback = new CloseClickListener(VipQuestionPublisher.this);
                    builder.build().setOnKeyListener(new BackKeyFinishListener(VipQuestionPublisher.this));
                }
            }, new AskErrorResponseListener());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after the request is issued, whatever its outcome, and also after a caught
        // exception.
        this.presenter.dismissWaitingDialog();
    }
}
