/*
 * Shows a paper's PDF: it reads title, URL, time and type from the intent built by createIntent,
 * then fetchPaper reports an error, uses a cached file, or starts a download. Three layouts
 * (progress, error, content) are switched so that only one is visible. Showing content opens the
 * PDF through PaperDownloadHelper, and scheduleLoad has a LoadTask record it through
 * PdfRecordSaver. Tapping the error layout retries, and the open button reopens the cached file.
 * The cache path always comes from PdfCachePaths with the same type, URL and title, so every step
 * points at one file.
 */
package com.baidu.homework.activity.pdf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.activity.base.CompatTitleActivity;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import com.baidu.homework.common.task.TaskExecutor;

import java.io.File;

import paper.download.PaperDownloadHelper;
import paper.download.PdfRecordSaver;

import pdf.cache.PdfCachePaths;

import ui.ToastUtil;

public class PdfLoadProgressActivity extends CompatTitleActivity implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String paperTitle;
    public String paperUrl;
    public int paperTime;
    public TextView progressText;
    public TextView titleText;
    public ProgressBar progressBar;
    public TextView openButton;
    public int paperType;
    public LinearLayout progressLayout;
    public LinearLayout errorLayout;
    public RelativeLayout contentLayout;
    /**
     * Both helpers are created in onCreate before the first fetch; DownloadListener and LoadTask
     * read them directly.
     */
    public PaperDownloadHelper pdfOpener;
    public PdfRecordSaver taskRunner;

    public static Intent createIntent(Context context, String title, String url, int paperTime, int paperType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, title, url, new Integer(paperTime), new Integer(paperType)}, null, changeQuickRedirect, true, 5865, new Class[]{Context.class, String.class, String.class, Integer.TYPE, Integer.TYPE}, Intent.class);
        if (proxyResult.isSupported) {
            return (Intent) proxyResult.result;
        }
        // The title goes to the helper together with its key; the other extras are added below,
        // and their keys must match those read in onCreate.
        Intent intent = androidx.documentfile.provider.ExtraIntentBuilder.a(context, PdfLoadProgressActivity.class, "INPUT_PAPER_TITLE", title);
        intent.putExtra("INPUT_PAPER_URL", url);
        intent.putExtra("INPUT_PAPER_TIME", paperTime);
        intent.putExtra("INPUT_PAPER_TYPE", paperType);
        return intent;
    }

    public final void fetchPaper(int paperTime, String paperUrl, String paperTitle) {
        if (PatchProxy.proxy(new Object[]{paperUrl, paperTitle, new Integer(paperTime)}, this, changeQuickRedirect, false, 5869, new Class[]{String.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // An empty or null URL goes straight to the error layout, with no request made.
        if (TextUtils.isEmpty(paperUrl)) {
            showError();
        } else if (new File(PdfCachePaths.getPdfPath(this.paperType, paperUrl, paperTitle)).exists()) {
            showContent(paperTitle);
            scheduleLoad(paperTime, paperUrl, paperTitle);
        } else {
            // The download writes to the cache path; DownloadListener then carries on with
            // progress, error or success.
            NetRequest.getInstance().download(PdfCachePaths.getPdfPath(this.paperType, paperUrl, paperTitle), paperUrl, new DownloadListener(paperTime, this, paperTitle, paperUrl));
        }
    }

    public final void scheduleLoad(int paperTime, String paperUrl, String paperTitle) {
        if (PatchProxy.proxy(new Object[]{paperUrl, paperTitle, new Integer(paperTime)}, this, changeQuickRedirect, false, 5870, new Class[]{String.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The record is saved by a LoadTask handed to TaskExecutor, not here.
        TaskExecutor.execute(new LoadTask(paperTime, this, paperTitle, paperUrl));
    }

    public final void showError() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5871, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.progressLayout.setVisibility(View.GONE);
        this.errorLayout.setVisibility(View.VISIBLE);
        this.contentLayout.setVisibility(View.GONE);
    }

    public final void showContent(String title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 5873, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The stored refresh flag is set each time content is shown.
        PreferenceUtils2.setBoolean(CommonPreference.KEY_USER_RESOURCE_ITEM_REFRESH, true);
        this.progressLayout.setVisibility(View.GONE);
        this.errorLayout.setVisibility(View.GONE);
        this.contentLayout.setVisibility(View.VISIBLE);
        this.titleText.setText(title);
        // The file is opened using this.paperUrl with the given title.
        this.pdfOpener.openPdf(this, PdfCachePaths.getPdfPath(this.paperType, this.paperUrl, title));
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5874, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int viewId = view.getId();
        // The error layout is the view with id loading_layout (see initViews), so tapping it
        // reruns the whole fetch.
        if (viewId == R.id.loading_layout) {
            fetchPaper(this.paperTime, this.paperUrl, this.paperTitle);
        } else if (viewId != R.id.open_button) {
        } else {
            // Only an empty URL is rejected here; the file's existence is not checked before it is
            // opened.
            if (!TextUtils.isEmpty(this.paperUrl)) {
                this.pdfOpener.openPdf(this, PdfCachePaths.getPdfPath(this.paperType, this.paperUrl, this.paperTitle));
            } else {
                ToastUtil.showToast("文件不存在！");
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 5866, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(bundle);
        // The layout must be set before initViews looks up its views.
        setContentView(R.layout.activity_pdf_load_progress);
        this.pdfOpener = new PaperDownloadHelper();
        this.taskRunner = new PdfRecordSaver();
        // Views and helpers are set up before fetchPaper, which can immediately show error or
        // content.
        initViews();
        Intent intent = getIntent();
        this.paperTitle = intent.getStringExtra("INPUT_PAPER_TITLE");
        this.paperUrl = intent.getStringExtra("INPUT_PAPER_URL");
        // When extras are missing, time defaults to -1 and type to 1.
        this.paperTime = intent.getIntExtra("INPUT_PAPER_TIME", -1);
        this.paperType = intent.getIntExtra("INPUT_PAPER_TYPE", 1);
        setTitleText(this.paperTitle);
        fetchPaper(this.paperTime, this.paperUrl, this.paperTitle);
    }

    @Override
    public final void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5867, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // cancel() is called on the shared NetRequest instance while the screen is being torn
        // down.
        NetRequest.getInstance().cancel();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5868, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.progressText = findViewById(R.id.progress_text);
        this.progressBar = findViewById(R.id.progress);
        this.progressLayout = findViewById(R.id.progress_layout);
        // errorLayout is bound to loading_layout; onClick checks that same id.
        this.errorLayout = findViewById(R.id.loading_layout);
        this.contentLayout = findViewById(R.id.content_layout);
        this.openButton = findViewById(R.id.open_button);
        this.titleText = findViewById(R.id.file_title);
        this.errorLayout.setOnClickListener(this);
        this.openButton.setOnClickListener(this);
    }
}
