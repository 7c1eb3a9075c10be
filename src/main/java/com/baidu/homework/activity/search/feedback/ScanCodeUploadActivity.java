/*
 * Runs a scan-code screen whose mode and text come from intent extras. Two static builders create
 * the launching Intent: one carries sid, tid and a scan type, and the other fixes the type at 4
 * and adds a custom title and description. onCreate sets the layout, reads the extras in
 * parseIntent, then calls initialize, which picks the title and bottom text by type and wires
 * ScanCodeLayout to the loading and submit listeners. The resume, pause and destroy callbacks pass
 * on to the layout.
 */
package com.baidu.homework.activity.search.feedback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.display2.ListStateView;
import app.feedback2.NoOpClickListener;
import app.feedback2.ScanCodeLoadingListener;
import app.feedback2.ScanCodeSubmitListener;

import com.baidu.homework.R;
import com.baidu.homework.activity.base.CompatTitleActivity;
import com.baidu.homework.activity.search.feedback.widget.ScanCodeLayout;
import com.google.android.exoplayer2.w0_2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ui.ToastUtil;

/**
 * 包含{@link ScanCodeLayout}的扫码页面。
 *
 * @see ScanCodeLayout
 */
public class ScanCodeUploadActivity extends CompatTitleActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    // 扫码框
    public ScanCodeLayout scanCodeLayout;
    public ListStateView presenter;
    // 启动参数
    public String sid = "";
    /**
     * parseIntent replaces sid and tid with getStringExtra results, which are null when the extra
     * is absent, so these empty-string defaults do not survive onCreate.
     */
    public String tid = "";
    /**
     * Defaults to 2 when the extra is missing; 2 and 3 select the account-binding texts, 4 the
     * custom ones, and any other value leaves the title and description untouched.
     */
    public int scanCodeType;

    // 工具类
    public final ToastUtil scanHelper = new ToastUtil();
    /**
     * Both are null unless the activity was launched through createScanCodeResultIntent; for type
     * 2 or 3, initialize overwrites the description with the binding text.
     */
    public String customTitle;
    public String customDescribe;

    /**
     * 创建启动扫码页的Intent。
     */
    public static Intent createIntent(Context context, String sid, String tid, int scanType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, sid, tid, new Integer(scanType)}, null, changeQuickRedirect, true, 6592, new Class[]{Context.class, String.class, String.class, Integer.TYPE}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        // The helper builds an Intent aimed at this activity with INPUT_SID already set; tid and
        // the scan type are added after it.
        Intent intent = androidx.documentfile.provider.ExtraIntentBuilder.a(context, ScanCodeUploadActivity.class, "INPUT_SID", sid);
        intent.putExtra("INPUT_TID", tid);
        intent.putExtra("INPUT_SCAN_CODE_TYPE", scanType);
        return intent;
    }
    /**
     * 创建带自定义标题和描述的扫码页Intent。
     */
    public static Intent createScanCodeResultIntent(Context context, String title, String describe) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, title, describe}, null, changeQuickRedirect, true, 6593, new Class[]{Context.class, String.class, String.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        // Type 4 is fixed here, which makes initialize use the title and description below, or its
        // resource defaults when either is empty.
        Intent intent = w0_2.b(context, ScanCodeUploadActivity.class, "INPUT_SCAN_CODE_TYPE", 4);
        intent.putExtra("INPUT_CUSTOM_TITLE", title);
        intent.putExtra("INPUT_CUSTOM_DESCRIBE", describe);
        return intent;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 6594, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);

        // The layout has to be set before initialize runs, since initialize looks up
        // R.id.scan_layout in it.
        setContentView(R.layout.activity_feedback_scan_code);
        // 加载参数
        parseIntent();

        // 初始化
        initialize();
    }

    @Override
    public final void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6597, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();

        // scanCodeLayout stays null if initialize never ran, for example when a patch
        // short-circuited it, so each lifecycle call checks it first.
        if (scanCodeLayout != null) {
            scanCodeLayout.resume();
        }
    }

    @Override
    public final void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6598, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        if (scanCodeLayout != null) {
            scanCodeLayout.pause();
        }
    }

    private void initialize() {
        // 初始化标题
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6596, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        switch (scanCodeType) {
            case 2:
            case 3:
                setTitleText(getString(R.string.account_scan_bind_title));
                customDescribe = getString(R.string.account_scan_bind_description);
                break;
            case 4:
                // A null or empty custom title falls back to desc_scan_title, because
                // TextUtils.isEmpty treats null and "" alike; the description falls back the same
                // way.
                setTitleText(!TextUtils.isEmpty(customTitle) ? customTitle : getString(R.string.desc_scan_title));
                customDescribe = !TextUtils.isEmpty(customDescribe) ? customDescribe : getString(R.string.desc_scan_describe);
                break;
            default:
                break;
        }
        // 扫码容器
        scanCodeLayout = findViewById(R.id.scan_layout);
        // For types other than 2, 3 and 4, customDescribe is whatever the intent carried, which
        // may be null, and it is passed to the layout as is.
        scanCodeLayout.setBottomText(customDescribe);
        presenter = new ListStateView(this, scanCodeLayout, new NoOpClickListener());

        // 相机打开回调
        scanCodeLayout.setCameraOpenListener(new ScanCodeLoadingListener(this));
        // 扫码结果回调
        scanCodeLayout.setScanCodeListener(new ScanCodeSubmitListener(this));
    }

    private void parseIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6595, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        scanCodeType = getIntent().getIntExtra("INPUT_SCAN_CODE_TYPE", 2);
        sid = getIntent().getStringExtra("INPUT_SID");
        tid = getIntent().getStringExtra("INPUT_TID");
        customTitle = getIntent().getStringExtra("INPUT_CUSTOM_TITLE");
        customDescribe = getIntent().getStringExtra("INPUT_CUSTOM_DESCRIBE");
    }

    @Override
    public final void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6601, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        if (scanCodeLayout != null) {
            scanCodeLayout.destroy();
        }

    }
}
