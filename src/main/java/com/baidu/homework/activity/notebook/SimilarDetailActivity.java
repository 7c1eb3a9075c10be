/*
 * Shows a swipeable set of similar entries, one web page per entry, and the page changes with a
 * swipe. onCreate reads the tid, exam id and start position from the intent, then builds the pager
 * and a SimilarWebPagerAdapter that shares the titles list. It then requests
 * EvaluationSimilarInfo, and the reply fills titles and infos, refreshes the adapter and jumps to
 * the entry whose tid matches. Page selection and activity pause/resume send fePagePause and
 * fePageResume script hooks through the adapter to the affected web view. ListStateSwitcher
 * switches between loading, empty, error and main views around the request.
 */
package com.baidu.homework.activity.notebook;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import androidx.documentfile.provider.ExtraIntentBuilder;
import androidx.viewpager.widget.ViewPager;

import com.baidu.homework.R;
import com.baidu.homework.activity.base.CompatTitleActivity;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.EvaluationSimilarInfo;
import com.baidu.homework.common.ui.list.core.ListStateSwitcher;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.ui.widget.SecureViewPager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.notebook.ui.SimilarDetailClickListener;

import java.util.ArrayList;

/**
 * Most methods first offer the call to PatchProxy and skip their own body when the result
 * isSupported, meaning a patch handled it.
 */
