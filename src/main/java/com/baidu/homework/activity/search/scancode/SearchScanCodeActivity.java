/*
 * Hosts a ScanCodeLayout scanner screen and hands its result back to the caller. onCreate reads
 * the launch extras, and initView looks up the views and attaches the scan listeners and click
 * handlers. The lifecycle callbacks then resume, pause and destroy the layout in step with the
 * activity. Button taps open another screen, open the camera for search, switch the torch or close
 * the screen, and a result for request code 1001 is returned with RESULT_OK. Every method first
 * offers the call to PatchProxy and returns early, with the proxied result for the factories, when
 * a replacement is registered through changeQuickRedirect.
 */
package com.baidu.homework.activity.search.scancode;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.documentfile.provider.ExtraIntentBuilder;

import com.baidu.homework.activity.base.BaseActivity;
import com.baidu.homework.activity.search.feedback.widget.ScanCodeLayout;
import com.baidu.homework.common.camera.CameraIntentLauncher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.search.scanresult.ScanCodeLayoutListener;
import app.search.scanresult.ScanResultListener;

import app.stat2.StatisticsLogger;

public class SearchScanCodeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Every method passes this to PatchProxy.proxy, and whenever isSupported comes back true the
     * method body below that check is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public ScanCodeLayout scanLayout;
    /**
     * Holds the INPUT_SOURCE launch extra; onCreate overwrites the empty start value and may leave
     * null when the extra is absent, which TextUtils.equals in initView tolerates.
     */
    public String inputSource = "";
    /**
     * Chooses the value handed to CameraIntentLauncher in onClick, 2 when true and 1 when false;
     * it falls back to true when the extra is missing.
     */
    public boolean singleSearchType;
    public View tipView;
    public View inputButton;
    public View searchButton;
    public View cancelButton;
    public View albumButton;
    public View torchButton;
    /**
     * One shared instance, so onDestroy can pass the same object to removeCallbacks.
     */
    public final RetryScanRunnable retryRunnable = new RetryScanRunnable();

    @Override // android.app.Activity
    public final void onCreate(Bundle savedInstanceState) {
        // If a registered replacement handles onCreate, the layout is never set and none of the
        // view fields below get filled.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 9273, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(2131493006);
        this.inputSource = getIntent().getStringExtra("INPUT_SOURCE");
        this.singleSearchType = getIntent().getBooleanExtra("INPUT_SINGLE_SEARCH_TYPE", true);
        // initView must follow setContentView, because it looks its views up by id in that layout.
        initView();
    }

    @Override // android.app.Activity
    public final void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9277, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        ScanCodeLayout scanCodeLayout = this.scanLayout;
        // scanLayout is null only while initView has not run, for example when a replacement took
        // over onCreate.
        if (scanCodeLayout != null) {
            scanCodeLayout.resume();
        }
    }

    @Override // android.app.Activity
    public final void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9278, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        View view = this.torchButton;
        if (view != null) {
            ((ImageView) view).setImageResource(2131231384);
        }
        ScanCodeLayout scanCodeLayout = this.scanLayout;
        if (scanCodeLayout != null) {
            scanCodeLayout.pause();
        }
    }

    @Override // android.app.Activity
    public final void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9279, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        ScanCodeLayout scanCodeLayout = this.scanLayout;
        if (scanCodeLayout != null) {
            // The layout is destroyed first, then any queued run of retryRunnable is removed so
            // retryScan is not called on it afterwards.
            scanCodeLayout.destroy();
            this.scanLayout.removeCallbacks(this.retryRunnable);
        }
    }

    @Override // android.app.Activity
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 9280, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1001 is handled here; any other result just goes to the superclass.
        if (requestCode != 1001) {
            return;
        }
        // A null result is swapped for an empty Intent so setResult always gets one; in that case
        // the caller finds no SCANCODERESULT extra.
        if (data == null) {
            data = new Intent();
        }
        data.putExtra("SCANCODERESULT", data.getStringExtra("SCANCODERESULT"));
        // -1 is RESULT_OK, and the scanner closes right after handing the result back.
        setResult(-1, data);
        finish();
    }

    public static Intent createIntent(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 9270, new Class[]{Context.class}, Intent.class);
        if (proxyResult.isSupported) {
            return (Intent) proxyResult.result;
        }
        Intent intent = new Intent(context, SearchScanCodeActivity.class);
        // An instance already in the task is brought
        // forward and the activities above it are closed.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    /**
     * Same as the one-argument factory but also stores z as INPUT_SINGLE_SEARCH_TYPE; the
     * one-argument form leaves that extra out, so onCreate falls back to true.
     */
    public static Intent createIntent(Context context, boolean z) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, new Byte(z ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 9271, new Class[]{Context.class, Boolean.TYPE}, Intent.class);
        if (proxyResult.isSupported) {
            return (Intent) proxyResult.result;
        }
        Intent intent = new Intent(context, SearchScanCodeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("INPUT_SINGLE_SEARCH_TYPE", z);
        return intent;
    }

    /**
     * An inner class, so run reaches the activity's current scanLayout; it relies on scanLayout
     * having been set by initView.
     */
    class RetryScanRunnable implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;

        RetryScanRunnable() {
        }

        @Override // java.lang.Runnable
        public final void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9284, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            SearchScanCodeActivity.this.scanLayout.retryScan();
        }
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9274, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.scanLayout = findViewById(2131301041);
        this.tipView = findViewById(2131299504);
        this.inputButton = findViewById(2131301040);
        this.searchButton = findViewById(2131300843);
        // Both scan callbacks receive this activity as their only constructor argument.
        this.scanLayout.setCameraOpenListener(new ScanCodeLayoutListener(this));
        this.scanLayout.setScanCodeListener(new ScanResultListener(this));
        this.scanLayout.setTopText(getString(2131822211));
        this.cancelButton = findViewById(2131301036);
        this.albumButton = findViewById(2131301035);
        this.torchButton = findViewById(2131301038);
        this.inputButton.setOnClickListener(this);
        this.searchButton.setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);
        this.albumButton.setOnClickListener(this);
        this.torchButton.setOnClickListener(this);
        // A source of SOURCE_WEB hides both the tip and the album button; any other or missing
        // source keeps both visible.
        if (TextUtils.equals(this.inputSource, "SOURCE_WEB")) {
            this.tipView.setVisibility(View.GONE);
            this.albumButton.setVisibility(View.GONE);
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9275, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (v.getId()) {
            case 2131300843:
                startActivity(SearchConditionActivity.createIntent(this));
                return;
            case 2131301035:
                // Passes 2 for single search type and 1 otherwise, then finishes so the scanner is
                // not left under the camera screen.
                CameraIntentLauncher.openCameraForSearch(this, this.singleSearchType ? 2 : 1);
                finish();
                return;
            case 2131301036:
                StatisticsLogger.logEvent("SEARCH_SCAN_CODE_CANCEL_CLICK");
                finish();
                return;
            case 2131301038:
                ScanCodeLayout scanCodeLayout = this.scanLayout;
                if (scanCodeLayout != null) {
                    // The flag setTorch returns picks the icon: true shows the lit image, false
                    // the image onPause also restores.
                    boolean torch = scanCodeLayout.setTorch();
                    ((ImageView) this.torchButton).setImageResource(torch ? 2131231390 : 2131231384);
                    return;
                }
                return;
            case 2131301040:
                // Unlike the album button, this opens the input screen without finishing, so the
                // scanner stays below it.
                startActivity(SearchInputCodeActivity.createIntent(this));
                StatisticsLogger.logEvent("SEARCH_SCAN_CODE_INPUT_CLICK");
                return;
            default:
                return;
        }
    }

    /**
     * Passes the source to ExtraIntentBuilder.a under INPUT_SOURCE, the key onCreate reads back; a
     * value of SOURCE_WEB hides the tip and album button.
     */
    public static Intent createIntentACtion(Context context, String inputSource) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, inputSource}, null, changeQuickRedirect, true, 9272, new Class[]{Context.class, String.class}, Intent.class);
        if (proxyResult.isSupported) {
            return (Intent) proxyResult.result;
        }
        return ExtraIntentBuilder.a(context, SearchScanCodeActivity.class, "INPUT_SOURCE", inputSource);
    }
}
