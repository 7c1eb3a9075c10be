/*
 * Shows saved favorites one per page in a swipeable pager of web views, fetching each favorite's
 * detail from the network on demand and handing edits back to the caller when it finishes.
 * onCreate reads the start id and position from the intent and makes a first request. Its response
 * fills the shared allIds list, picks the start page, hands the adapter the detail plus any
 * preview and next items, and then turns on preloading. After that, page changes and page requests
 * (routed through pageHost and messageHandler) call loadDetail for single ids, widening the
 * prevIndex/nextIndex window one page at a time. Tag edits and feedback are sent as JSON into the
 * current page's JavaScript, and finish returns the collected ids and tag changes.
 */
package com.baidu.homework.activity.notebook;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.media.session.AppendHelper;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.collection.LruCache;
import androidx.viewpager.widget.ViewPager;

import com.baidu.homework.activity.base.CompatTitleActivity;
import com.baidu.homework.activity.exercises.ui.ExerciseBasePagerAdapter;
import com.baidu.homework.activity.notebook.helper.NotebookPreference;
import com.baidu.homework.activity.notebook.helper.TextSelectListener;
import com.baidu.homework.activity.notebook.ui.CollectionWebPagerAdapter;
import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.FavoriteDetail;
import com.baidu.homework.common.net.model.v1.FavoriteDetailv2;
import com.baidu.homework.common.ui.list.core.ListStateSwitcher;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.ui.widget.SecureViewPager;
import com.baidu.homework.common.utils.NumberParseUtils;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.google.android.exoplayer2.w0_2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.dialog2.DialogFactory;
import app.notebook.ui.EditModeClickListener;
import app.notebook.ui.MoreMenuClickListener;
import app.stat2.StatisticsLogger;
import app.notebook.tag.TagListHolder;
import ui.ToastUtil;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * onClick handles four feedback tag toggles and a submit action, each chosen by view id.
 */
public class CollectionDetailActivity extends CompatTitleActivity implements View.OnClickListener {
    /**
     * Every PatchProxy.proxy call in this class passes this field; when the call reports
     * isSupported, the method uses or returns that result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Sent back to the caller as change_ids when finish runs.
     */
    public String changeIds = "";
    public SecureViewPager viewPager;
    public String collectionId = "";
    public ListStateSwitcher stateLayout;
    /**
     * Index into allIds of the page on screen. It starts from the intent's POSITION, is replaced
     * by the index of collectionId in the first response, and follows onPageSelected after that.
     */
    public int currentPosition = 0;
    /**
     * Set only by non-first loadDetail calls; the first load leaves it untouched.
     */
    public String currentId;
    public int courseId = 0;
    public String feedbackContent;
    public DialogFactory feedbackHelper;
    public EditText feedbackEdit;
    public String feedbackTypes;
    /**
     * nextIndex and prevIndex bound the window of positions already requested. prevIndex is the
     * lowest, and nextIndex is the highest, or allIds.size() once the last id is in reach. For
     * example, five ids with the start at index 2 give prevIndex 1 and nextIndex 3.
     */
    public int nextIndex = 0;
    public int prevIndex = 0;
    /**
     * Sent back to the caller as remove_ids when finish runs.
     */
    public String removeIds = "";
    public ImageButton rightButton;
    public String sourceId;
    public String flagId;
    public CollectionWebPagerAdapter webPagerAdapter;
    /**
     * Every favorite id as a string, in page order. The adapter is given this same list in
     * onCreate, and pager positions index straight into it.
     */
    public final ArrayList allIds = new ArrayList<>();
    /**
     * Milliseconds at onCreate; onDestroy logs the time elapsed since then.
     */
    public long startTime = 0L;
    public final DialogFactory defaultFeedback = new DialogFactory();
    /**
     * Each entry is the JSON string of one tag change applied to a page; finish returns the list
     * wrapped in a TagListHolder.
     */
    public final ArrayList dataChanges = new ArrayList<>();
    /**
     * Selected state per feedback tag key. onClick reads entries with get().booleanValue(), so
     * every key needs an entry; resetFeedback puts one for each key as FALSE.
     */
    public final HashMap<String, Boolean> tagChecked = new HashMap<>();
    /**
     * Their order fixes the order of types in feedbackTypes and in the submitted type array.
     */
    public final String[] tagKeys = new String[] {"1", "2", "3", "4"};