public class SimilarDetailActivity extends CompatTitleActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ListStateSwitcher switcher;
    /**
     * Id of the entry the screen was opened for; onResponse compares it with each returned entry's
     * tid to choose the start page.
     */
    public String tid;
    public String examId;
    /**
     * Selected page index: 0 at first, replaced by the POSITION extra, then by the index of an
     * entry whose tid matches, then by each page selection.
     */
    public int position = 0;

    public SecureViewPager viewPager;
    /**
     * Page contents, one string per page; this same list object is the adapter's items, so filling
     * it and calling notifyDataSetChanged is how pages appear.
     */
    public final ArrayList<String> titles = new ArrayList<>();
    /**
     * Full response entries, appended in the same order as titles, so index i in both refers to
     * the same entry.
     */
    public final ArrayList infos = new ArrayList();
    public SimilarWebPagerAdapter pagerAdapter;
    /**
     * Keeps adapter.currentIndex equal to the selected page and moves the pause/resume hooks from
     * the old page to the new one.
     */
    public final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onPageSelected(int i) {
            if (!PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 5115, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                SimilarDetailActivity.this.position = i;
                SimilarWebPagerAdapter adapter = SimilarDetailActivity.this.pagerAdapter;
                if (adapter != null) {
                    // Pause the page that was left and resume the newly selected one.
                    if (!PatchProxy.proxy(new Object[]{new Integer(i)}, adapter, SimilarWebPagerAdapter.changeQuickRedirect, false, 5125, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        HybridWebView previousWebView = adapter.getWebViewAt(adapter.currentIndex);
                        if (previousWebView != null && previousWebView.isPageLoadCompleted()) {
                            adapter.notifyPagePause(previousWebView);
                        }
                        // currentIndex changes between the two lookups so the pause goes to the
                        // page being left and the resume to the page selected.
                        adapter.currentIndex = i;
                        HybridWebView currentWebView = adapter.getWebViewAt(i);
                        if (currentWebView != null && currentWebView.isPageLoadCompleted()) {
                            adapter.notifyPageResume(currentWebView);
                        }
                    }
                }
            }
        }

        @Override
        public void onPageScrolled(int i, float f, int i2) {

        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };


    /**
     * The three extra keys must match those read in onCreate; position is only a fallback start
     * page, used when no returned entry has a tid equal to tid.
     */
    public static Intent createIntent(Context context, String tid, String examId, int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, tid, examId, new Integer(position)}, null, changeQuickRedirect, true, 5101, new Class[]{Context.class, String.class, String.class, Integer.TYPE}, Intent.class);
        if (proxy.isSupported) {
            return (Intent) proxy.result;
        }
        Intent intent = ExtraIntentBuilder.a(context, SimilarDetailActivity.class, "SIMILAR_TID", tid);
        intent.putExtra("SIMILAR_EXAM_ID", examId);
        intent.putExtra("POSITION", position);
        return intent;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 5102, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.activity_non_translate_similar_detail);
        this.tid = getIntent().getStringExtra("SIMILAR_TID");
        this.examId = getIntent().getStringExtra("SIMILAR_EXAM_ID");
        // The field's initial 0 is the default when the extra is absent.
        this.position = getIntent().getIntExtra("POSITION", this.position);
        // initView must run first because it creates viewPager and switcher, which setAdapter and
        // loadData below depend on.
        initView();
        // The adapter's constructor sets none of its fields, so all are assigned here before
        // setAdapter; getCount reads items as soon as the pager is given the adapter.
        SimilarWebPagerAdapter adapter = new SimilarWebPagerAdapter(0);
        adapter.handler = new Handler(Looper.getMainLooper());
        // -1 never equals a page tag, since page indices start at 0, so getItemPosition reports
        // every page as unchanged.
        adapter.pendingPosition = -1;
        adapter.webViews = new SparseArray<>();
        adapter.itemViews = new SparseArray<>();
        adapter.activity = this;
        adapter.items = this.titles;
        this.pagerAdapter = adapter;
        this.viewPager.setAdapter(this.pagerAdapter);
        // The request starts only after the adapter is attached, because onResponse calls
        // notifyDataSetChanged and setCurrentItem.
        loadData(this.tid, this.examId);
    }

    public final void loadData(String tid, String examId) {
        if (PatchProxy.proxy(new Object[]{tid, examId}, this, changeQuickRedirect, false, 5104, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The loading view stays up until one of the two listeners below replaces it.
        showLoading();
        NetRequest.request(this, EvaluationSimilarInfo.Input.buildInput(tid, examId), new NetRequest.ResponseListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResponse(Object response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 5113, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                EvaluationSimilarInfo evaluationSimilarInfo = (EvaluationSimilarInfo) response;
                if (PatchProxy.proxy(new Object[]{evaluationSimilarInfo}, this, changeQuickRedirect, false, 5112, new Class[]{EvaluationSimilarInfo.class}, Void.TYPE).isSupported) {
                    return;
                }
                SimilarDetailActivity.this.onResponse(evaluationSimilarInfo);
            }
        }, new NetRequest.ErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onErrorResponse(NetException netException) {
                if (PatchProxy.proxy(new Object[]{netException}, this, changeQuickRedirect, false, 5114, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                    return;
                }
                SimilarDetailActivity.this.onErrorResponse(netException);
            }
        });
    }

    private void onResponse(EvaluationSimilarInfo evaluationSimilarInfo) {
        if (!PatchProxy.proxy(new Object[]{evaluationSimilarInfo}, this, changeQuickRedirect, false, 5105, new Class[]{EvaluationSimilarInfo.class}, Void.TYPE).isSupported) {
            // A null reply or an empty list shows the empty view and leaves the pager with zero
            // pages.
            if (evaluationSimilarInfo == null) {
                showEmpty();
            } else if (evaluationSimilarInfo.list.size() == 0) {
                showEmpty();
            } else {
                hideLoading();
                for (int i = 0; i < evaluationSimilarInfo.list.size(); i++) {
                    // Appending "" turns a null content into the text "null"; otherwise the string
                    // is kept as is, whether it is a URL or HTML for the adapter.
                    this.titles.add(evaluationSimilarInfo.list.get(i).content + "");
                    // If several entries share the tid, the last one wins; if none matches,
                    // position keeps its intent value. Example: tid "b" with entries a, b, c gives
                    // position 1.
                    if (this.tid.equals(evaluationSimilarInfo.list.get(i).tid)) {
                        this.position = i;
                    }
                }
                this.infos.addAll(evaluationSimilarInfo.list);
                // The pager reads the new count from titles here, before setCurrentItem selects
                // the start page.
                this.pagerAdapter.notifyDataSetChanged();
                this.viewPager.setCurrentItem(this.position);
            }
        }
    }

    private void onErrorResponse(NetException netException) {
        showError();
    }

    private void initView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5103, new Class[0], Void.TYPE).isSupported) {
            getTitleBar().getTitleTextView().setText("详情");
            setSwapBackEnabled(false);
            this.viewPager = findViewById(R.id.view_pager);
            this.viewPager.setOnPageChangeListener(this.pageChangeListener);
            // With an offscreen limit of 1, the pager also keeps the page on each side of the
            // current one, so neighbouring web views load ahead.
            this.viewPager.setOffscreenPageLimit(1);
            // showEmpty, showError, showLoading and hideLoading all act through this switcher, so
            // it must exist before loadData runs.
            this.switcher = new ListStateSwitcher(this, R.id.base_hybrid_layout, new SimilarDetailClickListener(this));
        }
    }

    private void showEmpty() {
        this.switcher.showView(ListStateSwitcher.StateViewType.EMPTY_VIEW);
    }

    private void showError() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5110, new Class[0], Void.TYPE).isSupported) {
            this.switcher.showView(ListStateSwitcher.StateViewType.ERROR_VIEW);
        }
    }

    private void showLoading() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5108, new Class[0], Void.TYPE).isSupported) {
            this.switcher.showView(ListStateSwitcher.StateViewType.LOADING_VIEW);
        }
    }

    /**
     * Leaving the loading state means showing the main view, the one holding the pager.
     */
    private void hideLoading() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5109, new Class[0], Void.TYPE).isSupported) {
            this.switcher.showView(ListStateSwitcher.StateViewType.MAIN_VIEW);
        }
    }

    /**
     * Sends the pause hook to the current page only while the activity is not finishing; unlike
     * page selection, it does not require the page to have finished loading.
     */
    @Override
    public final void onPause() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5107, new Class[0], Void.TYPE).isSupported) {
            super.onPause();
            SimilarWebPagerAdapter adapter = this.pagerAdapter;
            if (adapter != null && !PatchProxy.proxy(new Object[0], adapter, SimilarWebPagerAdapter.changeQuickRedirect, false, 5127, new Class[0], Void.TYPE).isSupported) {
                HybridWebView webView = adapter.getWebViewAt(adapter.currentIndex);
                if (!adapter.activity.isFinishing() && webView != null) {
                    adapter.notifyPagePause(webView);
                }
            }
        }
    }

    /**
     * Sends the resume hook to the current page on every resume; if no page exists at currentIndex
     * yet, getWebViewAt gives null and nothing is sent.
     */
    @Override
    public final void onResume() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5106, new Class[0], Void.TYPE).isSupported) {
            super.onResume();
            SimilarWebPagerAdapter adapter = this.pagerAdapter;
            if (adapter != null) {
                if (!PatchProxy.proxy(new Object[0], adapter, SimilarWebPagerAdapter.changeQuickRedirect, false, 5126, new Class[0], Void.TYPE).isSupported) {
                    HybridWebView webView = adapter.getWebViewAt(adapter.currentIndex);
                    if (webView != null) {
                        adapter.notifyPageResume(webView);
                    }
                }
            }
        }
    }
}
