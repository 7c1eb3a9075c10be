/*
 * Runs the barcode scanning screen: a ScanCodeLayout drives the camera preview and passes each
 * decoded string to handleScanResult, which accepts only codes IsbnUtils treats as ISBNs. When the
 * screen was opened with source SOURCE_WEB, an accepted code goes back to the caller as the
 * SCANCODERESULT extra; otherwise it opens SearchScanCodeResultActivity. A rejected code shows a
 * toast and restarts scanning after one second. onCreate reads the inputSource and
 * singleSearchType extras before initViews, which depends on them. Resume, pause and destroy are
 * forwarded to the layout, and the buttons lead to manual entry, photo search, the torch and the
 * conditions screen.
 */
package com.baidu.homework.activity.search.scancode;

import app.display2.DisplayUtils;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.baidu.homework.activity.base.BaseActivity;
import com.baidu.homework.activity.search.feedback.widget.ScanCodeLayout;
import com.baidu.homework.activity.search.scancode.utils.IsbnUtils;
import com.baidu.homework.common.camera.CameraNavigator;
import com.baidu.homework.common.stat.StatsManager;
import com.baidu.homework.common.ui.dialog.DialogUtils;
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.knowledge.R;

public class SearchScanCodeActivity extends BaseActivity implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Sets no extra, so onCreate falls back to singleSearchType = true; FLAG_ACTIVITY_CLEAR_TOP
     * makes a launch from deeper in the task clear the activities stacked above an existing
     * scanner.
     */
    public static Intent createIntent(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null,
                changeQuickRedirect, true, 7418,
                new Class[]{Context.class},
                Intent.class);
        if (result.isSupported) {
            return  (Intent) result.result;
        }
        Intent intent = new Intent(context, SearchScanCodeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    /**
     * journalSearch is stored under INPUT_SINGLE_SEARCH_TYPE and later chooses the photo-search
     * mode: true passes 2 and false passes 1 to CameraNavigator.
     */
    public static Intent createIntent(Context context, boolean journalSearch) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Byte(journalSearch ? (byte) 1 : (byte) 0)}, null,
                changeQuickRedirect, true, 7419,
                new Class[]{Context.class, boolean.class},
                Intent.class);
        if (result.isSupported) {
            return  (Intent) result.result;
        }
        Intent intent = new Intent(context, SearchScanCodeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("INPUT_SINGLE_SEARCH_TYPE", journalSearch);
        return intent;
    }

    /**
     * Unlike the createIntent variants, this adds no CLEAR_TOP flag and sets only the source;
     * passing "SOURCE_WEB" makes the screen return the scanned code instead of searching.
     */
    public static Intent createIntentACtion(Context context, String source) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, source}, null,
                changeQuickRedirect, true, 7420,
                new Class[]{Context.class, String.class},
                Intent.class);
        if (result.isSupported) {
            return  (Intent) result.result;
        }
        Intent intent = new Intent(context, SearchScanCodeActivity.class);
        intent.putExtra("INPUT_SOURCE", source);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this,
                changeQuickRedirect, false, 7421,
                new Class[]{Bundle.class},
                void.class)
                .isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.baidu.homework.activity.search.scancode.SearchScanCodeActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_scan_code);

        // getStringExtra yields null when the extra is absent, replacing the "" initializer; the
        // TextUtils.equals checks accept null, so a missing source means normal search mode.
        inputSource = getIntent().getStringExtra("INPUT_SOURCE");
        // Both values are read before initViews because initViews checks inputSource to decide
        // which controls to hide.
        singleSearchType = getIntent().getBooleanExtra("INPUT_SINGLE_SEARCH_TYPE",true);
        initViews();
        ActivityAgent.onTrace("com.baidu.homework.activity.search.scancode.SearchScanCodeActivity", "onCreate", false);
    }

    ScanCodeLayout scanCodeLayout;
    View functionLayout;
    View inputCodeBtn;
    View cancelBtn;
    View cameraBtn;
    View flashBtn;
    View conditionBtn;

    private String inputSource = "";
    private boolean singleSearchType;

    private void initViews(){
        if (PatchProxy.proxy(new Object[]{}, this,
                changeQuickRedirect, false, 7422,
                new Class[]{},
                void.class)
                .isSupported) {
            return;
        }
        scanCodeLayout = findViewById(R.id.search_scan_code_layout);
        functionLayout = findViewById(R.id.ll_function_content);
        inputCodeBtn = findViewById(R.id.search_scan_code_input_btn);
        conditionBtn = findViewById(R.id.scan_code_condition_btn);
        // The function row is hidden while the camera opens and shown again once the preview frame
        // is known, so it can be placed relative to the actual frame.
        scanCodeLayout.setCameraOpenListener(new ScanCodeLayout.CameraOpenListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Only the frame-aware callback below is acted on; this one is left empty.
            @Override
            public void onCameraOpened(boolean success) {
            }
            @Override
            public void onCameraOpening(){
                if (PatchProxy.proxy(new Object[]{}, this,
                        changeQuickRedirect, false, 7432,
                        new Class[]{},
                        void.class)
                        .isSupported) {
                    return;
                }
                if (functionLayout != null) {
                    functionLayout.setVisibility(View.GONE);
                }
            }
            @Override
            public void onCameraOpenedWithFrame(boolean success, Rect previewFrameRect) {
                if (PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), previewFrameRect}, this,
                        changeQuickRedirect, false, 7433,
                        new Class[]{boolean.class, Rect.class},
                        void.class)
                        .isSupported) {
                    return;
                }
                if (previewFrameRect != null && functionLayout != null) {
                    // The row is shifted down by the frame's bottom edge plus 25 dp passed through
                    // DisplayUtils.dpToPx; e.g. a bottom of 1200 and a converted margin of 75 give
                    // a translationY of 1275.
                    functionLayout.setTranslationY(previewFrameRect.bottom + DisplayUtils.dpToPx(25.0F));
                    functionLayout.setVisibility(View.VISIBLE);
                }
                //如果从web网页跳转过来，条码扫描不搜索，只展示扫码结果即可
                if(TextUtils.equals(inputSource,"SOURCE_WEB")){
                    functionLayout.setVisibility(View.GONE);
                    cameraBtn.setVisibility(View.GONE);
                }
            }
        });
        scanCodeLayout.setScanCodeListener(new ScanCodeLayout.ScanResultListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onScanResult(String result) {
                if (PatchProxy.proxy(new Object[]{result}, this,
                        changeQuickRedirect, false, 7434,
                        new Class[]{String.class},
                        void.class)
                        .isSupported) {
                    return;
                }
                // Every decoded string, valid or not, goes through handleScanResult.
                handleScanResult(result);
            }
        });
        scanCodeLayout.setTopText(getString(R.string.search_scan_code_tips));

        cancelBtn = findViewById(R.id.search_scan_code_cancel);
        cameraBtn = findViewById(R.id.search_scan_code_camera);
        flashBtn = findViewById(R.id.search_scan_code_flash);

        inputCodeBtn.setOnClickListener(this);
        conditionBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
        cameraBtn.setOnClickListener(this);
        flashBtn.setOnClickListener(this);

        // Hides the same controls up front, covering the time before the camera-opened callback
        // runs.
        if(TextUtils.equals(inputSource,"SOURCE_WEB")){
            functionLayout.setVisibility(View.GONE);
            cameraBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this,
                changeQuickRedirect, false, 7423,
                new Class[]{View.class},
                void.class)
                .isSupported) {
            return;
        }
        switch (v.getId()){
            case R.id.search_scan_code_input_btn:
                startActivity(SearchInputCodeActivity.createIntent(this));
                StatsManager.logNoParamEvent("SEARCH_SCAN_CODE_INPUT_CLICK");
                break;
            case R.id.search_scan_code_cancel:
                StatsManager.logNoParamEvent("SEARCH_SCAN_CODE_CANCEL_CLICK");
                finish();
                break;
            case R.id.search_scan_code_camera:
                // singleSearchType selects mode 2 when true, which is also the default when no
                // extra was passed, and mode 1 otherwise; the scanner then finishes, so backing
                // out of photo search does not return here.
                CameraNavigator.startCameraWithPhotoSearch(this,singleSearchType?2:1);
                finish();
                break;
            case R.id.search_scan_code_flash:
                if(scanCodeLayout != null){
                    // The boolean returned by setTorch chooses the icon: true shows the torch
                    // drawable and false the off drawable.
                    boolean on = scanCodeLayout.setTorch();
                    ((ImageView)flashBtn).setImageResource(on ? R.drawable.camera_flash_torch : R.drawable.camera_flash_off);
                }
                break;
            case R.id.scan_code_condition_btn:
                startActivity(SearchConditionActivity.createIntent(this));
                break;
        }

    }

    /**
     * Decides what to do with one decoded string: an ISBN is either returned to a web caller or
     * searched, and anything else triggers a toast and a delayed rescan.
     */
    void handleScanResult(String result){
        if (PatchProxy.proxy(new Object[]{result}, this,
                changeQuickRedirect, false, 7424,
                new Class[]{String.class},
                void.class)
                .isSupported) {
            return;
        }
        if(IsbnUtils.isIsbn(result)){
            if(TextUtils.equals(inputSource,"SOURCE_WEB")){
                Intent intent = new Intent();
                // For a web caller the code goes back as the SCANCODERESULT extra with RESULT_OK,
                // and the scanner closes without searching.
                intent.putExtra("SCANCODERESULT",result);
                setResult(RESULT_OK,intent);
                finish();
            }else{
                // In normal mode the scanner stays open underneath the result screen.
                startActivity(SearchScanCodeResultActivity.createIntent(this, result));
            }
        }else{
            DialogUtils.showToast(getString(R.string.search_scan_code_error_toast));
            // Scanning restarts after 1000 ms through retryScanTask; using one shared Runnable
            // instance lets onDestroy cancel a pending retry.
            scanCodeLayout.postDelayed(retryScanTask,1000);
        }
    }

    /**
     * Held in a field rather than created per call, so removeCallbacks in onDestroy can match the
     * instance that postDelayed queued.
     */
    private Runnable retryScanTask = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[]{}, this,
                    changeQuickRedirect, false, 7435,
                    new Class[]{},
                    void.class)
                    .isSupported) {
                return;
            }
            scanCodeLayout.retryScan();
        }
    };

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[]{}, this,
                changeQuickRedirect, false, 7425,
                new Class[]{},
                void.class)
                .isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.baidu.homework.activity.search.scancode.SearchScanCodeActivity", "onResume", true);
        super.onResume();
        // The null check guards against a resume before initViews has assigned the layout.
        if(scanCodeLayout != null){
            scanCodeLayout.resume();
        }
        ActivityAgent.onTrace("com.baidu.homework.activity.search.scancode.SearchScanCodeActivity", "onResume", false);
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[]{}, this,
                changeQuickRedirect, false, 7426,
                new Class[]{},
                void.class)
                .isSupported) {
            return;
        }
        super.onPause();
        // The flash icon is reset to off on every pause, so after coming back it shows off until
        // the button is pressed again.
        if(flashBtn != null){
            ((ImageView)flashBtn).setImageResource(R.drawable.camera_flash_off);
        }
        if(scanCodeLayout != null){
            scanCodeLayout.pause();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[]{}, this,
                changeQuickRedirect, false, 7427,
                new Class[]{},
                void.class)
                .isSupported) {
            return;
        }
        super.onDestroy();
        // Removing the pending retry keeps retryScan from being called on a layout that has
        // already been destroyed.
        if(scanCodeLayout != null){
            scanCodeLayout.destroy();
            scanCodeLayout.removeCallbacks(retryScanTask);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this,
                changeQuickRedirect, false, 7428,
                new Class[]{int.class, int.class, Intent.class},
                void.class)
                .isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 1001, the SCANCODERESULT extra is passed straight on to this activity's
        // caller with RESULT_OK, whatever resultCode was, and the scanner finishes. A null data
        // intent is replaced by an empty one, so the lookup yields null instead of throwing.
        if (requestCode == 1001) {
            if (null == data) {
                data = new Intent();
            }
            String barCode = data.getStringExtra("SCANCODERESULT");
            data.putExtra("SCANCODERESULT", barCode);
            setResult(RESULT_OK, data);
            finish();
        }
    }
    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[]{}, this,
                changeQuickRedirect, false, 7430,
                new Class[]{},
                void.class)
                .isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.baidu.homework.activity.search.scancode.SearchScanCodeActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.baidu.homework.activity.search.scancode.SearchScanCodeActivity", "onRestart", false);
    }
    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[]{}, this,
                changeQuickRedirect, false, 7429,
                new Class[]{},
                void.class)
                .isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.baidu.homework.activity.search.scancode.SearchScanCodeActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.baidu.homework.activity.search.scancode.SearchScanCodeActivity", "onStart", false);
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (PatchProxy.proxy(new Object[]{new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 7431,
                new Class[]{boolean.class},
                void.class)
                .isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.baidu.homework.activity.search.scancode.SearchScanCodeActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
