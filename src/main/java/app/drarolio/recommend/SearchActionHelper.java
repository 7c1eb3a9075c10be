/*
 * Wires the bottom bar of a search result page and builds the recommend card's page label, through
 * a lazily created shared instance. setupBottomBar records search log parameters, then, when
 * BottomBarSwitch is enabled, logs a show event using searchKeyword as its source, hides two views
 * and sets up the photo-search, wrong-book and printer buttons, each under its own PatchProxy
 * guard. updateWrongBookButton later refreshes the same wrong-book icon from a collect id.
 * RecommendCard holds one card's result data and paging counters, and loadQuestion swaps in a
 * fresh web view that receives the chosen question's data once its page finishes loading.
 */
package app.drarolio.recommend;

import android.app.Activity;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.dialog2.DialogFactory;
import imageloader.ImageRequestOptions;
import app.search3.PrinterButtonTracker;
import app.search3.SearchConfigHolder;
import app.stat2.StatisticsLogger;
import app.welvatro.SearchLogger;
import com.baidu.homework.activity.newhomepage.view.NestedScrollWebView;
import com.baidu.homework.activity.search.bubble.SearchHelper;
import com.baidu.homework.activity.search.core.AbstractSearchActivity;
import com.baidu.homework.activity.search.core.SearchResult;
import com.baidu.homework.activity.search.core.SearchUrlConstants;
import com.baidu.homework.common.net.model.v1.AppConfigDelay;
import com.baidu.homework.common.net.model.v1.RecSidResult;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.baidu.homework.common.utils.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.common.web.WebView;
import com.dradenor.parent.base.CommonPreference;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class SearchActionHelper {
    /**
     * Created by the first getInstance call and reused by every later one.
     */
    public static SearchActionHelper instance;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Sent as the from value of the AT_SHOW event in setupBottomBar; it is read there as is, so if
     * it was never set, null is passed as that value.
     */
    public String searchKeyword;
    public final DialogFactory dialogState = new DialogFactory();

    public SearchActionHelper() {
        dialogState.enabled = false;
    }

    /**
     * page is zero-based and shown plus one: buildPageCountText(0, 3) yields the prefix followed
     * by (1/3). Both spans start at offset 3, right after the three-character prefix, so only the
     * bracketed counter gets the color and the 0.78 size.
     */
    public static CharSequence buildPageCountText(int page, int count) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(page), new Integer(count)}, null,
                changeQuickRedirect, true, 3079, new Class[]{Integer.TYPE, Integer.TYPE}, CharSequence.class);
        // When a redirect handles this call, its CharSequence is returned unchanged.
        if (result.isSupported) {
            return (CharSequence) result.result;
        }
        SpannableString ss = new SpannableString("换一题(" + (page + 1) + "/" + count + ")");
        ss.setSpan(new ForegroundColorSpan(-6710887), 3, ss.length(), 18);
        ss.setSpan(new RelativeSizeSpan(0.78f), 3, ss.length(), 18);
        return ss;
    }

    public static SearchActionHelper getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 3074, new Class[0],
                SearchActionHelper.class);
        if (result.isSupported) {
            return (SearchActionHelper) result.result;
        }
        // Lazy creation on first use; the instance then stays in the static field.
        if (instance == null) {
            instance = new SearchActionHelper();
        }
        return instance;
    }

    /**
     * Refreshes the wrong-book icon and label from a collect id: null or empty means not collected
     * and selects the first icon and label, any other value the second. Only the icon view is
     * null-checked, so the label view is expected to exist whenever the icon does.
     */
    public final void updateWrongBookButton(Activity activity, String collectId) {
        if (!PatchProxy.proxy(new Object[]{activity, collectId}, this, changeQuickRedirect, false, 3080,
                new Class[]{Activity.class, String.class}, void.class).isSupported) {
            ImageView iconView = activity.findViewById(2131300228);
            TextView textView = activity.findViewById(2131300231);
            if (iconView != null) {
                boolean empty = TextUtils.isEmpty(collectId);
                iconView.setImageResource(empty ? 2131233383 : 2131233385);
                textView.setText(empty ? "加错题本" : "已添加");
            }
        }
    }

    /**
     * The search log params are always set, even when BottomBarSwitch is off. The button setup below
     * runs only when the switch is on. Each block sits behind its own PatchProxy guard, so each
     * can be replaced without the others.
     */
    public final void setupBottomBar(AbstractSearchActivity activity, String channel, String content,
            String searchFrom) {
        Object[] args = {activity, channel, content, searchFrom};
        ChangeQuickRedirect redirect = SearchActionHelper.changeQuickRedirect;
        Class[] types = {AbstractSearchActivity.class, String.class, String.class, String.class};
        Class<Void> voidType = void.class;
        if (!PatchProxy.proxy(args, this, redirect, false, 3075, types, voidType).isSupported) {
            int searchType = activity.getSearchType();
            boolean fromSearchResult = activity.isFromSearchResult();
            SearchLogger.setSearchParams(searchType, activity.currentPosition, activity.getCurrentTid(), fromSearchResult);
            // Short-circuit: when the switch is off, the inner guard is never consulted and no
            // buttons are touched.
            if (BottomBarSwitch.isEnabled() && !PatchProxy.proxy(new Object[]{activity, channel, searchFrom}, this,
                    SearchActionHelper.changeQuickRedirect, false, 3081,
                    new Class[]{AbstractSearchActivity.class, String.class, String.class}, voidType).isSupported) {
                String from = searchKeyword;
                // extras is empty, so the event parameters end up as the two entries from and the
                // keyword; an extra pair added here would follow them in order.
                String[] extras = new String[0];
                if (!PatchProxy.proxy(new Object[]{"AT_SHOW", from, extras}, null,
                        SearchActionHelper.changeQuickRedirect, true, 3088,
                        new Class[]{String.class, String.class, String[].class}, voidType).isSupported) {
                    ArrayList<String> list = new ArrayList<>();
                    list.add("from");
                    list.add(from);
                    list.addAll(Arrays.asList(extras));
                    // Copies the list into an array of the same length for the varargs logEvent
                    // call; with no extras that is a two-element array.
                    String[] params = new String[list.size()];
                    for (int index = 0; index < list.size(); index++) {
                        params[index] = list.get(index);
                    }
                    StatisticsLogger.logEvent("AT_SHOW", params);
                }
                // These two views are hidden
                // before the button views are shown.
                activity.findViewById(2131300992).setVisibility(View.GONE);
                ((FrameLayout) activity.findViewById(2131300998)).setVisibility(View.GONE);
                Object[] picArgs = {activity, channel, searchFrom};
                ChangeQuickRedirect picRedirect = SearchActionHelper.changeQuickRedirect;
                Class[] picTypes = {AbstractSearchActivity.class, String.class, String.class};
                Class<Void> picVoidType = void.class;
                // Photo search button
                if (!PatchProxy.proxy(picArgs, this, picRedirect, false, 3082, picTypes, picVoidType).isSupported) {
                    // The photo-search view is not null-checked, unlike the other two buttons, so
                    // the layout must contain it.
                    View view = activity.findViewById(2131300996);
                    view.setVisibility(View.VISIBLE);
                    view.setOnClickListener(new DraroLioClickListener(this, activity, channel, searchFrom));
                }
                // Wrong-book button
                if (!PatchProxy.proxy(new Object[]{activity}, this, SearchActionHelper.changeQuickRedirect, false,
                        3084, new Class[]{AbstractSearchActivity.class}, picVoidType).isSupported) {
                    // A layout without the wrong-book view skips this block silently.
                    View view = activity.findViewById(2131300985);
                    if (view != null) {
                        // This is the same icon view that updateWrongBookButton changes, so the
                        // icon set here is the starting state that method later replaces.
                        ImageView iconView = activity.findViewById(2131300228);
                        // The collect id is looked up by the current tid; null or empty selects
                        // the not-collected icon.
                        String collectId = activity.getExtraParam(activity.getCurrentTid());
                        view.setVisibility(View.VISIBLE);
                        if (TextUtils.isEmpty(collectId)) {
                            iconView.setImageResource(2131233383);
                        } else {
                            iconView.setImageResource(2131233385);
                        }
                        view.setOnClickListener(new SearchClickListener(activity));
                    }
                }
                // Printer button, only for printer users
                if (!PatchProxy.proxy(new Object[]{activity, channel}, this, SearchActionHelper.changeQuickRedirect,
                        false, 3083, new Class[]{AbstractSearchActivity.class, String.class}, picVoidType)
                        .isSupported) {
                    View view = activity.findViewById(2131300999);
                    if (view != null) {
                        // Printer users see the button and a show report; everyone else gets it
                        // hidden, and either way the method ends here.
                        if (PreferenceUtils2.getBoolean(CommonPreference.KEY_IS_PRINTER_USER)) {
                            view.setVisibility(View.VISIBLE);
                            SearchConfigHolder configHolder = SearchConfigHolder.INSTANCE;
                            SearchResult searchResult = configHolder.searchResult;
                            String queryType = activity.getQueryType();
                            String sid = activity.getSid();
                            StringBuilder builder = new StringBuilder();
                            // The report takes the query type, sid, a position string built from
                            // currentPosition, the current tid, and the held result's logExt, or
                            // null when no search result is held.
                            PrinterButtonTracker.reportShowDetailed("fenvivo", queryType, sid,
                                    android.support.v4.media.RouterAndAppendHelper.c(activity.currentPosition, builder, ""),
                                    activity.getCurrentTid(), searchResult != null ? searchResult.logExt : null);
                            AppConfigDelay appConfig = configHolder.appConfig;
                            AppConfigDelay.PrinterIcon printerIcon;
                            String bottomIcon;
                            // bottomIcon stays null when the app config or its printer icon entry
                            // is missing; in that case, or when it is empty, the icon view keeps
                            // its layout image.
                            if (appConfig != null && (printerIcon = appConfig.printerIcon) != null) {
                                bottomIcon = printerIcon.bottomIcon;
                            } else {
                                bottomIcon = null;
                            }
                            if (!TextUtils.isEmpty(bottomIcon)) {
                                ImageView iconView = activity.findViewById(2131301000);
                                ImageRequestOptions options = ImageRequestOptions.create();
                                options.url = bottomIcon;
                                // The same resource is used while loading and on failure, so a bad
                                // URL still shows a fixed icon.
                                options.placeholderRes = 2131233495;
                                options.errorRes = 2131233495;
                                options.loadInto(iconView);
                            }
                            // The listener gets the search result read above, which may be null.
                            view.setOnClickListener(new PrinterClickListener(activity, searchResult, channel));
                            return;
                        }
                        view.setVisibility(View.GONE);
                        return;
                    }
                }
            }
        }
    }

    /**
     * State for one recommended-question card. changeCount counts change-button taps and
     * currentIndex is changeCount modulo the result count, kept in step by the click listener;
     * webView is replaced on every loadQuestion, and container is where loadQuestion looks for the
     * view group that holds it.
     */
    public static final class RecommendCard {
        public static ChangeQuickRedirect changeQuickRedirect;
        public RecSidResult.RecResult recResult;
        public SearchRetakeRunnable fallback;
        public int changeCount;
        public int currentIndex;
        public NestedScrollWebView webView;
        public DialogFactory dialogFactory;
        public Activity activity;
        public String searchFrom;
        public String sid;
        public ViewGroup container;
        public View rootView;
        public CharSequence changeButtonText;

        /**
         * Shows question index in a new web view. It does nothing unless recResult exists, index
         * is below its count and container is set; for example, with count 3, index 3 is ignored.
         */
        public final void loadQuestion(int index) {
            if (!PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 3101,
                    new Class[]{int.class}, void.class).isSupported) {
                RecSidResult.RecResult result = recResult;
                if (result != null && result.count > index) {
                    View containerView = container;
                    if (containerView != null) {
                        // The group is not null-checked, so the container layout must hold this
                        // view.
                        ViewGroup group = containerView.findViewById(2131297485);
                        NestedScrollWebView oldWebView = this.webView;
                        // The previous web view is detached, emptied and destroyed before a new
                        // one is added, so the group never holds two and the old page's resources
                        // are released.
                        if (oldWebView != null) {
                            ViewUtils.removeFromParent(oldWebView);
                            this.webView.removeAllViews();
                            this.webView.destroy();
                        }
                        // A new web view per question fills the group in both directions and
                        // becomes the card's current webView field, which the listeners below
                        // read.
                        group.addView(this.webView = new NestedScrollWebView(container.getContext()),
                                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        this.webView.setHorizontalScrollBarEnabled(false);
                        this.webView.setHapticFeedbackEnabled(false);
                        this.webView.setVerticalScrollBarEnabled(false);
                        this.webView.getSettings().resetTextZoom();
                        // The question preview page (as GuessNextHelper's panel loads it), fresh each time.
                        this.webView.loadUrl(SearchUrlConstants.previewPage + SearchHelper.createTimestampSuffix());
                        this.webView.setPageStatusListener(new HybridWebView.PageStatusAdapter() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public final void onPageFinished(WebView view, String url) {
                                if (!PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 3103,
                                        new Class[]{WebView.class, String.class}, void.class).isSupported) {
                                    super.onPageFinished(view, url);
                                    RecommendCard card = RecommendCard.this;
                                    RecSidResult.RecResult loaded = card.recResult;
                                    if (loaded != null) {
                                        List<String> mainPageInfo = loaded.mainPageInfo;
                                        if (mainPageInfo != null) {
                                            int size = mainPageInfo.size();
                                            // position is the index passed to this loadQuestion
                                            // call, captured by the listener, so the injected data
                                            // matches the question this view was created for.
                                            int position = index;
                                            // mainPageInfo's length is checked separately from
                                            // count before reading the entry.
                                            if (size > position) {
                                                // Hand the question data to the loaded page
                                                card.webView.loadUrl("javascript:var questionData = "
                                                        + card.recResult.mainPageInfo.get(position) + ";");
                                            }
                                        }
                                    }
                                }
                            }
                        });
                        this.webView.setOnTouchListener(new View.OnTouchListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public final boolean onTouch(View view, MotionEvent event) {
                                PatchProxyResult result = PatchProxy.proxy(new Object[]{view, event}, this,
                                        changeQuickRedirect, false, 3104, new Class[]{View.class, MotionEvent.class},
                                        boolean.class);
                                // A redirected handler's boolean is returned as the touch result.
                                if (result.isSupported) {
                                    return (Boolean) result.result;
                                }
                                RecommendCard card = RecommendCard.this;
                                // Let the parent intercept only when the page is scrolled to the top
                                if (!card.webView.canScrollVertically(-1)) {
                                    card.webView.requestDisallowInterceptTouchEvent(false);
                                } else {
                                    card.webView.requestDisallowInterceptTouchEvent(true);
                                }
                                // Returning false lets the web view handle the touch itself after
                                // the intercept request.
                                return false;
                            }
                        });
                    }
                }
            }
        }
    }
}
