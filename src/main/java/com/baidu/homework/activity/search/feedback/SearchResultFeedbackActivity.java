/*
 * Shows the feedback screen for a search result and sends the user's choice to the server.
 * onCreate inflates the layout, reads sid and tid from the launching intent, then wires the
 * clickable rows; initViews must run after setContentView because it looks up views in that
 * layout. Option one is marked and submitted at once, while options two and three only change the
 * selection and reveal the bottom layout. The picture row opens the camera and uploads the
 * returned photo, and the scan row opens ScanCodeUploadActivity with the current sid, tid and
 * selectedType. Every method first yields to a Robust patch when one handles it.
 */
package com.baidu.homework.activity.search.feedback;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import app.feedback2.SearchFeedbackErrorCallback;
import app.feedback2.SearchFeedbackSuccessCallback;
import app.feedback2.SearchLoadingErrorCallback;
import app.feedback2.SearchPictureFeedbackCallback;
import app.stat2.StatisticsLogger;
import ui.ToastUtil;

import com.baidu.homework.activity.base.CompatTitleActivity;
import com.baidu.homework.activity.more.DashLine;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.AnswerFeedback;
import com.baidu.homework.common.net.model.v1.Picture;
import com.baidu.homework.common.photo.core.ImageProcessor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.knowledge.R;
import com.dradenor.camera.enter.CameraIntentBuilder;
import com.dradenor.camera.entity.PhotoId;

import java.io.File;

