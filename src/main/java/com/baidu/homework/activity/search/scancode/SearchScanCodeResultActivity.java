/*
 * Shows the book found for a scanned code or a given book id. onCreate reads the two launch
 * extras, builds the views in initView and calls loadData, which uses the book id when there is
 * one and otherwise the scanned text. Both requests run behind a waiting dialog. Each response is
 * stored in searchResult, and showResult either fills the header views and answer-page grid from
 * it or shows the empty-result view. Errors lead to a toast with the no-network state, a
 * network-error state or a login prompt, and after a login onActivityResult runs loadData again.
 * Every method first offers the call to PatchProxy and stops early when a replacement is
 * registered.
 */
package com.baidu.homework.activity.search.scancode;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.documentfile.provider.ExtraIntentBuilder;
import androidx.recyclerview.widget.GridLayoutManager;

import com.baidu.homework.activity.base.CompatTitleActivity;
import com.baidu.homework.activity.search.core.SearchBookInfo;
import com.baidu.homework.activity.search.scancode.adapter.CheckHomeworkAdapter;
import com.baidu.homework.activity.search.scancode.widget.ScrollObserveView;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.net.model.v1.BookSearch;
import com.baidu.homework.common.ui.list.CustomRecyclerView;
import com.baidu.homework.common.ui.list.core.ListStateSwitcher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashMap;

import app.search.scanresult.ExitDialogListener;
import app.search.scanresult.ResultActionClickListener;
import app.search.scanresult.ResultScrollListener;
import app.search.scanresult.SaveSearchRecordTask;
import app.search.scanresult.SearchResultClickListener;

import app.grade2.SubjectIconMap;
import app.grade2.UrlUtils2;

import ui.ToastUtil;

import app.display2.ListStateView;

import stats.LoginManager;

