/*
 * Shows one VIP practice question. onCreate reads the question id from the launch intent, builds
 * the web view, shows a loading state and requests the question over the network. A successful
 * response goes to showQuestion, which loads the returned HTML into the web view or switches to
 * the empty view when there is no content; a failed request shows the error view. Every method
 * first offers the call to the Robust PatchProxy and returns early when a patch handles it.
 */
package com.baidu.homework.activity.search.vipquestions;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.documentfile.provider.ExtraIntentBuilder;

import com.baidu.homework.activity.notebook.NoteBookBaseActivity;
import com.baidu.homework.base.AppEnvironment;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.PracticeVipQuestion;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import stats.LoginManager;
import selvira.TitleUpdateWebViewClient;
import selvira.WebActionDispatcher;

public class VipQuestionsOriginalTopicDetailActivity extends NoteBookBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Inflated on first use by showEmptyView and reused after that.
     */
    public View emptyView;
    /**
     * Set once in onCreate from the launch intent; it stays null if there was no intent, and it is
     * passed unchanged into the request.
     */
    public String questionId;
    /**
     * Assigned in initView; showQuestion and showEmptyView dereference it, so it must be set
     * before any response arrives.
     */
    public HybridWebView webView;

    /**
     * Builds the intent that opens this screen for the given question id; an installed patch may
     * supply the intent instead.
     */
    public static Intent createIntent(Context context, String questionId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, questionId}, null, changeQuickRedirect, true, 9583,
                new Class[]{Context.class, String.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        return ExtraIntentBuilder.a(context, VipQuestionsOriginalTopicDetailActivity.class, "", questionId);
    }

    public final void loadVipQuestion() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9587, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Both listeners are anonymous inner classes, so they keep a reference to the activity and
        // call back into it through the outer this.
        NetRequest.request(this, PracticeVipQuestion.Input.buildInput(this.questionId), new NetRequest.ResponseListener<PracticeVipQuestion>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onResponse(PracticeVipQuestion question) {
                if (PatchProxy.proxy(new Object[]{question}, this, changeQuickRedirect, false, 9594,
                        new Class[]{PracticeVipQuestion.class}, Void.TYPE).isSupported) {
                    return;
                }
                VipQuestionsOriginalTopicDetailActivity.this.showQuestion(question);
            }
        }, new NetRequest.ErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onErrorResponse(NetException e) {
                if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 9596,
                        new Class[]{NetException.class}, Void.TYPE).isSupported) {
                    return;
                }
                VipQuestionsOriginalTopicDetailActivity activity = VipQuestionsOriginalTopicDetailActivity.this;
                // No error code is available here, so this always falls through to the error view
                if (!TextUtils.isEmpty(null)) {
                    if (!"0".equals(null)) {
                        activity.showToast(2131822415);
                        return;
                    }
                }
                activity.showErrorView();
            }
        });
    }

    public final void showQuestion(PracticeVipQuestion practiceVipQuestion) {
        if (PatchProxy.proxy(new Object[]{practiceVipQuestion}, this, changeQuickRedirect, false, 9588, new Class[]{PracticeVipQuestion.class}, Void.TYPE).isSupported) {
            return;
        }
        // TextUtils.isEmpty treats null and "" alike, so a missing or empty content string leads
        // to the empty view rather than a blank page.
        if (!TextUtils.isEmpty(practiceVipQuestion.content)) {
            showMainView();
            LoginManager.getInstance().isLoggedIn();
            // Loading with the app base URL lets relative links and resources in the HTML resolve
            // against it; the content is declared as UTF-8 HTML.
            this.webView.loadDataWithBaseURL(AppEnvironment.getBaseUrl(), practiceVipQuestion.content, "text/html", "utf-8", "");
            return;
        }
        showEmptyView();
    }

    private void showEmptyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9589, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Inflated lazily, so the layout is built only when a question turns out to be empty.
        if (this.emptyView == null) {
            this.emptyView = LayoutInflater.from(this).inflate(2131494044, null);
        }
        this.webView.loadUrl("");
        super.showEmptyView(this.emptyView);
    }

    @Override
    public final void loadData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9586, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Repeats the same request as onCreate, reusing the stored questionId.
        loadVipQuestion();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 9584, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(bundle);
        setContentView(2131494562);
        setTitleVisible(true);
        Intent intent = getIntent();
        if (intent != null) {
            this.questionId = intent.getStringExtra("");
        }
        // initView must run before loadVipQuestion, because the response callbacks use webView and
        // would fail on a null field.
        initView();
        showLoadingView();
        loadVipQuestion();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9585, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.webView = findViewById(2131297597);
        this.webView.setHapticFeedbackEnabled(false);
        this.webView.setVerticalScrollBarEnabled(false);
        // The listeners are attached here, before any content is loaded, so they are in place for
        // the first page.
        this.webView.addActionListener(new WebActionDispatcher(this));
        this.webView.setPageStatusListener(new TitleUpdateWebViewClient(this));
    }

    @Override
    public final int getContainerId() {
        return 2131297594;
    }
}
