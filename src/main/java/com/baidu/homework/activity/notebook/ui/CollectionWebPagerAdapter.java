/*
 * Pager adapter that shows collected items, one favorite id per page, rendering each item's HTML
 * detail in a hybrid web view. Details live in a size-bounded LRU cache keyed by favorite id; a
 * page whose detail is not cached loads with empty content, and its position is recorded in
 * pendingFavorIds. When a detail arrives through updateItem, it is cached and pushed into the
 * waiting page's web view. The adapter also tracks currentPage to send pause and resume scripts to
 * that page and to route activity results to its web actions. A nested InnerAdapter builds
 * sub-pages through createPage.
 */
package com.baidu.homework.activity.notebook.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.collection.LruCache;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.baidu.homework.activity.base.BaseActivity;
import com.baidu.homework.activity.exercises.ui.ExerciseBasePagerAdapter;
import com.baidu.homework.activity.notebook.helper.TextSelectListener;
import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.base.ServerConfig;
import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.net.model.v1.FavoriteDetail;
import com.baidu.homework.common.net.model.v1.PaperFormat;
import com.baidu.homework.common.photo.PhotoPicker;
import com.baidu.homework.common.ui.widget.ErrorTipHybridWebView;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.syronix.action.HybridActionManager;
import com.syronix.common.web.WebView;
import com.syronix.knowledge.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CollectionWebPagerAdapter extends ExerciseBasePagerAdapter<String> {
    /**
     * 详情缓存
     */
    private LruCache<String, FavoriteDetail.ListItem> detailCache;

    /**
     * Maps a pager position to the favorite id whose detail that page is still waiting for;
     * entries are added in getItemUrl and removed in updateItem or destroyItem.
     */
    private SparseArray<String> pendingFavorIds = new SparseArray<String>();

    private PhotoPicker photoLoader = new PhotoPicker();

    private TextSelectListener notebookHelper;


    public CollectionWebPagerAdapter(Activity activity, ArrayList<String> items, ViewPager pager) {
        super(activity, items, pager);
        this.items = items;
        // The cache budget is measured in characters of content, not entries, because CacheUtil
        // sizes each item by its content length.
        detailCache = new CacheUtil(204800);
    }

    /**
     * 获取显示内容，如果不存在就调用获取详情接口
     */
    @Override
    public String getItemUrl(int position, Object data) {
        // Returning an empty string tells the caller there is nothing to render yet; the page is
        // filled later by updateItem once the detail is cached.
        String favorId = (String) data;
        if (detailCache.get(favorId) == null) {
            if (notebookHelper != null) {
                // The position is recorded even when preloading is off, so a detail fetched by
                // other means can still be routed to this page.
                pendingFavorIds.put(position, favorId);
                if (preloadEnabled)
                    notebookHelper.onTextSelected(favorId);
            }
            return "";
        } else {
            return detailCache.get(favorId).content;
        }
    }

    /**
     * 重置cache
     */
    private void resetCache() {
        detailCache = new CacheUtil(204800);
    }

    // 缓存单元
    protected class CacheUtil extends LruCache<String, FavoriteDetail.ListItem> {

        public CacheUtil(int maxSize) {
            super(maxSize);
        }

        @Override
        protected int sizeOf(String key, FavoriteDetail.ListItem value) {
            // 计算缓存大小
            return sizeOfItem(key, value);
        }

        /**
         * Example: an item whose content is 1000 characters uses 1000 of the 204800 units, so many
         * short items or a few long ones fit before the least recently used are evicted.
         */
        protected int sizeOfItem(String key, FavoriteDetail.ListItem value) {
            // 按内容长度计算缓存大小
            return value.content.length();
        }
    }

    /**
     * A null cache is replaced with a fresh empty one here, so the call reports false rather than
     * failing.
     */
    public boolean isCached(String favorId) {
        if (detailCache == null) {
            resetCache();
            return false;
        } else {
            return detailCache.get(favorId) != null;
        }
    }

    @Override
    public View createItemView(int position, ViewGroup container) {
        // Both branches inflate the same layout; only a cached item with a non-zero searchtype
        // also gets its search header bound.
        FavoriteDetail.ListItem item = detailCache.get(items.get(position));
        if (item == null || item.searchtype == 0) {
            View pageItemView = LayoutInflater.from(this.activity)
                    .inflate(R.layout.notebook_webview_layout, container,
                            false);
            return pageItemView;
        } else {
            View pageItemView = LayoutInflater.from(this.activity)
                    .inflate(R.layout.notebook_webview_layout, container,
                            false);
            bindSearchHeader(pageItemView, item);
            return pageItemView;
        }
    }

    /**
     * 获取详情接口回调更新列表
     */
    public void updateItem(FavoriteDetail.ListItem detail) {
        // Caching first lets the getItemUrl call below return the content instead of registering
        // the page as pending again.
        detailCache.put(detail.favorId, detail);

        int pagePosition = -1;
        if (pendingFavorIds.size() > 0) {
            int size = pendingFavorIds.size();
            // If several pending positions share this id, the loop keeps the last match, which in
            // a SparseArray is the highest position.
            for (int i = 0; i < size; i++) {
                String tmpId = pendingFavorIds.valueAt(i);
                if (tmpId.equals(detail.favorId))
                    pagePosition = pendingFavorIds.keyAt(i);
            }
        }
        if (pagePosition != -1) {
            if (pendingFavorIds.indexOfKey(pagePosition) != -1) {
                // Only searchtype 1 details get a header here; the view may be gone, in which case
                // bindSearchHeader returns without doing anything.
                if (detail.searchtype == 1) {
                    bindSearchHeader(getViewAt(pagePosition), detail);
                }
            }

            // The pending entry is cleared only when a WebView reference exists for the position;
            // otherwise it stays pending. The detail was just cached, so getItemUrl returns
            // its content without a new request, unless the item was evicted for being oversized.
            if (webViews.get(pagePosition) != null) {
                HybridWebView webView = webViews.get(pagePosition).get();
                String content = getItemUrl(pagePosition, detail.favorId);
                if (webView != null && !TextUtils.isEmpty(content))
                    webView.loadDataWithBaseURL(ServerConfig.getBaseUrl(), content, "text/html", "utf-8", "");
                pendingFavorIds.remove(pagePosition);
            }

        }
    }

    /**
     * Item views are held weakly, so this returns null both for unknown positions and for views
     * that have been collected.
     */
    private View getViewAt(int pagePosition) {
        WeakReference<View> viewReference = itemViews.get(pagePosition);

        if (viewReference != null) {
            return viewReference.get();
        }

        return null;
    }

    private void bindSearchHeader(View pageView, FavoriteDetail.ListItem detail) {

        if (pageView == null) {
            return;
        }
        // An image header takes precedence: with a picture URL the image is shown with a preview
        // click, otherwise the search text is shown instead.
        if (!TextUtils.isEmpty(detail.pic_url)) {
            RecyclingImageView imageView = pageView.findViewById(R.id.notebook_search_header_image);
            imageView.setVisibility(View.VISIBLE);
            imageView.bind(detail.pic_url, 0, 0);
            PhotoPicker.bindPreviewClick(imageView, detail.pic_url, "");
        } else {
            TextView textView = pageView.findViewById(R.id.notebook_search_header_text);
            textView.setVisibility(View.VISIBLE);
            textView.setText(detail.search_content);
        }
    }

    /**
     * Position of the last removed page, read by getItemPosition during the notifyDataSetChanged
     * call in removeItem.
     */
    private int removedPosition;

    @Override
    public int getItemPosition(Object object) {
        // Example: after removeItem(2), views tagged 2 and 3 report POSITION_NONE, so the pager
        // destroys and re-creates them, while every other page keeps its view.
        Integer itemTag = (Integer) ((View) object).getTag();
        if (itemTag == removedPosition || itemTag == removedPosition + 1) {
            return POSITION_NONE;
        }
        return POSITION_UNCHANGED;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        // Clearing the pending entry stops a later updateItem from trying to fill a page that no
        // longer exists.
        pendingFavorIds.remove(position);
    }

    public HybridWebView getWebView(int viewPagerPosition) {
        WeakReference<HybridWebView> view = webViews.get(viewPagerPosition);
        HybridWebView webView = view != null ? view.get() : null;
        return webView;
    }


    /**
     * When false, getItemUrl still records pending pages but does not request their details.
     */
    public boolean preloadEnabled;

    /**
     * currentPage selects the web view that onResume, onPause and onActivityResult act on.
     */
    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int currentPage;

    /**
     * Compared against a page's position in createPage so that only the selected sub-page is
     * activated when its load finishes.
     */
    int selectedPosition;

    public void onResume() {
        HybridWebView webView = getWebView(currentPage);
        if (webView != null) {
            resumePage(webView);
        }
    }

    public void onPause() {
        HybridWebView webView = getWebView(currentPage);
        // When the activity is finishing, no pause script is sent to the page.
        if (activity.isFinishing())
            return;

        if (webView != null) {
            pausePage(webView);
        }
    }

    public void pausePage(com.baidu.homework.common.ui.widget.HybridWebView webView) {
        if (webView != null) {
            // The script calls the page's fePagePause hook only if it is defined, and void(0)
            // keeps the page from being replaced by the script's result.
            webView.loadUrl("javascript:if(window&&window.fePagePause){window.fePagePause()}void(0);");
        }
    }

    public void resumePage(com.baidu.homework.common.ui.widget.HybridWebView webView) {
        if (webView != null) {
            webView.loadUrl("javascript:if(window&&window.fePageResume){window.fePageResume()}void(0);");
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        WeakReference<HybridWebView> view = webViews.get(currentPage);
        if (view != null) {
            HybridWebView webView = view.get();
            // Nothing happens when the web view has been collected or has no actions waiting for a
            // result.
            if (webView == null || webView == null || webView.allActivityResultActions().isEmpty())
                return;

            for (WebAction action : webView.allActivityResultActions()) {
                action.onActivityResult((BaseActivity) activity, webView, requestCode, resultCode, data);
            }
            // The list is cleared after dispatch so that each action receives only one result.
            webView.allActivityResultActions().clear();
        }
    }

    public void onPageChanged(int position) {
        HybridWebView webView = getWebView(currentPage);
        // Scripts go only to pages that have finished loading; the old page is paused before
        // currentPage moves, so the new page is resumed afterwards.
        if (webView != null && webView.isPageLoadCompleted()) {
            pausePage(webView);
        }
        currentPage = position;
        webView = getWebView(position);
        if (webView != null && webView.isPageLoadCompleted()) {
            resumePage(webView);
        }
    }

    public void setNotebookHelper(TextSelectListener notebookHelper) {
        this.notebookHelper = notebookHelper;
    }


    /**
     * 获取某个页面的收藏ID
     *
     * @param position 位置
     */
    public String getFavorIdAt(int position) {
        // Positions past the end yield an empty id rather than an exception.
        if (position >= items.size())
            return "";
        return items.get(position);
    }


    /**
     * 移除某个页面，返回列表是否已空
     *
     * @param position 位置
     */
    public boolean removeItem(int position) {
        items.remove(position);
        // This must be set before notifyDataSetChanged, because getItemPosition reads it while the
        // pager re-queries its views. The return value is true once the last item is gone.
        removedPosition = position;
        notifyDataSetChanged();
        return items.size() == 0;
    }


    @Override
    public void clear2() {
        super.clear2();
        // Both structures are set to null after being emptied; isCached rebuilds an empty cache if
        // it is called afterwards.
        detailCache.evictAll();
        detailCache = null;
        pendingFavorIds.clear();
        pendingFavorIds = null;
    }


    View createPage(final int position, PagerAdapter adapter) {
        View view = View.inflate(activity, R.layout.paper_detail_page_item, null);

        // Example: with pageIndexes {4, 7}, position 1 maps to index 7; a position beyond the
        // array or a different adapter gives -1.
        final int index;
        if (adapter instanceof InnerAdapter) {
            int[] pageIndexes = ((InnerAdapter) adapter).getPageIndexes();
            if (pageIndexes != null && position < pageIndexes.length) {
                index = pageIndexes[position];
            } else {
                index = -1;
            }
        } else {
            index = -1;
        }

        final ErrorTipHybridWebView errorTipHybridWebView = view.findViewById(R.id.pdpi_webview);
        errorTipHybridWebView.setLoadingBackground(Color.WHITE);

        final HybridWebView webView = errorTipHybridWebView.getWebView();

        webView.setHorizontalScrollBarEnabled(false);
        webView.setHapticFeedbackEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        errorTipHybridWebView.setPageStatusListener(new HybridWebView.PageStatusAdapter() {

            @Override
            public void onPageFinished(WebView view, String url) {
                PaperFormat.TListItem dataItem = (PaperFormat.TListItem) webView.getTag(R.id.paper_page_item_data);
                // Only the selected page with data attached is activated; its activation time is
                // stored in the view tag, and the page's pageActive hook receives the mapped
                // index.
                if (dataItem != null && position == selectedPosition) {
                    errorTipHybridWebView.getWebView().setTag(R.id.paper_page_item_time, SystemClock.elapsedRealtime());
                    view.loadUrl("javascript:window.pageActive&&window.pageActive({index:" + index + "});void(0);");
                }
            }
        });
        webView.addActionListener(new HybridWebView.ActionListener() {
            @Override
            public void onAction(String action, JSONObject json, HybridWebView.JsCallback callback) {
                // Actions from the page are looked up by name, and unknown names are ignored.
                WebAction webAction = HybridActionManager.getInstance().getWebAction(null, action);
                if (webAction != null) {
                    try {
                        webAction.onAction(activity, json, callback);
                    } catch (JSONException e) {
                    }
                }
            }
        });

        webView.setDomainMonitorEnabled(true);
        webView.setDomainBlockerEnabled(true);

        return view;
    }

    /**
     * Sub-pages are the views returned by createPage, so isViewFromObject can compare by identity,
     * and the page count equals the number of supplied indexes.
     */
    public class InnerAdapter extends PagerAdapter {
        public int[] getPageIndexes() {
            return pageIndexes;
        }

        private int[] pageIndexes;

        CollectionWebPagerAdapter adapter;

        public InnerAdapter(CollectionWebPagerAdapter collectionWebPagerAdapter, int[] indexs) {
            super();
            this.adapter = collectionWebPagerAdapter;
            this.pageIndexes = indexs;
        }

        @Override
        public int getCount() {
            return pageIndexes.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View pageItemView = adapter.createPage(position, this);
            container.addView(pageItemView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return pageItemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