public class SearchScanCodeResultActivity extends CompatTitleActivity implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Full-screen black view added over the root in initView; it stays hidden until the cover is
     * tapped and hides again when it is tapped itself.
     */
    public RecyclingImageView overlayImage;
    public ScrollObserveView scrollView;
    public ListStateView stateView;
    public View resultContainer;
    public RecyclingImageView coverImage;
    public TextView titleText;
    public ImageView typeIcon;
    public TextView subtitleText;
    public TextView infoText;
    public TextView tagText;
    public CustomRecyclerView recyclerView;
    public View noNetworkView;
    public CheckHomeworkAdapter adapter;
    /**
     * Launch extra for text search; it is also what the feedback button passes on, and it stays
     * null when the screen was opened by book id.
     */
    public String scanCodeText;
    /**
     * loadData prefers this when it is non-empty, and showResult overwrites it with the found
     * book's id.
     */
    public String bookId;
    /**
     * Last accepted response, or null when the search found nothing usable; showResult reads only
     * this field.
     */
    public SearchBookInfo searchResult;
    /**
     * Owns the waiting dialog shown before each request; every response and error path dismisses
     * it first.
     */
    public final ToastUtil loadingHelper = new ToastUtil();
    /**
     * initView hands this same list object to the adapter, so showResult refills it in place and
     * then only has to notify the adapter.
     */
    public final ArrayList<String> items = new ArrayList<>();
    /**
     * Maps a subject string to an icon resource; a subject missing from it hides typeIcon.
     */
    public final HashMap<String, Integer> iconMap = SubjectIconMap.subjectIcons;

    @Override // android.app.Activity
    public final void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 9287, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(2131492995);
        this.scanCodeText = getIntent().getStringExtra("INPUT_SCAN_CODE_TEXT");
        this.bookId = getIntent().getStringExtra("INPUT_SCAN_BOOK_ID");
        // initView must run before loadData, since the request callbacks write to stateView, the
        // adapter and the header views it creates.
        initView();
        setTitleText(2131822209);
        loadData();
    }

    @Override // android.app.Activity
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 9300, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only for request code 15 with a result other than canceled (0) while logged in;
        // first it dismisses the dialog from getDialogUtil, which is where showLoginPrompt puts
        // its prompt.
        if (requestCode == 15 && resultCode != 0 && LoginManager.getInstance().isLogin()) {
            getDialogUtil().dismissDialog();
            loadData();
        }
    }

    public static Intent createIntent(Context context, String inputText) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, inputText}, null, changeQuickRedirect, true, 9285, new Class[]{Context.class, String.class}, Intent.class);
        if (proxyResult.isSupported) {
            return (Intent) proxyResult.result;
        }
        // Only INPUT_SCAN_CODE_TEXT is set, so bookId stays null and loadData takes the text
        // search.
        return ExtraIntentBuilder.a(context, SearchScanCodeResultActivity.class, "INPUT_SCAN_CODE_TEXT", inputText);
    }

    public static Intent createIntentWithBookId(Context context, String bookId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, bookId}, null, changeQuickRedirect, true, 9286, new Class[]{Context.class, String.class}, Intent.class);
        if (proxyResult.isSupported) {
            return (Intent) proxyResult.result;
        }
        return ExtraIntentBuilder.a(context, SearchScanCodeResultActivity.class, "INPUT_SCAN_BOOK_ID", bookId);
    }

    public final void loadData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9288, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // TextUtils.isEmpty treats null and "" alike, so both fall through to the text search.
        // After one successful showResult, bookId is set, so a reload searches by id instead.
        if (!TextUtils.isEmpty(this.bookId)) {
            searchByBookId(this.bookId);
        } else {
            searchByScanText(this.scanCodeText);
        }
    }

    public final void searchByScanText(String scanCodeText) {
        if (PatchProxy.proxy(new Object[]{scanCodeText}, this, changeQuickRedirect, false, 9291, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.loadingHelper.showWaitingDialog(this);
        // Searches with type 1 and the scanned text, leaving the book id argument empty.
        NetRequest.request(this, BookSearch.Input.buildInput(1, scanCodeText, ""), new NetRequest.ResponseListener<BookSearch>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onResponse(BookSearch bookSearch) {
                if (PatchProxy.proxy(new Object[]{bookSearch}, this, changeQuickRedirect, false, 9304, new Class[]{BookSearch.class}, Void.TYPE).isSupported) {
                    return;
                }
                SearchScanCodeResultActivity.this.loadingHelper.dismissWaitingDialog();
                // The text search keeps a book only when bookid is non-empty and isExist is 1. Any
                // other response, including null, clears searchResult, so showResult shows the
                // empty-result view.
                if (bookSearch == null || TextUtils.isEmpty(bookSearch.bookid) || bookSearch.isExist != 1) {
                    SearchScanCodeResultActivity.this.searchResult = null;
                } else {
                    SearchScanCodeResultActivity.this.searchResult = new SearchBookInfo(bookSearch);
                }
                SearchScanCodeResultActivity.showResult(SearchScanCodeResultActivity.this);
                // The record is saved after the screen is updated, and saveSearchRecord checks the
                // response again, keeping only isExist 1.
                SearchScanCodeResultActivity.this.saveSearchRecord(bookSearch);
            }
        }, new NetRequest.ErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onErrorResponse(NetException e) {
                if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 9306, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                    return;
                }
                SearchScanCodeResultActivity.this.loadingHelper.dismissWaitingDialog();
                // Code 20 shows a toast and the no-network state, and code 830001 while logged out
                // opens the login prompt. Every other case, including 830001 while logged in, goes
                // to showNetworkError.
                if (e.getErrorCode().code == 20) {
                    ToastUtil.showToast(SearchScanCodeResultActivity.this, 0, "学习要注意劳逸结合，快去休息一会吧");
                    SearchScanCodeResultActivity.this.stateView.showView(ListStateSwitcher.StateViewType.NO_NETWORK_VIEW);
                } else if (e.getErrorCode().code != 830001 || LoginManager.getInstance().isLogin()) {
                    SearchScanCodeResultActivity.showNetworkError(SearchScanCodeResultActivity.this);
                } else {
                    SearchScanCodeResultActivity.showLoginPrompt(SearchScanCodeResultActivity.this);
                }
            }
        });
    }

    private void saveSearchRecord(BookSearch bookSearch) {
        if (PatchProxy.proxy(new Object[]{bookSearch}, this, changeQuickRedirect, false, 9298, new Class[]{BookSearch.class}, Void.TYPE).isSupported) {
            return;
        }
        if (bookSearch != null && bookSearch.isExist == 1) {
            // The task is started with no arguments; the response reaches it only through the
            // constructor.
            new SaveSearchRecordTask(this, bookSearch).execute(new Void[0]);
        }
    }

    public final void searchByBookId(String bookId) {
        if (PatchProxy.proxy(new Object[]{bookId}, this, changeQuickRedirect, false, 9292, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.loadingHelper.showWaitingDialog(this);
        // Searches with type 2 and the book id, leaving the text argument empty.
        NetRequest.request(this, BookSearch.Input.buildInput(2, "", bookId), new NetRequest.ResponseListener<BookSearch>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onResponse(BookSearch bookSearch) {
                if (PatchProxy.proxy(new Object[]{bookSearch}, this, changeQuickRedirect, false, 9307, new Class[]{BookSearch.class}, Void.TYPE).isSupported) {
                    return;
                }
                SearchScanCodeResultActivity.this.loadingHelper.dismissWaitingDialog();
                // Unlike the text search, isExist is not checked and no record is saved;
                // showResult still rejects a result whose exist is 0.
                if (bookSearch == null || TextUtils.isEmpty(bookSearch.bookid)) {
                    SearchScanCodeResultActivity.this.searchResult = null;
                } else {
                    SearchScanCodeResultActivity.this.searchResult = new SearchBookInfo(bookSearch);
                }
                SearchScanCodeResultActivity.showResult(SearchScanCodeResultActivity.this);
            }
        }, new NetRequest.ErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onErrorResponse(NetException e) {
                if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 9309, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                    return;
                }
                SearchScanCodeResultActivity.this.loadingHelper.dismissWaitingDialog();
                if (e.getErrorCode().code == 20) {
                    ToastUtil.showToast(SearchScanCodeResultActivity.this, 0, "学习要注意劳逸结合，快去休息一会吧");
                    SearchScanCodeResultActivity.this.stateView.showView(ListStateSwitcher.StateViewType.NO_NETWORK_VIEW);
                } else if (e.getErrorCode().code != 830001 || LoginManager.getInstance().isLogin()) {
                    SearchScanCodeResultActivity.showNetworkError(SearchScanCodeResultActivity.this);
                } else {
                    SearchScanCodeResultActivity.showLoginPrompt(SearchScanCodeResultActivity.this);
                }
            }
        });
    }

    /**
     * Besides the toast and no-network state, this sets the same title string that showResult uses
     * for an empty result.
     */
    public static void showNetworkError(SearchScanCodeResultActivity activity) {
        if (PatchProxy.proxy(new Object[0], activity, changeQuickRedirect, false, 9294, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ToastUtil.showToast(activity, 2131820998);
        activity.stateView.showView(ListStateSwitcher.StateViewType.NO_NETWORK_VIEW);
        activity.setTitleText(2131822199);
    }

    public static void showResult(SearchScanCodeResultActivity activity) {
        if (PatchProxy.proxy(new Object[0], activity, changeQuickRedirect, false, 9295, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A result is rejected when it is missing, has no bookId or has exist 0. The rejected
        // state shows noNetworkView, inflated in initView, whose two buttons lead to the condition
        // search and to book feedback.
        if (activity.searchResult == null || TextUtils.isEmpty(activity.searchResult.bookId) || activity.searchResult.exist == 0) {
            activity.stateView.showView(activity.noNetworkView);
            activity.setTitleText(2131822199);
            return;
        }
        // Keeping the found id means a reload from onActivityResult searches by id.
        activity.bookId = activity.searchResult.bookId;
        activity.stateView.showMainView();
        // This block and the header block below each ask PatchProxy on their own, so a replacement
        // can skip either one separately. A null answerPageImages leaves the previous grid
        // contents in place.
        if (!PatchProxy.proxy(new Object[0], activity, changeQuickRedirect, false, 9297, new Class[0], Void.TYPE).isSupported && activity.searchResult.answerPageImages != null) {
            activity.items.clear();
            activity.items.addAll(activity.searchResult.answerPageImages);
            activity.adapter.notifyDataSetChanged();
        }
        final HashMap<String, Integer> iconMap = activity.iconMap;
        if (!PatchProxy.proxy(new Object[0], activity, changeQuickRedirect, false, 9296, new Class[0], Void.TYPE).isSupported) {
            activity.resultContainer.setVisibility(View.VISIBLE);
            activity.coverImage.bind(activity.searchResult.coverPageUrl, 2131231663, 2131231663);
            activity.titleText.setText(activity.searchResult.bookName);
            // A subject found in iconMap shows its icon; an unknown subject hides typeIcon so no
            // stale icon remains.
            if (iconMap.containsKey(activity.searchResult.subject)) {
                ImageView imageView = activity.typeIcon;
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(iconMap.get(activity.searchResult.subject).intValue());
            } else {
                activity.typeIcon.setVisibility(View.GONE);
            }
            // Grade and term are joined with no separator, so grade G and term T show as GT, and a
            // null part appears as the text null.
            activity.subtitleText.setText(activity.searchResult.grade + activity.searchResult.term);
            activity.infoText.setText(activity.searchResult.version);
            activity.tagText.setText(activity.searchResult.uploadUser);
            // The overlay gets the cover URL after UrlUtils2.stripQuery, while the small cover
            // above uses it unchanged.
            activity.overlayImage.bind(UrlUtils2.stripQuery(activity.searchResult.coverPageUrl), 2131233894, 2131233894);
        }
    }

    public static void showLoginPrompt(SearchScanCodeResultActivity activity) {
        if (PatchProxy.proxy(new Object[]{"搜书这么久还没找到想要的？先去登录发现更多答案吧"}, activity, changeQuickRedirect, false, 9293, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Shows a dialog with an empty title, two buttons and the prompt as its message, with
        // ExitDialogListener receiving the button clicks.
        activity.getDialogUtil().showDialog(activity, "", "返回", "登录", new ExitDialogListener(activity), "搜书这么久还没找到想要的？先去登录发现更多答案吧", null);
    }

    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9289, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.overlayImage = new RecyclingImageView(this);
        // -16777216 is opaque black, 0xFF000000 as a signed int.
        this.overlayImage.setBackgroundColor(-16777216);
        // Added last to mRootView at match-parent size, then hidden until onClick shows it.
        this.mRootView.addView(this.overlayImage, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        this.overlayImage.setVisibility(View.GONE);
        this.overlayImage.setOnClickListener(this);
        this.scrollView = findViewById(2131300855);
        this.scrollView.setOnScrollChangeListener(new ResultScrollListener(this));
        this.resultContainer = findViewById(2131300854);
        this.coverImage = findViewById(2131300847);
        this.coverImage.setOnClickListener(this);
        this.titleText = findViewById(2131300850);
        this.typeIcon = findViewById(2131300851);
        this.subtitleText = findViewById(2131300848);
        this.infoText = findViewById(2131300853);
        this.tagText = findViewById(2131300852);
        this.recyclerView = findViewById(2131301039);
        // stateView wraps scrollView; the rest of this class switches it between showMainView, a
        // typed no-network view and noNetworkView.
        this.stateView = new ListStateView(this, this.scrollView, new ResultActionClickListener(this));
        // Inflated with no parent and shown only through stateView in showResult; its two buttons
        // are routed to onClick.
        this.noNetworkView = View.inflate(this, 2131493007, null);
        TextView searchButton = this.noNetworkView.findViewById(2131301043);
        TextView feedButton = this.noNetworkView.findViewById(2131301044);
        searchButton.setOnClickListener(this);
        feedButton.setOnClickListener(this);
        // Three-column grid for the answer-page images.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        this.recyclerView.setLayoutManager(manager);
        this.recyclerView.setNestedScrollingEnabled(false);
        this.recyclerView.setOnItemClickListener(new SearchResultClickListener(this));
        // The adapter reads items directly, so it must get this very list for the refill in
        // showResult to reach it.
        CheckHomeworkAdapter homeworkAdapter = new CheckHomeworkAdapter(0);
        homeworkAdapter.activity = this;
        homeworkAdapter.data = this.items;
        this.adapter = homeworkAdapter;
        this.recyclerView.setAdapter(homeworkAdapter);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9290, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Routes by id: the feedback button passes scanCodeText, which is null when the screen was
        // opened by book id. The cover shows the overlay, and the overlay, created in code with no
        // id set, is matched by reference to hide itself.
        if (v.getId() == 2131301044) {
            startActivity(BookFeedbackActivity.createIntent(this, this.scanCodeText));
        } else if (v.getId() == 2131300847) {
            this.overlayImage.setVisibility(View.VISIBLE);
        } else if (v == this.overlayImage) {
            this.overlayImage.setVisibility(View.GONE);
        } else if (v.getId() == 2131301043) {
            startActivity(SearchConditionActivity.createIntent(this));
        }
    }
}
