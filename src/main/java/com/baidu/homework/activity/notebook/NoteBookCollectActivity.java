/*
 * Shows the user's collected notes as an HTML page in a HybridWebView, placed inside the same
 * container that the base class's state switcher manages. onCreate inflates the layout, which
 * builds the title bar and the switcher, reads the HAS_RETRAINED extra, sets the title and the
 * more button from it, adds the web view, shows loading, and requests the first unfiltered page
 * once checkLogin's callback runs. requestFavorites fetches 20 items per page; the first
 * unfiltered response becomes the page itself, while later or filtered responses go back to the
 * page through a JS callback. Results from other screens and two static flags make it discard the
 * web view, build a new one and load again.
 */
package com.baidu.homework.activity.notebook;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.activity.base.BaseActivity;
import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.base.AppEnvironment;
import com.baidu.homework.base.LoginCallback;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Favoritelistv3;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.google.android.exoplayer2.IntentUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.action.HybridActionManager;
import com.syronix.design.title.template.MultipleIconButtonView;

import app.dialog2.DialogFactory;
import app.notebook.tag.TagListHolder;
import app.notebook.ui.ManageToggleClickListener;
import app.notebook.ui.NoteBookCollectMoreClickListener;
import app.notebook.ui.NoteBookCollectWebListener;
import app.printer.bleuuid.ViewInflater;
import popup.item.TreeItem;
import stats.LoginManager;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NoteBookCollectActivity extends NoteBookBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set true when the first unfiltered response has empty content, and reset to false before
     * each first-page request.
     */
    public boolean contentEmpty = false;
    /**
     * Type used by the most recent request; "0" or empty means unfiltered, which decides whether a
     * response becomes the page and whether a failure shows a toast or the error view.
     */
    public String filterType = "";
    public String tagUrl;
    public HybridWebView webView;
    public ViewGroup webContainer;
    public final DialogFactory dataHolder = new DialogFactory();
    public ImageButton secondButton;
    public MultipleIconButtonView titleButtons;
    public View emptyView;
    public View rightButtonView;
    public TextView cancelButton;
    /**
     * Read from the HAS_RETRAINED extra in initParams; it picks the title, hides the more button,
     * and is sent as 1 or 0 with every request.
     */
    public boolean hasRetrained = false;
    /**
     * True while the next unfiltered response should be loaded as the whole page; cleared once
     * non-empty content is loaded, and set again before each rebuild.
     */
    public boolean isFirstPage = true;
    /**
     * Request codes handled in onActivityResult: 10 applies item and tag changes to the page, 20
     * rebuilds only when pendingRefresh is set, and 30 always reloads.
     */
    public static final int REQUEST_CODE = 10;
    public static final int NOTEBOOK_COLLECT_EDIT_REQUEST_CODE = 20;
    public static final int NOTEBOOK_MISS_EDIT_REQUEST_CODE = 30;
    public int lastPdfState = 0; // 0表示非PDF，1表示是PDF
    /**
     * Static, so both flags are shared by every instance: reloadOnResume makes onResume call
     * reloadPage, pendingRefresh lets request code 20 rebuild, and reloadPage clears both.
     */
    public static boolean reloadOnResume = false;
    public static boolean pendingRefresh = false;
    /**
     * 0 is the normal title state; resetManageStatus returns to it and tells the page through
     * changeManageStatus('0').
     */
    public int manageStatus = 0;


    public static Intent createIntent(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 5067, new Class[]{Context.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        return new Intent(context, NoteBookCollectActivity.class);
    }

    public static Intent createReTrainIntent(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 5068, new Class[]{Context.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        // The key passed here is the same HAS_RETRAINED key that initParams reads, with the value
        // true.
        return IntentUtils.b(context, NoteBookCollectActivity.class, "HAS_RETRAINED", true);
    }

    @Override
    public final int getContainerId() {
        // The same container that the base state switcher wraps and that initViews adds the web
        // view to, so both work on one view group.
        return R.id.activity_collect_container;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 5069, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // The base setContentView runs initTitleBar and its own private initViews here, so
        // titleButtons, secondButton and stateManager exist before the calls below.
        setContentView(2131493483);
        // Must come before initTitleState, which branches on hasRetrained.
        initParams();
        initTitleState();
        // This class's private initViews, separate from the base one, creates the web view and
        // adds it to the container.
        initViews();
        showLoadingView();
        BaseActivity.checkLogin(this, new LoginCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void call() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5089, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                contentEmpty = false;
                // Requests the first page of the unfiltered list: node 0, tag 0, empty keyword,
                // type "0", page 0 and no JS callback, so the response is loaded as the page.
                requestFavorites(0, 0, "", "0", 0, null);
            }
        });
    }

    @Override
    public final void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5071, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onRestart();
        // Closes the screen when the user is no longer logged in on return.
        if (!LoginManager.getInstance().isLoggedIn()) {
            finish();
        }
    }

    @Override
    public final void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5070, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // Because the flag is static, whatever sets it before this resume triggers a full reload;
        // reloadPage resets it to false so the reload happens once.
        if (reloadOnResume) {
            reloadPage();
        }
    }

    private void initParams() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5072, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = getIntent();
        if (intent != null) {
            // Defaults to false when the extra is absent; with no Intent at all, the field keeps
            // its false initial value.
            hasRetrained = intent.getBooleanExtra("HAS_RETRAINED", false);
        }
    }


    @Override
    public final void initTitleBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5074, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        getTitleBar().getLineView();
        // Sets a right-hand button group from one icon resource and keeps its second button for
        // initTitleState to show or hide.
        titleButtons = getTitleBar().setRightArrayButton(new int[]{2131233154});
        secondButton = titleButtons.getSecondButton();
    }

    private void initTitleState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5073, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Built once here and kept in both rightButtonView and cancelButton.
        rightButtonView = createCancelButton(this);
        // Retrained mode uses another title and hides the more button; the null checks cover a
        // title bar that gave no second button.
        if (hasRetrained) {
            setTitleText(2131821893);
            if (secondButton != null) {
                secondButton.setVisibility(View.GONE);
            }
        } else {
            setTitleText(2131821896);
            if (secondButton != null) {
                secondButton.setVisibility(View.VISIBLE);
                secondButton.setOnClickListener(new NoteBookCollectMoreClickListener(this));
            }
        }
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5075, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        webContainer = findViewById(R.id.activity_collect_container);

        // createWebView already assigns webView, so this assignment keeps the same object.
        webView = createWebView();
        webContainer.addView(webView);
    }

    public final HybridWebView createWebView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5076, new Class[0], HybridWebView.class);
        if (result.isSupported) {
            return (HybridWebView) result.result;
        }
        webView = new HybridWebView(this);
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        webView.setHapticFeedbackEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.addActionListener(new HybridWebView.ActionListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAction(String actionName, JSONObject param, HybridWebView.JsCallback callback) {
                if (PatchProxy.proxy(new Object[]{actionName, param, callback}, this, changeQuickRedirect, false, 5093, new Class[]{String.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Actions from the page are looked up by name; a name with no registered WebAction
                // is ignored, and a JSONException is only printed, not passed back to the page.
                WebAction webAction = HybridActionManager.getInstance().getWebAction(null, actionName);

                if (webAction != null) {
                    try {
                        webAction.onAction(NoteBookCollectActivity.this, param, callback);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        return webView;
    }

    public final void resetManageStatus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5086, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // There is nothing to restore before the title bar is built or while the activity is
        // finishing.
        if (titleButtons == null || isFinishing()) {
            return;
        }
        titleButtons.setVisibility(View.VISIBLE);
        initBackButton();
        manageStatus = 0;
        if (webView != null) {
            // Tells the page script to leave manage mode too, so the native state and the page
            // state agree at 0.
            webView.loadUrl("javascript:changeManageStatus('0');");
        }
    }

    public final void initBackButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5088, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Replaces the left title button with one icon and makes it close the screen.
        View leftButton = getTitleBar().setLeftArrayButton(new int[]{2131233161}).getFirstButton();
        if (leftButton != null) {
            leftButton.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5091, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    finish();
                }
            });
        }
    }

    @Override
    public final void loadData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5077, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Every rebuild path ends here; callers set isFirstPage to true first so the response is
        // loaded into the new web view.
        contentEmpty = false;
        requestFavorites(0, 0, "", "0", 0, null);
    }

    public final void requestFavorites(final int clonezNodeId, final int tag,
                                       final String keyword, final String type, final int pageNum,
                                       final HybridWebView.JsCallback callback) {

        if (PatchProxy.proxy(new Object[]{clonezNodeId, tag, keyword, type, pageNum, callback}, this, changeQuickRedirect, false, 5078, new Class[]{Integer.TYPE, Integer.TYPE, String.class, String.class, Integer.TYPE, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Stored before the request so the listeners and showContentView read the type this
        // request used; a newer request overwrites it.
        filterType = type;
        // The offset is pageNum * 20 with a page size of 20, so page 2 asks for items 40 to 59;
        // the last argument is 1 in retrained mode and 0 otherwise.
        NetRequest
                .request(
                        this,
                        Favoritelistv3.Input.buildInput(clonezNodeId, tag, keyword,
                                filterType, pageNum * 20,
                                20, hasRetrained ? 1 : 0),
                        new NetRequest.ResponseListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onResponse(Object response) {
                                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 5095, new Class[]{Object.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                Favoritelistv3 response1 = (Favoritelistv3) response;
                                if (PatchProxy.proxy(new Object[]{response1}, this, changeQuickRedirect, false, 5094, new Class[]{Favoritelistv3.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                // tagUrl is taken from every response before its content is
                                // handled.
                                tagUrl = response1.tagUrl;
                                showContentView(response1, callback);

                                // Acts only when the pdf flag changes: starting from 0, a response
                                // with pdf 1 shows the title buttons unless in retrained mode, and
                                // a later pdf 0 only records the value.
                                if (lastPdfState != response1.pdf) {
                                    lastPdfState = response1.pdf;
                                    if (lastPdfState == 1 && !hasRetrained) {
                                        titleButtons.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }, new NetRequest.ErrorListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onErrorResponse(NetException error) {
                                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 5096, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                // A failed filtered request only shows a toast and keeps the
                                // current page; an unfiltered one, with type empty or "0",
                                // switches to the no-network view.
                                if (!TextUtils.isEmpty(filterType) && !"0".equals(filterType)) {
                                    showToast(2131822415);
                                } else {
                                    showErrorView();
                                }
                            }
                        });
    }

    private void showContentView(Favoritelistv3 response, final HybridWebView.JsCallback callback) {
        if (PatchProxy.proxy(new Object[]{response, callback}, this, changeQuickRedirect, false, 5079, new Class[]{Favoritelistv3.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the first unfiltered response builds the page; for example, a type "2" response, or
        // any response after the page has loaded, goes to the callback instead and is dropped when
        // the callback is null.
        if (filterType.equals("0") && isFirstPage) {
            if (TextUtils.isEmpty(response.content)) {
                showEmptyState();
                // isFirstPage stays true here, so the next unfiltered response can still become
                // the page.
                contentEmpty = true;
            } else {
                isFirstPage = false;
                showMainView();
                // The content is loaded as HTML with the app's base URL, so relative links in it
                // resolve against that host.
                webView.loadDataWithBaseURL(AppEnvironment.getBaseUrl(), response.content, "text/html", "utf-8", "");
                webView.setPageStatusListener(new NoteBookCollectWebListener(this));
            }
        } else if(callback != null){
            callback.call(response.content);
        }
    }

    public final void showEmptyState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5080, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Inflated once and reused for later empty states.
        if (emptyView == null) {
            emptyView = LayoutInflater.from(this).inflate(2131494044, null);
        }
        webView.loadUrl("");
        super.showEmptyView(emptyView);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 5082, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (requestCode == REQUEST_CODE) {
            if (data != null) {
                String changeIds = data.getStringExtra("change_ids");
                String removeIds = data.getStringExtra("remove_ids");
                if (!TextUtils.isEmpty(removeIds)) {
                    if (webView != null) {
                        // The remove ids string goes into the script call as is, inside single
                        // quotes; the removal is applied to the current web view before any
                        // rebuild below.
                        webView.loadUrl("javascript:removeItems('" + removeIds + "');");
                    }
                }
                // Any changed item forces a full rebuild: the old web view is released and
                // removed, a new one is added, and the first page is requested again.
                if (!TextUtils.isEmpty(changeIds)) {
                    if (webView != null) {
                        isFirstPage = true;
                        showLoadingView();
                        if (webView != null) {
                            webView.release();
                            webContainer.removeView(webView);
                        }
                        webView = createWebView();
                        webContainer.addView(webView);
                        loadData();
                    }
                }
                // Each tag entry is sent to the page in its own changeTags call.
                TagListHolder tagListHolder = (TagListHolder) data.getSerializableExtra("DATA_CHANGE_TAG");
                if (tagListHolder != null && tagListHolder.tagLists.size() > 0) {
                    for (int i = 0; i < tagListHolder.tagLists.size(); i++) {
                        webView.loadUrl(String.format("javascript:changeTags('%s');", tagListHolder.tagLists.get(i)));
                    }
                }
            }

        } else if (requestCode == NOTEBOOK_COLLECT_EDIT_REQUEST_CODE) {
            // Without pendingRefresh this returns before super.onActivityResult, so the superclass
            // never sees this result.
            if (!pendingRefresh) {
                return;
            }
            pendingRefresh = false;
            isFirstPage = true;
            showLoadingView();
            if (webView != null) {
                webView.release();
                webContainer.removeView(webView);
            }
            webView = createWebView();
            webContainer.addView(webView);
            loadData();
        } else if (requestCode == NOTEBOOK_MISS_EDIT_REQUEST_CODE) {
            reloadPage();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public final void reloadPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5083, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Clears both static flags so that neither onResume nor request code 20 repeats the same
        // reload.
        pendingRefresh = false;
        reloadOnResume = false;
        isFirstPage = true;
        showLoadingView();
        // Releasing and removing the old view first keeps a single web view in the container; with
        // isFirstPage set above, the response from loadData loads into the new one.
        if (webView != null) {
            webView.release();
            webContainer.removeView(webView);
        }
        webView = createWebView();
        webContainer.addView(webView);
        loadData();
    }

    private View createCancelButton(NoteBookCollectActivity noteBookCollectActivity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{noteBookCollectActivity}, this, changeQuickRedirect, false, 5087, new Class[]{NoteBookCollectActivity.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Text size is 14 sp, TextView's default unit; padding is in pixels, 30 on the left and 10
        // on the right.
        cancelButton = new TextView(this);
        cancelButton.setText("取消");
        cancelButton.setTextSize(14.0F);
        cancelButton.setTextColor(Color.parseColor("#23212D"));
        cancelButton.setPadding(30, 0, 10, 0);
        RelativeLayout.LayoutParams params = ViewInflater.createLayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.ALIGN_PARENT_LEFT);
        cancelButton.setLayoutParams(params);
        cancelButton.setGravity(Gravity.CENTER);

        cancelButton.setOnClickListener(new ManageToggleClickListener(this));
        return cancelButton;
    }


    /**
     * A leaf tree item holding a fixed text and id: it has no children (a null list), always
     * reports not selected and ignores setItemSelected.
     */
    public static final class CollectItem implements TreeItem {
        public static ChangeQuickRedirect changeQuickRedirect;

        public final String itemText;

        public final int itemId;

        public CollectItem(String itemText, int itemId) {
            this.itemText = itemText;
            this.itemId = itemId;
        }

        @Override
        public final int getItemId() {
            return itemId;
        }

        @Override
        public final String getItemText() {
            return itemText;
        }

        @Override
        public final List<? extends TreeItem> getIItemData() {
            return null;
        }

        @Override
        public final boolean getItemSelected() {
            return false;
        }

        @Override
        public final void setItemSelected(boolean selected) {
        }
    }

}