public class SearchResultFeedbackActivity extends CompatTitleActivity implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String sid = "";
    public String tid = "";
    /**
     * A single waiting dialog is shared by submitFeedbackData and uploadFeedbackPicture.
     */
    public final ToastUtil loadingDialog = new ToastUtil();

    /**
     * Intent extra keys used by the factory methods and read back in initParams.
     */
    private static final String INPUT_SID = "INPUT_SID";
    private static final String INPUT_TID = "INPUT_TID";

    /**
     * Set when a submission starts; while true, submitFeedbackData returns without sending.
     */
    public boolean isSubmitting;
    public Button optionButtonOne, optionButtonTwo, optionButtonThree;
    public LinearLayout bottomLayout;
    /**
     * Option number 1 to 3 last chosen, or 0 before any choice; also passed to the scan-code
     * screen.
     */
    public int selectedType;

    /**
     * No INPUT_TID extra is added here, unlike createSubjectIntent, so the screen it opens reads a
     * null tid unless one is set elsewhere.
     */
    public static Intent createEmptyResultIntent(Context context, String sid) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, sid}, null, changeQuickRedirect
                , true, 6613, new Class[]{Context.class, String.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        return androidx.documentfile.provider.ExtraIntentBuilder.a(context, SearchResultFeedbackActivity.class
                , INPUT_SID, sid);
    }

    public static Intent createSubjectIntent(Context context, String sid, String tid) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, sid, tid}, null, changeQuickRedirect
                , true, 6614, new Class[]{Context.class, String.class, String.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        // Starts from the same builder call as createEmptyResultIntent, then adds tid under
        // INPUT_TID.
        Intent intent = androidx.documentfile.provider.ExtraIntentBuilder.a(context, SearchResultFeedbackActivity.class
                , INPUT_SID, sid);
        intent.putExtra(INPUT_TID, tid);
        return intent;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect
                , false, 6615, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result_feedback);

        setTitleText(getString(R.string.search_result_feedback_name));

        initParams();
        initViews();
    }

    private void initParams() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false
                , 6616, new Class[0], Void.TYPE).isSupported) {
            // getStringExtra returns null for an absent extra, so these fields can become null
            // even though they start as empty strings.
            sid = getIntent().getStringExtra(INPUT_SID);
            tid = getIntent().getStringExtra(INPUT_TID);
        }
    }

    private void initViews() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false
                , 6617, new Class[0], Void.TYPE).isSupported) {
            LinearLayout errorClickLayout, optionTwoClickLayout, optionThreeLayout, feedbackPictureLayout, scanPcLayout;

            optionButtonOne = findViewById(R.id.result_feedback_option_button_one);
            optionButtonTwo = findViewById(R.id.result_feedback_option_button_two);
            optionButtonThree = findViewById(R.id.result_feedback_option_button_three);
            bottomLayout = findViewById(R.id.result_feedback_bottom_layout);

            scanPcLayout = findViewById(R.id.scan_pc_layout);

            errorClickLayout = findViewById(R.id.result_feedback_option_one_layout);
            optionTwoClickLayout = findViewById(R.id.result_feedback_option_two_layout);
            optionThreeLayout = findViewById(R.id.result_feedback_option_three_layout);

            DashLine dashLine = findViewById(R.id.dash_line);

            feedbackPictureLayout = findViewById(R.id.feedback_picture_layout);

            // The dash line gets its color in code, and postInvalidate requests a redraw so the
            // new color shows.
            dashLine.setColor(Color.parseColor("#cccccc"));
            dashLine.postInvalidate();

            // Each option button is tagged with its option number; updateSelection compares
            // selectedType against these tags, so they must be set before it runs. Clicks are
            // taken on the surrounding layouts, not on the buttons.
            optionButtonOne.setTag(1);
            errorClickLayout.setOnClickListener(this);
            optionButtonTwo.setTag(2);
            optionTwoClickLayout.setOnClickListener(this);
            optionButtonThree.setTag(3);
            optionThreeLayout.setOnClickListener(this);

            feedbackPictureLayout.setOnClickListener(this);

            scanPcLayout.setOnClickListener(this);

        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false
                , 6618, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (view.getId()) {
            case R.id.feedback_picture_layout:      //问题反馈图片
                StatisticsLogger.logEvent("SEARCH_NORESULT_FEEDBACK_PIC");
                // The camera is opened with PhotoId.SEARCH_RESULT_FEEDBACK, the same id
                // onActivityResult passes to ImageProcessor.getPhotoFile, and request code 1000 is
                // the one onActivityResult matches.
                Intent intent = new CameraIntentBuilder(this).photoId(PhotoId.SEARCH_RESULT_FEEDBACK).build();
                startActivityForResult(intent, 1000);
                // Passing 0 for both animations turns off the activity transition.
                overridePendingTransition(0,0);
                break;

            case R.id.scan_pc_layout:       //PC版扫码
                StatisticsLogger.logEvent("SEARCH_NORESULT_FEEDBACK_SCAN");
                // selectedType is sent as is, so it is 0 if no option was chosen; request code 10
                // lets onActivityResult close this screen when that activity returns 11.
                Intent scanCodeIntent = ScanCodeUploadActivity.createIntent(this, sid, tid, selectedType);
                startActivityForResult(scanCodeIntent, 10);
                break;

            case R.id.result_feedback_option_one_layout:    //问题选择1
                StatisticsLogger.logEvent("SEARCH_NORESULT_FEEDBACK_ERROR");
                // Option one is the only choice that submits immediately; selecting it also hides
                // the bottom layout.
                selectedType = 1;
                updateSelection(selectedType);
                submitFeedbackData();
                break;

            case R.id.result_feedback_option_two_layout:    //问题选择2
                // Options two and three just record the choice and show the bottom layout; nothing
                // is sent from here.
                selectedType = 2;
                updateSelection(selectedType);
                break;

            case R.id.result_feedback_option_three_layout:  //问题选择3
                selectedType = 3;
                updateSelection(selectedType);
                break;
            default:
                break;
        }
    }

    private void submitFeedbackData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false
                , 6619, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Repeated taps after the first submission return here without a second request for as
        // long as isSubmitting stays true.
        if (isSubmitting) {
            return;
        }
        isSubmitting = true;

        String title = getString(R.string.loading_txt);
        loadingDialog.showWaitingDialog(this, title, false);
        // Only selectedType, tid and sid are filled in, and the other text arguments are empty
        // strings. The outcome goes to the success and error callback objects, each given this
        // activity.
        NetRequest.request(this
                , AnswerFeedback.Input.buildInput(selectedType, "", "", tid, sid, "", "")
                , new SearchFeedbackSuccessCallback(this)
                , new SearchFeedbackErrorCallback(this));
    }

    /**
     * Gives the button whose tag equals selectedType the selected background and the others the
     * unselected one. For example, 2 highlights button two and makes bottomLayout VISIBLE, while 1
     * highlights button one and makes it INVISIBLE, which hides it but keeps its space in the
     * layout.
     */
    public final void updateSelection(int selectedType) {
        if (PatchProxy.proxy(new Object[]{new Integer(selectedType)}, this, changeQuickRedirect
                , false, 6620, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        optionButtonOne.setBackgroundResource((int) (selectedType == (Integer) optionButtonOne.getTag() ? R.drawable.search_answer_feedback_selected_none : R.drawable.search_answer_feedback_not_selected));
        optionButtonTwo.setBackgroundResource((int) (selectedType == (Integer) optionButtonTwo.getTag() ? R.drawable.search_answer_feedback_selected_none : R.drawable.search_answer_feedback_not_selected));
        optionButtonThree.setBackgroundResource((int) (selectedType == (Integer) optionButtonThree.getTag() ? R.drawable.search_answer_feedback_selected_none : R.drawable.search_answer_feedback_not_selected));
        bottomLayout.setVisibility(1 == selectedType ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public final void onDestroy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false
                , 6624, new Class[0], Void.TYPE).isSupported) {
            super.onDestroy();
            // Closes a waiting dialog still showing from a submission or upload as the activity
            // goes away.
            if (loadingDialog != null && loadingDialog.isWaitingDialogShowing()) {
                loadingDialog.dismissWaitingDialog();
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}
                , this, changeQuickRedirect, false, 6621
                , new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1000 with RESULT_OK reads the photo, so a cancelled capture does
        // nothing. From the scan screen (request 10), result code 11 finishes this activity; other
        // results are ignored.
        if (requestCode == 1000){
            if (RESULT_OK == resultCode) {
                File file = ImageProcessor.getPhotoFile(PhotoId.SEARCH_RESULT_FEEDBACK);
                // A null, nonexistent or zero-length file shows an error toast instead of
                // uploading.
                if (file == null || !file.exists() || file.length() <= 0) {
                    ToastUtil.showToast(this, 0, "\u8bfb\u53d6\u56fe\u7247\u5931\u8d25\u4e86");
                } else {
                    uploadFeedbackPicture(file);
                }
            }
        }else if (requestCode == 10 && resultCode == 11) finish();
    }

    /**
     * Shows the waiting dialog and uploads the file together with the name "image", handing the
     * outcome to the picture-feedback and loading-error callbacks. Unlike submitFeedbackData, it
     * neither checks nor sets isSubmitting.
     */
    private void uploadFeedbackPicture(File file) {
        if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false
                , 6622, new Class[]{File.class}, Void.TYPE).isSupported) {
            return;
        }
        String title = getString(R.string.loading_txt);
        loadingDialog.showWaitingDialog(this, title, false);
        NetRequest.upload(this, Picture.Input.buildInput(), "image", file
                , new SearchPictureFeedbackCallback(this)
                , new SearchLoadingErrorCallback(this));
    }
}
