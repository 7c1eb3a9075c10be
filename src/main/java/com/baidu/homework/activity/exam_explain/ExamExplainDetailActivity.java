/*
 * Shows one exam's explanation as HTML in a web view. The exam id arrives in the launching intent,
 * and onCreate sets up the web view and starts loadDetail. The response callback hands the result
 * to showDetail, which either shows the empty view or renders the content. A loggedIn flag is set
 * when content is rendered and checked in onResume, so the page reloads once after the user signs
 * in. Each method first asks PatchProxy whether a hot patch is registered for its id; if one is,
 * the patch's result replaces the method body.
 */
package com.baidu.homework.activity.exam_explain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.baidu.homework.activity.notebook.NoteBookBaseActivity;
import com.baidu.homework.base.AppEnvironment;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.BoutiqueDetail;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import exam.explain.ExamExplainWebActionListener;

import stats.LoginManager;

public class ExamExplainDetailActivity extends NoteBookBaseActivity {
    /**
     * Robust patch hook consulted by every PatchProxy.proxy call in this class; while no patch is
     * installed, each method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public HybridWebView webView;
    public View emptyView;
    public String examId;
    /**
     * Login state seen when content was last rendered; onResume compares it with the current login
     * state to decide whether to reload.
     */
    public boolean loggedIn = false;

    /**
     * onCreate reads the id back under the same NOTEBOOK_EXAM_ID key, so the two strings must stay
     * identical.
     */
    public static Intent createIntent(Context context, String examId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, examId}, null, changeQuickRedirect, true, 2273, new Class[]{Context.class, String.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        return androidx.documentfile.provider.ExtraIntentBuilder.a(context, ExamExplainDetailActivity.class, "NOTEBOOK_EXAM_ID", examId);
    }

    @Override
    public final int getContainerId() {
        return 2131297594;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 2274, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(2131493478);
        setTitleVisible(false);
        // examId must be set before loadDetail runs, because the request is built from it; if the
        // intent is null or lacks the extra, examId stays null and is sent as is.
        Intent intent = getIntent();
        if (intent != null) {
            this.examId = intent.getStringExtra("NOTEBOOK_EXAM_ID");
        }
        // Web view setup has its own patch id, so a patch can replace it without replacing the
        // rest of onCreate; the action listener is given this activity.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2275, new Class[0], Void.TYPE).isSupported) {
            this.webView = findViewById(2131297597);
            this.webView.setHapticFeedbackEnabled(false);
            this.webView.setVerticalScrollBarEnabled(false);
            this.webView.addActionListener(new ExamExplainWebActionListener(this));
        }
        // The loading view stays up until showDetail switches to the main or empty view, or the
        // error listener shows the error view.
        showLoadingView();
        loadDetail();
    }

    @Override
    public void loadData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2276, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Re-runs the same request as onCreate, using the examId read at creation.
        loadDetail();
    }

    public final void loadDetail() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2277, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Asynchronous request; a response is cast to BoutiqueDetail and passed to showDetail,
        // while failures go to the error listener below.
        NetRequest.request(this, BoutiqueDetail.Input.buildInput(this.examId), new NetRequest.ResponseListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResponse(Object response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 2285, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                BoutiqueDetail detail = (BoutiqueDetail) response;
                // A second patch id covers the typed form of the callback, so a patch on either id
                // can replace the showDetail call.
                if (PatchProxy.proxy(new Object[]{detail}, this, changeQuickRedirect, false, 2284, new Class[]{BoutiqueDetail.class}, Void.TYPE).isSupported) {
                    return;
                }
                ExamExplainDetailActivity.this.showDetail(detail);
            }
        }, new NetRequest.ErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onErrorResponse(NetException e) {
                if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 2286, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (!TextUtils.isEmpty(null) && !"0".equals(null)) {
                    // Patch ids 2282 and 2281 let a patch replace the toast step and the
                    // error-view step separately.
                    if (!PatchProxy.proxy(new Object[]{ExamExplainDetailActivity.this, new Integer(2131822415)}, null, ExamExplainDetailActivity.changeQuickRedirect, true, 2282, new Class[]{ExamExplainDetailActivity.class, Integer.TYPE}, Void.TYPE).isSupported) {
                        ExamExplainDetailActivity.this.showToast(2131822415);
                    }
                } else if (!PatchProxy.proxy(new Object[]{ExamExplainDetailActivity.this}, null, ExamExplainDetailActivity.changeQuickRedirect, true, 2281, new Class[]{ExamExplainDetailActivity.class}, Void.TYPE).isSupported) {
                    ExamExplainDetailActivity.this.showErrorView();
                }
            }
        });
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2279, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // The page reloads only when the user is signed in now but was not when content was
        // rendered. Because loggedIn starts false, a user already signed in at the first resume
        // after onCreate also triggers one reload. The flag is not set if webView is null.
        if (!this.loggedIn && LoginManager.getInstance().isLoggedIn()) {
            if (this.webView != null) {
                this.webView.reload();
                this.loggedIn = true;
            }
        }
    }

    public final void showDetail(BoutiqueDetail detail) {
        if (PatchProxy.proxy(new Object[]{detail}, this, changeQuickRedirect, false, 2278, new Class[]{BoutiqueDetail.class}, Void.TYPE).isSupported) {
            return;
        }
        // Content with no text counts as no explanation; the empty view is inflated on first need
        // and reused on later calls.
        if (TextUtils.isEmpty(detail.content)) {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2280, new Class[0], Void.TYPE).isSupported) {
                if (this.emptyView == null) {
                    this.emptyView = LayoutInflater.from(this).inflate(2131494044, null);
                }
                this.webView.loadUrl("");
                super.showEmptyView(this.emptyView);
                return;
            }
            return;
        }
        showMainView();
        // Records login state at render time so onResume can detect a later sign-in.
        this.loggedIn = LoginManager.getInstance().isLoggedIn();
        // Relative URLs inside the HTML resolve against AppEnvironment.getBaseUrl().
        this.webView.loadDataWithBaseURL(AppEnvironment.getBaseUrl(), detail.content, "text/html", "utf-8", "");
    }
}
