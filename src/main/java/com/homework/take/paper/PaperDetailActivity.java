/*
 * Shows a paper's photos and details, either for freshly taken photos whose list and OCR type
 * arrive in the intent, or for an existing paper fetched by id. onCreate and onNewIntent both run
 * loadData, which works in three steps. It reads the extras into fields, pushes them into the
 * PaperDetailsView, and then either sends the detail request behind a waiting dialog or, when no
 * paper id came, calls the view's initGradle. Photos returned by a child screen replace the shown
 * list. onDestroy clears the process-wide grade cache and legality-check state.
 */
package com.homework.take.paper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import paper.callback.PaperDetailCallback;
import paper.callback.PaperDetailErrorCallback;
import paper.callback.BelnoToCallback;

import com.baidu.homework.activity.base.ZybBaseActivity;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.utils.StringUtils;
import com.homework.take.paper.model.ExampicuploadDetail;
import com.homework.take.paper.model.PhotoInfo;
import com.homework.take.paper.view.GradeSubjectPicker;
import com.homework.take.paper.view.PaperDetailsView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ui.ToastUtil;

import java.util.ArrayList;

import app.belnoto.LegalCheckState;

public class PaperDetailActivity extends ZybBaseActivity {

    /**
     * Each method here first asks PatchProxy whether a Robust patch takes the call; when
     * isSupported is true, the patch's result is used and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shows the waiting dialog while the paper-detail request is in flight.
     */
    public final ToastUtil loadingDialog = new ToastUtil();
    public View emptyView;
    public PaperDetailsView paperDetailsView;
    public ArrayList<PhotoInfo> photoInfoList = new ArrayList<>();
    /**
     * Stays empty for a photo launch, which makes loadRequests skip the network request.
     */
    public String paperId = "";
    public String ocrType = "1";
    /**
     * 0 until loadIntentData sees both an OCR type and at least one photo, then 1; it is handed to
     * the details view.
     */
    public int fromType;

    /**
     * Intent for an existing paper: only INPUT_PAPER_ID is set, so the screen fetches that paper's
     * detail.
     */
    public static Intent createIntent(Context context, String paperId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, paperId}, null, changeQuickRedirect, true, 31676, new Class[]{Context.class, String.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        Intent intent = new Intent(context, PaperDetailActivity.class);
        PaperDetailActivity.intentPutExtras(intent, paperId);
        return intent;
    }

    /**
     * Intent for freshly taken photos: no paper id is set, so loadRequests calls initGradle
     * instead of requesting detail.
     */
    public static Intent createIntent(Context context, String ocrTyp, ArrayList<PhotoInfo> photoInfoList) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, ocrTyp, photoInfoList}, null, changeQuickRedirect, true, 31677, new Class[]{Context.class, String.class, ArrayList.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        Intent intent = new Intent(context, PaperDetailActivity.class);
        PaperDetailActivity.intentPutExtras(intent, ocrTyp, photoInfoList);
        return intent;
    }

    public static final void intentPutExtras(Intent intent, String paperId) {
        if (PatchProxy.proxy(new Object[]{intent, paperId}, null, changeQuickRedirect, true, 31678, new Class[]{Intent.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        intent.putExtra("INPUT_PAPER_ID", paperId);
    }

    public static final void intentPutExtras(Intent intent, String ocrTyp, ArrayList<PhotoInfo> photoInfoList) {
        if (PatchProxy.proxy(new Object[]{intent, ocrTyp, photoInfoList}, null, changeQuickRedirect, true, 31679, new Class[]{Intent.class, String.class, ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        intent.putExtra("INPUT_PHOTO_INFO", photoInfoList);
        intent.putExtra("INPUT_PHOTO_OCR_TYPE", ocrTyp);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 31680, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paper_upload_layout);
        // Runs after setContentView because initView looks up views in the inflated layout.
        loadData();
        setSwapBackEnabled(false);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 31681, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onNewIntent(intent);
        // Runs the same load as onCreate, so the view is bound again and the request is sent
        // again.
        loadData();
    }

    private void loadData() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31682, new Class[0], Void.TYPE).isSupported) {
            // Order matters: fields must be read before initView passes them to the view, and
            // paperDetailsView must be assigned before loadRequests uses it.
            loadIntentData();
            initView();
            loadRequests();
        }
    }

    private void loadIntentData() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31683, new Class[0], Void.TYPE).isSupported) {
            try {
                // A missing extra yields null, so a paper-id launch leaves photoInfoList null;
                // initView checks for that before calling setData.
                photoInfoList = (ArrayList) getIntent().getSerializableExtra("INPUT_PHOTO_INFO");
                paperId = getIntent().getStringExtra("INPUT_PAPER_ID");
                ocrType = getIntent().getStringExtra("INPUT_PHOTO_OCR_TYPE");
                // fromType turns to 1 only when an OCR type and at least one photo arrived;
                // otherwise it keeps its previous value. Any exception is printed and leaves the
                // fields as assigned up to that point.
                if (!StringUtils.isEmpty(ocrType) && photoInfoList.size() > 0) {
                    fromType = 1;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31684, new Class[0], Void.TYPE).isSupported) {
            emptyView = findViewById(R.id.root_container);
            paperDetailsView = findViewById(R.id.paper_detail_view);
            paperDetailsView.setPaperId(paperId);
            paperDetailsView.setOcrTyp(ocrType);
            paperDetailsView.setPaperNm(ocrType);
            paperDetailsView.setFromType(fromType);
            // The click callback gets this activity so it can act on the screen.
            paperDetailsView.setClickCall(new BelnoToCallback(this));
            if (photoInfoList != null) {
                paperDetailsView.setData(photoInfoList);
            }
        }
    }

    private void loadRequests() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31685, new Class[0], Void.TYPE).isSupported) {
            // TextUtils.isEmpty treats null and "" alike, so a launch without INPUT_PAPER_ID takes
            // this branch.
            if (TextUtils.isEmpty(paperId)) {
                if (paperDetailsView != null) {
                    paperDetailsView.initGradle();
                }
            } else {
                loadingDialog.showWaitingDialog(this, "", true);
                // The success and error callbacks both receive this activity to update the view
                // once the response arrives.
                NetRequest.request(this, ExampicuploadDetail.Input.buildInput(paperId), new PaperDetailCallback(this), new PaperDetailErrorCallback(this));
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 31686, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            super.onActivityResult(requestCode, resultCode, data);
            // -1 is RESULT_OK; only request code 1 with data replaces the list. A missing
            // RESULT_PHOTO_DATA sets the field to null and leaves the view's data unchanged.
            if (resultCode == -1 && requestCode == 1 && data != null) {
                try {
                    photoInfoList = (ArrayList) data.getSerializableExtra("RESULT_PHOTO_DATA");
                    if (photoInfoList != null) {
                        paperDetailsView.setData(photoInfoList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // Back closes the screen only when both views exist and the details view does not consume
        // the press; otherwise the press is ignored.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31687, new Class[0], Void.TYPE).isSupported && emptyView != null && paperDetailsView != null && !paperDetailsView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public final void onDestroy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31688, new Class[0], Void.TYPE).isSupported) {
            super.onDestroy();
            // Both are process-wide statics; clearing them keeps the cached grade list and the previous
            // legality check out of the next paper screen.
            GradeSubjectPicker.gradeList = null;
            LegalCheckState legalCheckState = LegalCheckState.INSTANCE;
            legalCheckState.statusMap.clear();
            legalCheckState.successCount = 0;
            legalCheckState.requestCount = 0;
            legalCheckState.callback = null;
        }
    }
}