    /**
     * Copies the five display fields a page needs. Used for the main detail of both first and
     * later responses; preview and next items are converted the same way inline.
     */
    public final FavoriteDetail.ListItem toListItem(FavoriteDetailv2.Detail detail) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{detail}, this, changeQuickRedirect, false, 5013, new Class[]{FavoriteDetailv2.Detail.class}, FavoriteDetail.ListItem.class);
        if (result.isSupported) {
            return (FavoriteDetail.ListItem) result.result;
        }
        FavoriteDetail.ListItem listItem = new FavoriteDetail.ListItem();
        listItem.content = detail.content;
        listItem.favorId = detail.favorId;
        listItem.pic_url = detail.pic_url;
        listItem.search_content = detail.search_content;
        listItem.searchtype = detail.searchtype;
        return listItem;
    }

    /**
     * The extra keys set here are the ones onCreate reads back. There, a missing POSITION or
     * COURSE_ID falls back to 0.
     */
    public static Intent createIntent(Context context, int position, String collectionId, int courseId, String sourceId, String flagId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(position), collectionId, new Integer(courseId), sourceId, flagId}, null, changeQuickRedirect, true, 5006, new Class[]{Context.class, Integer.TYPE, String.class, Integer.TYPE, String.class, String.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        Intent intent = w0_2.b(context, CollectionDetailActivity.class, "POSITION", position);
        intent.putExtra("COLLECTION_ID", collectionId);
        intent.putExtra("COURSE_ID", courseId);
        intent.putExtra("SOURCE_ID", sourceId);
        intent.putExtra("FLAG_ID", flagId);
        return intent;
    }

    /**
     * Called after a successful feedback submit, so the next submission starts from no types, no
     * text and all tags unchecked.
     */
    public final void resetFeedback() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5018, new Class[0], Void.TYPE).isSupported) {
            this.feedbackTypes = "";
            this.feedbackContent = "";
            for (int i = 0; i < this.tagKeys.length; i++) {
                this.tagChecked.put(this.tagKeys[i], Boolean.FALSE);
            }
        }
    }

    /**
     * Requests one favorite's detail and returns at once when collectionId is empty. A first load
     * shows the loading view and also handles the full id list and neighbouring items from the
     * response. A later load only records the id and adds that one detail to the adapter.
     */
    public final void loadDetail(String id, final boolean isFirstLoad) {
        int detailId;
        if (PatchProxy.proxy(new Object[]{new Byte(isFirstLoad ? (byte) 1 : (byte) 0), id}, this, changeQuickRedirect, false, 5010, new Class[]{boolean.class, String.class}, Void.TYPE).isSupported || TextUtils.isEmpty(this.collectionId)) {
            return;
        }
        if (isFirstLoad) {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5025, new Class[0], Void.TYPE).isSupported) {
                this.stateLayout.showView(ListStateSwitcher.StateViewType.LOADING_VIEW);
            }
        } else {
            this.currentId = id;
        }
        try {
            // If parsing throws NumberFormatException, no request is sent and the exception is
            // only printed.
            detailId = NumberParseUtils.parseInt(id);
            // First loads pass 3 and 1 where later loads pass 0 and 0. Only a first-load response
            // is read for allIds, preview and next.
            NetRequest.request(this, isFirstLoad ? FavoriteDetailv2.Input.buildInput(detailId, this.courseId, 3, 1, this.sourceId, this.flagId) : FavoriteDetailv2.Input.buildInput(detailId, this.courseId, 0, 0, this.sourceId, this.flagId), new NetRequest.ResponseListener<FavoriteDetailv2>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResponse(FavoriteDetailv2 response) {
                    if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 5047, new Class[]{FavoriteDetailv2.class}, Void.TYPE).isSupported) {
                        // The more button is shown for any response, even a null or empty one.
                        CollectionDetailActivity.this.rightButton.setVisibility(View.VISIBLE);
                        if (isFirstLoad) {
                            if (!PatchProxy.proxy(new Object[]{response}, CollectionDetailActivity.this, CollectionDetailActivity.changeQuickRedirect, false, 5011, new Class[]{FavoriteDetailv2.class}, Void.TYPE).isSupported) {
                                // A null response or an empty id list leaves the empty view up and
                                // skips all page setup.
                                if (response == null) {
                                    CollectionDetailActivity.this.stateLayout.showView(ListStateSwitcher.StateViewType.EMPTY_VIEW);
                                    return;
                                } else if (response.allIds.size() == 0) {
                                    CollectionDetailActivity.this.stateLayout.showView(ListStateSwitcher.StateViewType.EMPTY_VIEW);
                                    return;
                                } else {
                                    if (!PatchProxy.proxy(new Object[0], CollectionDetailActivity.this, CollectionDetailActivity.changeQuickRedirect, false, 5026, new Class[0], Void.TYPE).isSupported) {
                                        CollectionDetailActivity.this.stateLayout.showView(ListStateSwitcher.StateViewType.MAIN_VIEW);
                                    }
                                    // Show the swipe gesture hint once
                                    if (!PatchProxy.proxy(new Object[0], CollectionDetailActivity.this, CollectionDetailActivity.changeQuickRedirect, false, 5030, new Class[0], Void.TYPE).isSupported && !PreferenceHelper.getBoolean(NotebookPreference.KEY_NOTEBOOK_GESTURE_SHOWED)) {
                                        ViewStub viewStub = CollectionDetailActivity.this.findViewById(2131300394);
                                        if (viewStub != null) {
                                            viewStub.setOnInflateListener(new GestureHintInflateListener(viewStub));
                                            viewStub.inflate();
                                        }
                                    }
                                    // Appends the ids in server order and records where
                                    // collectionId sits. If it is absent, currentPosition keeps
                                    // the intent's value.
                                    for (int i = 0; i < response.allIds.size(); i++) {
                                        CollectionDetailActivity.this.allIds.add(String.valueOf(response.allIds.get(i)));
                                        if (CollectionDetailActivity.this.collectionId.equals(String.valueOf(response.allIds.get(i)))) {
                                            CollectionDetailActivity.this.currentPosition = i;
                                        }
                                    }
                                    // Worked example: with five ids and collectionId at index 2,
                                    // prevIndex becomes 1; at index 0 it stays 0, so backward
                                    // preloading never starts.
                                    CollectionDetailActivity.this.prevIndex = CollectionDetailActivity.this.currentPosition > 0 ? CollectionDetailActivity.this.currentPosition - 1 : 0;
                                    // With five ids, index 2 gives nextIndex 3, but index 4 gives
                                    // nextIndex 5 (the size). Then nextIndex < allIds.size()
                                    // fails, so onPageSelected never preloads forward.
                                    CollectionDetailActivity.this.nextIndex = CollectionDetailActivity.this.currentPosition < response.allIds.size() - 1 ? CollectionDetailActivity.this.currentPosition + 1 : response.allIds.size();
                                    // The main detail goes to the adapter first, before the
                                    // optional neighbours.
                                    CollectionDetailActivity.this.webPagerAdapter.updateItem(CollectionDetailActivity.this.toListItem(response.detail));
                                    // The preview item is added only when its favorId is
                                    // non-empty; the conversion matches toListItem.
                                    if (!TextUtils.isEmpty(response.preview.favorId)) {
                                        FavoriteDetailv2.Preview preview = response.preview;
                                        PatchProxyResult previewResult = PatchProxy.proxy(new Object[]{preview}, CollectionDetailActivity.this, CollectionDetailActivity.changeQuickRedirect, false, 5015, new Class[]{FavoriteDetailv2.Preview.class}, FavoriteDetail.ListItem.class);
                                        FavoriteDetail.ListItem previewItem;
                                        if (previewResult.isSupported) {
                                            previewItem = (FavoriteDetail.ListItem) previewResult.result;
                                        } else {
                                            previewItem = new FavoriteDetail.ListItem();
                                            previewItem.content = preview.content;
                                            previewItem.favorId = preview.favorId;
                                            previewItem.pic_url = preview.pic_url;
                                            previewItem.search_content = preview.search_content;
                                            previewItem.searchtype = preview.searchtype;
                                        }
                                        CollectionDetailActivity.this.webPagerAdapter.updateItem(previewItem);
                                    }
                                    // Same rule for the next item: skipped when its favorId is
                                    // empty.
                                    if (!TextUtils.isEmpty(response.next.favorId)) {
                                        FavoriteDetailv2.Next next = response.next;
                                        PatchProxyResult nextResult = PatchProxy.proxy(new Object[]{next}, CollectionDetailActivity.this, CollectionDetailActivity.changeQuickRedirect, false, 5014, new Class[]{FavoriteDetailv2.Next.class}, FavoriteDetail.ListItem.class);
                                        FavoriteDetail.ListItem nextItem;
                                        if (nextResult.isSupported) {
                                            nextItem = (FavoriteDetail.ListItem) nextResult.result;
                                        } else {
                                            nextItem = new FavoriteDetail.ListItem();
                                            nextItem.content = next.content;
                                            nextItem.favorId = next.favorId;
                                            nextItem.pic_url = next.pic_url;
                                            nextItem.search_content = next.search_content;
                                            nextItem.searchtype = next.searchtype;
                                        }
                                        CollectionDetailActivity.this.webPagerAdapter.updateItem(nextItem);
                                    }
                                    // All updateItem calls finish before the pager is notified and
                                    // moved. preloadEnabled is set last, so any onPageSelected
                                    // caused by setCurrentItem still sees it false and only
                                    // updates currentPosition.
                                    CollectionDetailActivity.this.webPagerAdapter.notifyDataSetChanged();
                                    CollectionDetailActivity.this.viewPager.setCurrentItem(CollectionDetailActivity.this.currentPosition);
                                    CollectionDetailActivity.this.webPagerAdapter.preloadEnabled = true;
                                    return;
                                }
                            }
                        } else if (!PatchProxy.proxy(new Object[]{response}, CollectionDetailActivity.this, CollectionDetailActivity.changeQuickRedirect, false, 5012, new Class[]{FavoriteDetailv2.class}, Void.TYPE).isSupported && response != null) {
                            CollectionDetailActivity.this.webPagerAdapter.updateItem(CollectionDetailActivity.this.toListItem(response.detail));
                        }
                    }
                }
            }, new NetRequest.ErrorListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onErrorResponse(NetException netException) {
                    if (!PatchProxy.proxy(new Object[]{netException}, this, changeQuickRedirect, false, 5049, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                        // The error toast appears for every failed load. The main view is shown,
                        // but a failed first load then switches to the error view, since there is
                        // no content to show.
                        ToastUtil.showToast(CollectionDetailActivity.this, 0, "加载失败，请稍后再试");
                        if (!PatchProxy.proxy(new Object[0], CollectionDetailActivity.this, CollectionDetailActivity.changeQuickRedirect, false, 5026, new Class[0], Void.TYPE).isSupported) {
                            CollectionDetailActivity.this.stateLayout.showView(ListStateSwitcher.StateViewType.MAIN_VIEW);
                        }
                        if (isFirstLoad && !PatchProxy.proxy(new Object[0], CollectionDetailActivity.this, CollectionDetailActivity.changeQuickRedirect, false, 5027, new Class[0], Void.TYPE).isSupported) {
                            CollectionDetailActivity.this.stateLayout.showView(ListStateSwitcher.StateViewType.ERROR_VIEW);
                        }
                    }
                }
            });
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void finish() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5022, new Class[0], Void.TYPE).isSupported) {
            // Returns with result code -1 (Activity.RESULT_OK) so the caller can apply removed
            // ids, changed ids and tag changes to its own list.
            Intent intent = new Intent();
            intent.putExtra("remove_ids", this.removeIds);
            intent.putExtra("change_ids", this.changeIds);
            intent.putExtra("DATA_CHANGE_TAG", new TagListHolder(this.dataChanges));
            setResult(-1, intent);
            super.finish();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (!PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), intent}, this, changeQuickRedirect, false, 5031, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            // The result first goes to the actions waiting on the current page's web view. The
            // list is then cleared, so each pending action receives one result only.
            super.onActivityResult(requestCode, resultCode, intent);
            CollectionWebPagerAdapter adapter = this.webPagerAdapter;
            if (adapter != null && !PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), intent}, adapter, CollectionWebPagerAdapter.changeQuickRedirect, false, 5256, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
                // Hand the result to the actions waiting on the current page's web view
                Reference reference = (WeakReference) adapter.webViews.get(adapter.currentPage);
                if (reference != null) {
                    HybridWebView view = (HybridWebView) reference.get();
                    if (view != null && !view.allActivityResultActions().isEmpty()) {
                        for (WebAction action : view.allActivityResultActions()) {
                            action.onActivityResult(adapter.activity, view, requestCode, resultCode, intent);
                        }
                        view.allActivityResultActions().clear();
                    }
                }
            }
            // Only request code 123 with RESULT_OK is treated as a tag edit. Its
            // CURRENT_WEB_PAGE_TAG extra is a comma-separated string.
            if (requestCode == 123 && resultCode == -1) {
                String tags = intent.getStringExtra("CURRENT_WEB_PAGE_TAG");
                if (!PatchProxy.proxy(new Object[]{tags}, this, changeQuickRedirect, false, 5032, new Class[]{String.class}, Void.TYPE).isSupported) {
                    JSONArray tagArray = new JSONArray();
                    if (!TextUtils.isEmpty(tags)) {
                        // Example: "a,b" becomes the array ["a","b"]; an empty or missing string
                        // leaves the array empty.
                        String[] split = tags.split(",");
                        for (String tag : split) {
                            tagArray.put(tag);
                        }
                    }
                    HybridWebView webViewAt = this.webPagerAdapter.getWebView(this.viewPager.getCurrentItem());
                    JSONObject json = new JSONObject();
                    // The favorite id comes from allIds at the pager's current item, so that item
                    // must be an index inside allIds.
                    String favorId = (String) this.allIds.get(this.viewPager.getCurrentItem());
                    try {
                        json.put("favorid", favorId);
                        json.put("tags", tagArray);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (webViewAt != null) {
                        // JSONObject.quote turns the JSON into a JavaScript string literal, so
                        // changeTags receives a string, not an object. The change is recorded only
                        // when the page's web view exists.
                        webViewAt.loadUrl(String.format("javascript:changeTags(%s);", JSONObject.quote(json.toString())));
                        this.dataChanges.add(json.toString());
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5033, new Class[]{View.class}, Void.TYPE).isSupported) {
            // Each tag case flips the view's selected state and the tagChecked entry together,
            // keeping the two in step.
            switch (view.getId()) {
                case 2131302100:
                    if (this.tagChecked.get("1").booleanValue()) {
                        view.setSelected(false);
                        this.tagChecked.put("1", Boolean.FALSE);
                        return;
                    }
                    view.setSelected(true);
                    this.tagChecked.put("1", Boolean.TRUE);
                    return;
                case 2131302122:
                    if (this.tagChecked.get("2").booleanValue()) {
                        view.setSelected(false);
                        this.tagChecked.put("2", Boolean.FALSE);
                        return;
                    }
                    view.setSelected(true);
                    this.tagChecked.put("2", Boolean.TRUE);
                    return;
                case 2131302201:
                    // Submit the selected feedback types and text to the current page
                    JSONArray typeArray = new JSONArray();
                    for (int i = 0; i < this.tagKeys.length; i++) {
                        if (this.tagChecked.get(this.tagKeys[i]).booleanValue()) {
                            // Builds on the current feedbackTypes, so it relies on resetFeedback
                            // having emptied it after the previous successful submit.
                            if (TextUtils.isEmpty(this.feedbackTypes)) {
                                this.feedbackTypes += this.tagKeys[i];
                            } else {
                                String joined = this.feedbackTypes + "," + this.tagKeys[i];
                                this.feedbackTypes = joined;
                            }
                            typeArray.put(NumberParseUtils.parseInt(this.tagKeys[i]));
                        }
                    }
                    this.feedbackContent = this.feedbackEdit.getText().toString();
                    // Submits when at least one tag is checked or the text is non-empty. Otherwise
                    // it shows the resource message and keeps the current selections and text.
                    if (!TextUtils.isEmpty(this.feedbackTypes) || !TextUtils.isEmpty(this.feedbackContent)) {
                        if (this.feedbackHelper != null) {
                            this.feedbackHelper.dismissDialog();
                        }
                        HybridWebView webViewAt = this.webPagerAdapter.getWebView(this.viewPager.getCurrentItem());
                        JSONObject json = new JSONObject();
                        try {
                            json.put("type", typeArray);
                            json.put("content", this.feedbackContent);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (webViewAt != null) {
                            // Quoted the same way as changeTags, so showFeedback also receives a
                            // JSON string.
                            webViewAt.loadUrl(String.format("javascript:showFeedback(%s);", JSONObject.quote(json.toString())));
                        }
                        resetFeedback();
                        ToastUtil.showToast("反馈成功");
                        return;
                    }
                    ToastUtil.showToast(getResources().getString(2131822224));
                    return;
                default:
                    return;
                // The default case sits before the last two cases, but a switch matches by value,
                // so their order has no effect.
                case 2131301978:
                    if (this.tagChecked.get("3").booleanValue()) {
                        view.setSelected(false);
                        this.tagChecked.put("3", Boolean.FALSE);
                        return;
                    }
                    view.setSelected(true);
                    this.tagChecked.put("3", Boolean.TRUE);
                    return;
                case 2131301886:
                    if (this.tagChecked.get("4").booleanValue()) {
                        view.setSelected(false);
                        this.tagChecked.put("4", Boolean.FALSE);
                        return;
                    }
                    view.setSelected(true);
                    this.tagChecked.put("4", Boolean.TRUE);
                    return;
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        if (!PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 5007, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onCreate(bundle);
            setContentView(2131493492);
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5008, new Class[0], Void.TYPE).isSupported) {
                setTitleText("详情");
                // The right button must exist here because the next block hides it; it stays
                // hidden until the first response shows it.
                this.rightButton = getTitleBar().setRightArrayButton(new int[]{2131233154}).getFirstButton();
                this.rightButton.setOnClickListener(new MoreMenuClickListener(this));
            }
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5009, new Class[0], Void.TYPE).isSupported) {
                this.rightButton.setVisibility(View.GONE);
                setSwapBackEnabled(false);
                this.viewPager = findViewById(2131297687);
                this.viewPager.setOnPageChangeListener(this.pageChangeListener);
                // Keeps one page on each side of the current page alive in the pager.
                this.viewPager.setOffscreenPageLimit(1);
                this.stateLayout = new ListStateSwitcher(this, 2131297687, new EditModeClickListener(this));
            }
            this.startTime = System.currentTimeMillis();
            this.currentPosition = getIntent().getIntExtra("POSITION", 0);
            // Both window edges start at the intent position; the first response recomputes them.
            this.nextIndex = this.currentPosition;
            this.prevIndex = this.currentPosition;
            this.courseId = getIntent().getIntExtra("COURSE_ID", 0);
            this.collectionId = getIntent().getStringExtra("COLLECTION_ID");
            this.sourceId = getIntent().getStringExtra("SOURCE_ID");
            this.flagId = getIntent().getStringExtra("FLAG_ID");
            // The adapter shares the allIds list object itself, so ids appended after the first
            // response are visible to it. Its cache holds loaded details; messageHandler checks it
            // before fetching, and onDestroy empties it and sets it to null.
            CollectionWebPagerAdapter adapter = new CollectionWebPagerAdapter(this, this.allIds, this.viewPager);
            this.webPagerAdapter = adapter;
            // currentPage is set before the adapter is attached, so pause and resume act on the
            // start page from the beginning.
            adapter.currentPage = this.currentPosition;
            this.viewPager.setAdapter(adapter);
            this.webPagerAdapter.setNotebookHelper(this.pageHost);
            // The first load uses collectionId, the id passed in the intent.
            loadDetail(this.collectionId, true);
        }
    }

    @Override
    public final void onDestroy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5023, new Class[0], Void.TYPE).isSupported) {
            super.onDestroy();
            CollectionWebPagerAdapter adapter = this.webPagerAdapter;
            if (adapter != null && !PatchProxy.proxy(new Object[0], adapter, CollectionWebPagerAdapter.changeQuickRedirect, false, 5260, new Class[0], Void.TYPE).isSupported) {
                // Clears the adapter's state when the activity is destroyed.
                adapter.clear2();
            }
            // Logs the stay time in milliseconds since onCreate, passed through AppendHelper.b
            // into a string.
            StatisticsLogger.logEvent("COLLECT_BOOK_STAY_TIME", new String[]{"stayTime", AppendHelper.b(System.currentTimeMillis() - this.startTime, "", new StringBuilder())});
        }
    }

    @Override
    public final void onPause() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5029, new Class[0], Void.TYPE).isSupported) {
            super.onPause();
            CollectionWebPagerAdapter adapter = this.webPagerAdapter;
            if (adapter != null && !PatchProxy.proxy(new Object[0], adapter, CollectionWebPagerAdapter.changeQuickRedirect, false, 5253, new Class[0], Void.TYPE).isSupported) {
                HybridWebView webViewAt = adapter.getWebView(adapter.currentPage);
                // Does not pause the page when the activity is finishing.
                if (!adapter.activity.isFinishing() && webViewAt != null) {
                    adapter.pausePage(webViewAt);
                }
            }
        }
    }

    @Override
    public final void onResume() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5028, new Class[0], Void.TYPE).isSupported) {
            super.onResume();
            CollectionWebPagerAdapter adapter = this.webPagerAdapter;
            if (adapter != null && !PatchProxy.proxy(new Object[0], adapter, CollectionWebPagerAdapter.changeQuickRedirect, false, 5252, new Class[0], Void.TYPE).isSupported) {
                HybridWebView webViewAt = adapter.getWebView(adapter.currentPage);
                if (webViewAt != null) {
                    adapter.resumePage(webViewAt);
                }
            }
        }
    }

    /**
     * Created during field initialization with the no-argument Handler constructor, so it uses the
     * looper of the thread that builds the activity.
     */
    public final Handler messageHandler = new Handler() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final void handleMessage(Message message) {
            if (!PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 5041, new Class[]{Message.class}, Void.TYPE).isSupported) {
                super.handleMessage(message);
                // Only code 999, the one pageHost sends, is handled. A missing adapter or an empty
                // LAST_ID is ignored.
                if (message.what == 999) {
                    String lastId = message.getData().getString("LAST_ID");
                    CollectionDetailActivity activity = CollectionDetailActivity.this;
                    if (activity.webPagerAdapter != null && !TextUtils.isEmpty(lastId)) {
                        CollectionWebPagerAdapter adapter = activity.webPagerAdapter;
                        // Load the detail unless it is already cached
                        boolean detailReady = true;
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{lastId}, adapter, CollectionWebPagerAdapter.changeQuickRedirect, false, 5242, new Class[]{String.class}, boolean.class);
                        if (result.isSupported) {
                            detailReady = (Boolean) result.result;
                        } else {
                            detailReady = adapter.isCached(lastId);
                        }
                        // Only an uncached id triggers a non-first loadDetail, which adds just
                        // that one detail to the adapter.
                        if (!detailReady) {
                            activity.loadDetail(lastId, false);
                        }
                    }
                }
            }
        }
    };
    public final SubjectClickListener.OnSubjectSelectListener itemListener = new SubjectChangeCallback(this);

    /** The subject sheet's callback; SubjectClickListener moves this activity's current favorite. */
    public static final class SubjectChangeCallback implements SubjectClickListener.OnSubjectSelectListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        public final CollectionDetailActivity activity;

        public SubjectChangeCallback(CollectionDetailActivity activity) {
            this.activity = activity;
        }
    }
    public final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            if (!PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 5043, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                // currentPosition is updated even before preloading is enabled by the first
                // response.
                CollectionDetailActivity.this.currentPosition = position;
                CollectionWebPagerAdapter adapter = CollectionDetailActivity.this.webPagerAdapter;
                if (adapter.preloadEnabled) {
                    // Pause the page being left and resume the selected one
                    if (!PatchProxy.proxy(new Object[]{new Integer(position)}, adapter, CollectionWebPagerAdapter.changeQuickRedirect, false, 5257, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        // The page being left is paused, and the selected page resumed, only if
                        // its web view exists and has finished loading.
                        HybridWebView previousView = adapter.getWebView(adapter.currentPage);
                        if (previousView != null && previousView.isPageLoadCompleted()) {
                            adapter.pausePage(previousView);
                        }
                        adapter.currentPage = position;
                        HybridWebView selectedView = adapter.getWebView(position);
                        if (selectedView != null && selectedView.isPageLoadCompleted()) {
                            adapter.resumePage(selectedView);
                        }
                    }
                    // Preload the neighbouring details when reaching the loaded edge
                    if (CollectionDetailActivity.this.currentPosition <= CollectionDetailActivity.this.prevIndex && CollectionDetailActivity.this.prevIndex > 0) {
                        String previousId = (String) CollectionDetailActivity.this.allIds.get(CollectionDetailActivity.this.currentPosition - 1);
                        if (!TextUtils.isEmpty(previousId)) {
                            CollectionDetailActivity.this.prevIndex = CollectionDetailActivity.this.prevIndex - 1;
                            CollectionDetailActivity.this.loadDetail(previousId, false);
                        }
                    }
                    // Example: five ids with nextIndex 3. Selecting position 3 loads allIds[4] and
                    // raises nextIndex to 4. The last check keeps currentPosition + 1 inside the
                    // list.
                    if (CollectionDetailActivity.this.currentPosition >= CollectionDetailActivity.this.nextIndex && CollectionDetailActivity.this.nextIndex < CollectionDetailActivity.this.allIds.size()
                            && CollectionDetailActivity.this.currentPosition + 1 < CollectionDetailActivity.this.allIds.size()) {
                        String nextId = (String) CollectionDetailActivity.this.allIds.get(CollectionDetailActivity.this.currentPosition + 1);
                        if (!TextUtils.isEmpty(nextId)) {
                            CollectionDetailActivity.this.nextIndex = CollectionDetailActivity.this.nextIndex + 1;
                            CollectionDetailActivity.this.loadDetail(nextId, false);
                        }
                    }
                }
            }
        }
    };
    /**
     * Given to the adapter in onCreate through setNotebookHelper.
     */
    public final TextSelectListener pageHost = new TextSelectListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        /** A page shown without its detail asks for it; messageHandler loads it unless cached. */
        @Override
        public void onTextSelected(String favorId) {
            // Posts a message instead of loading directly, so the cache check and the load run
            // later on the handler's thread, after this callback returns.
            Message message = messageHandler.obtainMessage(999);
            Bundle data = new Bundle();
            data.putString("LAST_ID", favorId);
            message.setData(data);
            messageHandler.sendMessage(message);
        }
    };
}
