/*
 * The activity is the word-search entry screen: a list whose headers are, in order, a search-box
 * header, a banner carousel and a hot-word tag cloud, followed by article rows. onCreate builds
 * the views with initViews and then initListHeaders, which also starts the banner request.
 * onResume fetches hot words and articles (cached result first, then network) and shows or hides
 * the grade prompt. A pinned search bar in topFrame is sized once after first layout, then
 * reshaped on every list scroll to follow the header search box as it scrolls away. Banner
 * auto-scroll is stopped and restarted by lifecycle, attach and page-idle events, gated by
 * bannerEnabled, which turns false once the banner request fails or returns nothing. Every method
 * first asks PatchProxy whether a patch handles the call, and returns that result early if so.
 */
package com.baidu.homework.activity.word;

import android.view.Gravity;
import app.display2.DisplayUtils;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.baidu.homework.activity.base.CompatTitleActivity;
import com.baidu.homework.activity.composition.WordHomeBannerAdapter;
import com.baidu.homework.activity.exercises.ui.autoscrollviewpager.AutoScrollViewPager;
import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.activity.papers.paper_list.GradeUtils;
import com.baidu.homework.activity.search.scancode.widget.FlowLayout;
import com.baidu.homework.activity.search.scancode.widget.TagFlowLayout;
import com.baidu.homework.activity.user.login.LoginDialogSuyanPreLoginView;
import com.baidu.homework.activity.user.login.SuyanLoginHelper;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.common.ZybUrl;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.DictionaryHotwords;
import com.baidu.homework.common.net.model.v1.Wordhomebanner;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.stat.StatsManager;
import com.baidu.homework.common.ui.widget.BannerPagerView;
import com.baidu.homework.common.ui.widget.observable.ObservableListPullView;
import com.baidu.homework.common.ui.widget.observable.ObservableScrollViewCallbacks;
import com.baidu.homework.common.ui.widget.observable.ScrollState;
import com.baidu.homework.common.utils.BannerClickHelper;
import com.baidu.homework.common.utils.ListUtils;
import com.baidu.homework.common.utils.NpsBubbleUtils;
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.dialog.DialogBuilder;
import com.syronix.knowledge.R;

import java.util.ArrayList;
import java.util.List;

    /**
     * Serves as click listener for the pinned search box and the collection button, page-click
     * listener for the banner pager, and scroll-callback target for the observable list view.
     */
    public class WordSearchEnterActivityNew extends CompatTitleActivity implements View.OnClickListener, AutoScrollViewPager.OnPageClickListener, ObservableScrollViewCallbacks {
        /**
         * Passed to every PatchProxy.proxy call in this class; when the returned result reports
         * isSupported, the method returns the patched result and skips its own body.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        WordSearchExpandAdapter articleAdapter;
        private WordHomeBannerAdapter bannerAdapter;
        private TextView bannerIndexText;
        private RelativeLayout bannerLayout;
        private BannerPagerView bannerPager;
        ObservableListPullView listPullView;
        private TextView titleView;
        private View topDriver;
        private View topSearchEdit;
        private View topSearchView;
        TagFlowLayout tagFlow;
        HotwordTagAdapter hotWordAdapter;
        /**
         * hotWords, articleItems and bannerResources are handed to their adapters by reference, so
         * responses mutate them in place (clear/addAll) and then notify the adapter; reassigning a
         * list would detach it from its adapter.
         */
        List<DictionaryHotwords.WordsItem> hotWords = new ArrayList();
        List<DictionaryHotwords.ArticleListItem> articleItems = new ArrayList();
        private List<Wordhomebanner.Homebanner.ResourcesItem> bannerResources = new ArrayList();
        private int bannerPosition = 256;
        /**
         * Starts true so onStart and the banner's attach listener may start auto-scroll before the
         * banner request returns; set false when the request fails or returns no resources, after
         * which those hooks stop restarting it.
         */
        private boolean bannerEnabled = true;

        /**
         * Called from every onResume, so a grade edited on the web page it opens is picked up on
         * return. The prompt shows only for a logged-in user whose gradeId equals 255; with no
         * user, or any other grade, the container is hidden. The click listener is set again on
         * each call, replacing the previous one.
         */
        private void updateGradeEntry() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12446, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (LoginManager.getInstance().getUser() != null && LoginManager.getInstance().getUser().gradeId == 255) {
                this.addGradeContainer.setVisibility(View.VISIBLE);
                this.addGradeText.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 12462, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        StatsManager.logNoParamEvent("WORD_SEARCH_COMPLETE_GRADE_CLICK");
                        WordSearchEnterActivityNew wordSearchEnterActivityNew = WordSearchEnterActivityNew.this;
                        // Opens the personal-edit web page in a ZybWebActivity; returning from it
                        // triggers onResume and so re-runs this check.
                        wordSearchEnterActivityNew.startActivity(ZybWebActivity.createIntent(wordSearchEnterActivityNew, ZybUrl.ZYB_USER_PERSONAL_EDIT.getUrl()));
                    }
                });
                return;
            }
            this.addGradeContainer.setVisibility(View.GONE);
        }

        private ImageView topSearchTag;
        private View titleDivider;
        private ImageView collectionButton;
        private TextView addGradeText;
        private LinearLayout addGradeContainer;
        /**
         * Collapsed height of the pinned search bar, 48dp, assigned in initViews; onScrollChanged
         * uses it both as the final bar height and in the scroll threshold
         * searchCompositionView.getBottom() minus this value.
         */
        private int searchBarHeight;
        private ListView listView;
        private View compositionHeadView;
        private TextView topHintText;
        private TextView compositionTypeText;
        private TextView compositionHintText;
        private View searchCompositionView;
        private ImageView headerSearchTag;
        private FrameLayout topFrame;

        /**
         * Builds a plain explicit intent for this activity unless a patch supplies one.
         */
        public static Intent createIntent(Context context) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 12434, new Class[]{Context.class}, Intent.class);
            return proxy.isSupported ? (Intent) proxy.result : new Intent(context, WordSearchEnterActivityNew.class);
        }

        /**
         * initViews must run before initListHeaders because it assigns listView and adds the
         * search-box header first, which fixes the header order: search box, banner, hot-word
         * tags.
         */
        public void onCreate(Bundle bundle) {
            if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 12435, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
                return;
            }
            ActivityAgent.onTrace("com.baidu.homework.activity.word.WordSearchEnterActivityNew", "onCreate", true);
            super.onCreate(bundle);
            setContentView(R.layout.activity_word_search_enter);
            setTitleVisible(false);
            initViews();
            initListHeaders();
            // Fetches and shows the feedback bubble for this screen, keyed as "word_home", in the
            // nps_report_bubble view.
            NpsBubbleUtils.fetchAndShowBubble(this, findViewById(R.id.nps_report_bubble), "word_home");
            ActivityAgent.onTrace("com.baidu.homework.activity.word.WordSearchEnterActivityNew", "onCreate", false);
        }

        public Integer getStaticStatusBarColor() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12436, new Class[0], Integer.class);
            return proxy.isSupported ? (Integer) proxy.result : Integer.valueOf(getResources().getColor(com.alrato.ks.R.color.skin_bg_5));
        }

        /**
         * Inflates the banner header and the hot-word header, wires their adapters and listeners,
         * starts the banner request, and finally sets the article adapter. The banner header is
         * added before loadBanner so the response callback can show or hide an already attached
         * layout.
         */
        private void initListHeaders() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12437, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            View inflate = View.inflate(this, R.layout.recommend_list_head, null);
            this.listView.addHeaderView(inflate);
            this.bannerLayout = inflate.findViewById(R.id.rl_composition_contest_layout);
            this.bannerPager = inflate.findViewById(R.id.composition_contest_banner);
            this.bannerIndexText = inflate.findViewById(R.id.composition_contest_banner_index);
            this.topDriver = inflate.findViewById(R.id.top_driver);
            // The banner pager is forced to full width and a fixed 88dp height, whatever the
            // layout file declares.
            ViewGroup.LayoutParams layoutParams = this.bannerPager.getLayoutParams();
            layoutParams.height = DisplayUtils.dpToPx(88.0f);
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            this.bannerPager.setLayoutParams(layoutParams);
            this.bannerAdapter = new WordHomeBannerAdapter(this, this.bannerResources);
            this.bannerPager.setPagerAdapter(this.bannerAdapter);
            // Banner taps go to onPageClick of this activity; the built-in indicator is turned off
            // because bannerIndexText shows the position instead.
            this.bannerPager.getPager().setOnPageClickListener(this);
            this.bannerPager.setShowIndicatorView(false);
            this.bannerPager.getPager().setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onPageScrolled(int i, float f, int i2) {
                }

                @Override
                public void onPageSelected(int i) {
                    if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 12459, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Writes a one-based "current/total" label from the pager's real position; for
                    // example, real position 0 with three resources shows "1/3".
                    if (i >= 0 && i < WordSearchEnterActivityNew.this.bannerResources.size() && WordSearchEnterActivityNew.this.bannerPager != null && WordSearchEnterActivityNew.this.bannerIndexText != null && WordSearchEnterActivityNew.this.bannerResources != null) {
                        WordSearchEnterActivityNew.this.bannerIndexText.setText((WordSearchEnterActivityNew.this.bannerPager.getPager().getRealPosition(i) + 1) + "/" + WordSearchEnterActivityNew.this.bannerResources.size());
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                    if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 12460, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    // State 0 is ViewPager.SCROLL_STATE_IDLE; once a drag or settle finishes,
                    // auto-scroll is restarted so its timing starts over from the page the user
                    // left.
                    if (i == 0) {
                        WordSearchEnterActivityNew.this.restartBannerScroll();
                    }
                }
            });
            // ListView detaches header views that scroll off screen; when the banner header is
            // attached again, auto-scroll is restarted, but only while the banner is still
            // enabled.
            this.bannerLayout.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onViewDetachedFromWindow(View view) {
                }

                @Override
                public void onViewAttachedToWindow(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 12464, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (WordSearchEnterActivityNew.this.bannerEnabled) {
                        WordSearchEnterActivityNew.this.restartBannerScroll();
                    }
                }
            });
            loadBanner();
            View inflate2 = View.inflate(this, R.layout.word_search_list_head, null);
            this.tagFlow = inflate2.findViewById(R.id.word_search_header_tag_flow);
            this.hotWordAdapter = new HotwordTagAdapter(this, this.hotWords);
            this.tagFlow.setAdapter(this.hotWordAdapter);
            this.tagFlow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean onTagClick(View view, int i, FlowLayout flowLayout) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, new Integer(i), flowLayout}, this, changeQuickRedirect, false, 12465, new Class[]{View.class, Integer.TYPE, FlowLayout.class}, Boolean.TYPE);
                    if (proxy.isSupported) {
                        return ((Boolean) proxy.result).booleanValue();
                    }
                    // Looks up the tapped tag's WordsItem; an item with an empty word is ignored,
                    // otherwise the click is logged and a hot-word search opens. The method
                    // returns false in both branches.
                    DictionaryHotwords.WordsItem item = (DictionaryHotwords.WordsItem) WordSearchEnterActivityNew.this.hotWordAdapter.getItem(i);
                    if (!TextUtils.isEmpty(item.word)) {
                        StatsManager.logParamsEvent("HOT_WORD_RECOMMENDATION_CLECK", new String[]{"wordName", item.word});
                        WordSearchEnterActivityNew.this.startActivity(new Intent(WordSearchNewActivity.createHotWordIntent(WordSearchEnterActivityNew.this, item.word)));
                        return false;
                    }
                    return false;
                }
            });
            this.listView.addHeaderView(inflate2);
            // The article adapter is set only after both headers are added, since older ListView
            // versions require addHeaderView before setAdapter.
            this.articleAdapter = new WordSearchExpandAdapter(this, this.articleItems);
            this.listView.setAdapter(this.articleAdapter);
        }

        /**
         * Requests banner resources for the grade from GradeUtils.resolveGrade(). A response with
         * at least one resource shows the banner and starts auto-scroll; a null response, a
         * missing homebanner or an empty resource list is handled the same way as a network error:
         * the banner and its top divider are hidden, bannerEnabled becomes false and scrolling
         * stops.
         */
        private void loadBanner() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12439, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            NetRequest.request(this, Wordhomebanner.Input.buildInput(GradeUtils.resolveGrade()), new NetRequest.ResponseListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void handleResponse(Wordhomebanner wordhomebanner) {
                    if (PatchProxy.proxy(new Object[]{wordhomebanner}, this, changeQuickRedirect, false, 12466, new Class[]{Wordhomebanner.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (wordhomebanner != null && wordhomebanner.homebanner != null && wordhomebanner.homebanner.resources.size() > 0) {
                        WordSearchEnterActivityNew.this.bannerPosition = wordhomebanner.homebanner.position;
                        WordSearchEnterActivityNew.this.bannerLayout.setVisibility(View.VISIBLE);
                        // Appends to bannerResources, the list the adapter and onPageClick both
                        // read, then hands the same list to the adapter.
                        WordSearchEnterActivityNew.this.bannerResources.addAll(wordhomebanner.homebanner.resources);
                        // With a single resource the "1/1" label is pointless, so it is hidden;
                        // the banner itself stays visible.
                        if (WordSearchEnterActivityNew.this.bannerResources.size() <= 1) {
                            WordSearchEnterActivityNew.this.bannerIndexText.setVisibility(View.GONE);
                        }
                        WordSearchEnterActivityNew.this.bannerAdapter.setItems(WordSearchEnterActivityNew.this.bannerResources);
                        WordSearchEnterActivityNew.this.startBannerAutoScroll();
                        return;
                    }
                    WordSearchEnterActivityNew.this.bannerEnabled = false;
                    WordSearchEnterActivityNew.this.topDriver.setVisibility(View.GONE);
                    WordSearchEnterActivityNew.this.bannerLayout.setVisibility(View.GONE);
                    WordSearchEnterActivityNew.this.stopBannerScroll();
                }

                @Override
                public void onResponse(Object obj) {
                    if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 12467, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    handleResponse((Wordhomebanner) obj);
                }
            }, new NetRequest.ErrorListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onErrorResponse(NetException netException) {
                    if (PatchProxy.proxy(new Object[]{netException}, this, changeQuickRedirect, false, 12468, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    WordSearchEnterActivityNew.this.bannerEnabled = false;
                    WordSearchEnterActivityNew.this.topDriver.setVisibility(View.GONE);
                    WordSearchEnterActivityNew.this.bannerLayout.setVisibility(View.GONE);
                    WordSearchEnterActivityNew.this.stopBannerScroll();
                }
            });
        }

        /**
         * Hot words and articles are fetched on every resume, not just at creation, and the grade
         * prompt is re-evaluated after that request is issued.
         */
        public void onResume() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12440, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            ActivityAgent.onTrace("com.baidu.homework.activity.word.WordSearchEnterActivityNew", "onResume", true);
            super.onResume();
            loadHotWords();
            updateGradeEntry();
            ActivityAgent.onTrace("com.baidu.homework.activity.word.WordSearchEnterActivityNew", "onResume", false);
        }

        /**
         * Binds the list, the search-box header and the pinned top bar. listView must be assigned
         * from listPullView before any header or footer call on it.
         */
        private void initViews() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12441, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            this.addGradeText = findViewById(R.id.tv_hot_word_add_grade);
            this.listPullView = findViewById(R.id.expand_read_list);
            this.titleDivider = findViewById(R.id.title_divider);
            this.listView = this.listPullView.getObservableListView();
            this.addGradeContainer = findViewById(R.id.ll_hot_word_add_grade_container);
            this.listPullView.getObservableListView().setScrollViewCallbacks(this);
            // Pull-to-refresh is turned off both ways, so the view acts as a plain scrolling list
            // that reports scroll offsets to onScrollChanged.
            this.listPullView.setEnable(false);
            this.listPullView.setCanPullDown(false);
            // An empty 44dp footer leaves blank space at the end of the list.
            View view = new View(this);
            view.setLayoutParams(new ViewGroup.LayoutParams(-1, DisplayUtils.dpToPx(44.0f)));
            this.listPullView.addFooterView(view);
            // Mode 2 is View.OVER_SCROLL_NEVER, so no overscroll glow appears at the list's ends.
            this.listView.setOverScrollMode(2);
            this.compositionHeadView = View.inflate(this, R.layout.composition_title_search, null);
            this.collectionButton = findViewById(R.id.btn_collection);
            this.collectionButton.setOnClickListener(this);
            this.listView.addHeaderView(this.compositionHeadView);
            this.listView.setVerticalScrollBarEnabled(false);
            this.compositionTypeText = this.compositionHeadView.findViewById(R.id.tv_composition_type);
            // The header's own search box stays INVISIBLE: it keeps its space and measured
            // geometry, while the pinned bar drawn over it is what the user sees and taps.
            this.compositionTypeText.setText("");
            this.searchCompositionView = this.compositionHeadView.findViewById(R.id.ll_search_composition_search);
            this.searchCompositionView.setVisibility(View.INVISIBLE);
            this.compositionHintText = this.compositionHeadView.findViewById(R.id.tv_composition_hint);
            this.headerSearchTag = this.compositionHeadView.findViewById(R.id.iv_search_tag);
            this.topFrame = findViewById(R.id.top_frame);
            this.topSearchView = this.topFrame.findViewById(R.id.cca_holder_search_view);
            this.topSearchEdit = this.topFrame.findViewById(R.id.cca_holder_search_edit);
            this.topHintText = this.topFrame.findViewById(R.id.tv_composition_hint);
            this.topSearchTag = this.topFrame.findViewById(R.id.iv_search_tag);
            this.searchBarHeight = DisplayUtils.dpToPx(48.0f);
            this.topHintText.setText("");
            // Posted so it runs after the first layout pass, when measured heights and getBottom()
            // are valid. The pinned bar's bottom margin becomes header height minus the search box
            // bottom, lining its bottom edge up with the hidden box; for example, header 200px and
            // box bottom 150px give a margin of 50px. topFrame is then sized to the header height.
            this.topFrame.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12469, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) WordSearchEnterActivityNew.this.topSearchView.getLayoutParams();
                    layoutParams.bottomMargin = WordSearchEnterActivityNew.this.compositionHeadView.getMeasuredHeight() - WordSearchEnterActivityNew.this.searchCompositionView.getBottom();
                    layoutParams.gravity = Gravity.BOTTOM;
                    WordSearchEnterActivityNew.this.topFrame.getLayoutParams().height = WordSearchEnterActivityNew.this.compositionHeadView.getMeasuredHeight();
                    WordSearchEnterActivityNew.this.topFrame.requestLayout();
                }
            });
            // Tapping the pinned bar opens the search screen through onClick.
            this.topSearchEdit.setOnClickListener(this);
        }

        /**
         * A logged-in user goes straight to the word collector. Otherwise the login flow starts
         * with a listener whose callbacks are all empty, so the collector is not opened after a
         * successful login and the user has to tap again.
         */
        public void onRightButtonClicked(View view) {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 12442, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            if (LoginManager.getInstance().isLoggedIn()) {
                openWordCollector();
            } else {
                SuyanLoginHelper.startSuyanLogin(this, "", new LoginDialogSuyanPreLoginView.LoginChangeListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onChange() {
                    }

                    @Override
                    public void onLoginFailure(String str) {
                    }

                    @Override
                    public void onLoginSuccess(String str) {
                    }
                });
            }
        }

        private void openWordCollector() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12443, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Logs the click with the resolved grade converted to a string, then opens the
            // collector.
            StatsManager.logParamsEvent("WORD_COLLECTOR_CLECK", new String[]{"gradeId", "" + GradeUtils.resolveGrade()});
            startActivity(WordCollectorActivity.createIntent(this));
        }

        /**
         * Requests hot words with caching on, so a cached copy may arrive through onCacheResponse
         * before the network copy arrives through onResponse; both go through handleResponse, and
         * the later one replaces what the earlier one set.
         */
        private void loadHotWords() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12444, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            NetRequest.request(this, DictionaryHotwords.Input.buildInput().setNeedCache(true), new NetRequest.ResponseListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void handleCacheResponse(DictionaryHotwords dictionaryHotwords) {
                    if (PatchProxy.proxy(new Object[]{dictionaryHotwords}, this, changeQuickRedirect, false, 12471, new Class[]{DictionaryHotwords.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    handleResponse(dictionaryHotwords);
                }

                public void handleResponse(DictionaryHotwords dictionaryHotwords) {
                    if (PatchProxy.proxy(new Object[]{dictionaryHotwords}, this, changeQuickRedirect, false, 12470, new Class[]{DictionaryHotwords.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (dictionaryHotwords != null) {
                        // Null entries are dropped first. Hot words are replaced only when at
                        // least six remain, and then only the first six are kept; with fewer than
                        // six the previously shown tags stay unchanged.
                        ListUtils.removeNullItems(dictionaryHotwords.words);
                        if (dictionaryHotwords.words != null && dictionaryHotwords.words.size() >= 6) {
                            WordSearchEnterActivityNew.this.hotWords.clear();
                            WordSearchEnterActivityNew.this.hotWords.addAll(dictionaryHotwords.words.subList(0, 6));
                            WordSearchEnterActivityNew.this.hotWordAdapter.notifyDataChanged();
                        }
                        ListUtils.removeNullItems(dictionaryHotwords.articleList);
                        // Articles are replaced whenever the list is non-null, so an empty list
                        // from the server clears the rows that were shown.
                        if (dictionaryHotwords.articleList != null) {
                            WordSearchEnterActivityNew.this.articleItems.clear();
                            WordSearchEnterActivityNew.this.articleItems.addAll(dictionaryHotwords.articleList);
                            WordSearchEnterActivityNew.this.articleAdapter.notifyDataSetChanged();
                        }
                    }
                }

                @Override
                public void onCacheResponse(Object obj) {
                    if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 12472, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    handleCacheResponse((DictionaryHotwords) obj);
                }

                @Override
                public void onResponse(Object obj) {
                    if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 12473, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    handleResponse((DictionaryHotwords) obj);
                }
            }, new NetRequest.ErrorListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onErrorResponse(NetException netException) {
                    if (PatchProxy.proxy(new Object[]{netException}, this, changeQuickRedirect, false, 12474, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // A failed request shows the error code's message as a toast; any hot words
                    // and articles already on screen stay as they were.
                    WordSearchEnterActivityNew.this.getDialogUtil();
                    DialogBuilder.showToast((Context) WordSearchEnterActivityNew.this, (CharSequence) netException.getErrorCode().message, false);
                }
            });
        }

        /**
         * If IndexActivity is not currently active, it is launched before this screen finishes, so
         * closing this screen lands on the index rather than leaving the task.
         */
        public void finish() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12447, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (!IndexActivity.isActive) {
                startActivity(IndexActivity.createIntent(this));
            }
            super.finish();
        }

        // Shrinks and moves the pinned search bar as the header search box scrolls away.
        @Override
        public void onScrollChanged(int i, boolean z, boolean z2) {
            // i is the list's scroll offset. With B the search box bottom and H the collapsed bar
            // height, the divider is hidden while 0 < i < B − H and shown at i = 0 or once i
            // reaches B − H. Example, at density 1: B = 150 and H = 48 give a threshold of 102, so
            // at i = 50 the divider is hidden.
            Object[] objArr = {new Integer(i), new Byte(z ? (byte) 1 : (byte) 0), new Byte(z2 ? (byte) 1 : (byte) 0)};
            if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 12448, new Class[]{Integer.TYPE, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            if (i != 0 && i - (this.searchCompositionView.getBottom() - this.searchBarHeight) < 0) {
                this.titleDivider.setVisibility(View.GONE);
            } else {
                this.titleDivider.setVisibility(View.VISIBLE);
            }
            // The bar moves up with the list but stops after B − H pixels, where it stays pinned;
            // in the example, i = 50 moves it up by 50px and i = 300 by 102px.
            int min = Math.min(i, this.searchCompositionView.getBottom() - this.searchBarHeight);
            // Progress from 0 to 1 equals the scroll offset divided by the search box top, capped
            // at 1; every size below blends linearly from its header value at 0 to its compact
            // value at 1. With a top of 100px and i = 50 the progress is 0.5.
            float min2 = Math.min((i * 1.0f) / this.searchCompositionView.getTop(), 1.0f);
            this.topSearchView.setTranslationY(-min);
            // Bar height blends from box height plus 12dp down to searchBarHeight; with a 50px box
            // at density 1, that is 62px falling to 48px, giving 55px at progress 0.5.
            int a2 = this.searchCompositionView.getMeasuredHeight() + DisplayUtils.dpToPx(12.0f);
            this.topSearchView.getLayoutParams().height = (int) (a2 - ((a2 - this.searchBarHeight) * min2));
            // The edit field's height blends from the box's measured height to 36dp, and its left
            // and right margins blend from the box's left and right coordinates to 45dp.
            int measuredHeight = (int) (this.searchCompositionView.getMeasuredHeight() - ((this.searchCompositionView.getMeasuredHeight() - DisplayUtils.dpToPx(36.0f)) * min2));
            int left = (int) (this.searchCompositionView.getLeft() - ((this.searchCompositionView.getLeft() - DisplayUtils.dpToPx(45.0f)) * min2));
            int right = (int) (this.searchCompositionView.getRight() - ((this.searchCompositionView.getRight() - DisplayUtils.dpToPx(45.0f)) * min2));
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.topSearchEdit.getLayoutParams();
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.leftMargin = left;
            layoutParams.rightMargin = right;
            layoutParams.height = measuredHeight;
            // Width shrinks from the box width by up to 60dp at full progress.
            layoutParams.width = (int) (this.searchCompositionView.getWidth() - (DisplayUtils.dpToPx(60.0f) * min2));
            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) this.topHintText.getLayoutParams();
            layoutParams2.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
            // Scale goes from 1 to the ratio of 14sp to the header hint's text size; with an 18sp
            // header hint the scale ends near 0.78. Pivoting at the left edge and vertical middle
            // keeps the text anchored left while it shrinks.
            float textSize = 1.0f - ((1.0f - (DisplayUtils.spToPx(14.0f) / this.compositionHintText.getTextSize())) * min2);
            this.topHintText.setPivotX(0.0f);
            TextView textView = this.topHintText;
            textView.setPivotY(textView.getMeasuredHeight() / 2);
            this.topHintText.setScaleY(textSize);
            this.topHintText.setScaleX(textSize);
            LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) this.topSearchTag.getLayoutParams();
            // The search icon's height and width blend from the header icon's measured size to
            // 20dp, and it keeps the header icon's right margin.
            int measuredHeight2 = (int) (this.headerSearchTag.getMeasuredHeight() - ((this.headerSearchTag.getMeasuredHeight() - DisplayUtils.dpToPx(20.0f)) * min2));
            int measuredWidth = (int) (this.headerSearchTag.getMeasuredWidth() - ((this.headerSearchTag.getMeasuredWidth() - DisplayUtils.dpToPx(20.0f)) * min2));
            layoutParams3.rightMargin = ((LinearLayout.LayoutParams) this.headerSearchTag.getLayoutParams()).rightMargin;
            layoutParams3.height = measuredHeight2;
            layoutParams3.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
            layoutParams3.width = measuredWidth;
            // Layout params were changed in place, so this request is what makes the new sizes
            // take effect.
            this.topSearchView.requestLayout();
        }

        @Override
        public void onDownMotionEvent() {
        }

        @Override
        public void onUpOrCancelMotionEvent(ScrollState scrollState) {
        }

        @Override
        public void onClick(View view) {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 12449, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            // The pinned search box logs an event and opens the search screen; the collection
            // button reuses the login-checking path in onRightButtonClicked.
            if (view.getId() == R.id.cca_holder_search_edit) {
                StatsManager.logNoParamEvent("WORD_SEARCH_SEARCH_INPUT");
                startActivity(new Intent(WordSearchNewActivity.createIntent(this)));
            } else if (view.getId() == R.id.btn_collection) {
                onRightButtonClicked(view);
            }
        }

        @Override
        public void onPageClick(AutoScrollViewPager autoScrollViewPager, int i) {
            if (PatchProxy.proxy(new Object[]{autoScrollViewPager, new Integer(i)}, this, changeQuickRedirect, false, 12450, new Class[]{AutoScrollViewPager.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Positions outside bannerResources and null items are ignored; otherwise the item's
            // btype, url and bid are passed to BannerClickHelper.
            if (i >= 0 && i < this.bannerResources.size()) {
                Wordhomebanner.Homebanner.ResourcesItem resourcesItem = this.bannerResources.get(i);
                if (resourcesItem != null) {
                    BannerClickHelper.handleBannerClick(this, resourcesItem.btype, resourcesItem.url, resourcesItem.bid);
                }
            }
        }

        /**
         * Auto-scroll is paused while the screen is not visible and resumed in onStart, but only
         * while the banner is still enabled.
         */
        public void onStop() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12451, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            super.onStop();
            if (this.bannerEnabled) {
                stopBannerScroll();
            }
        }

        public void onStart() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12452, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            ActivityAgent.onTrace("com.baidu.homework.activity.word.WordSearchEnterActivityNew", "onStart", true);
            super.onStart();
            if (this.bannerEnabled) {
                restartBannerScroll();
            }
            ActivityAgent.onTrace("com.baidu.homework.activity.word.WordSearchEnterActivityNew", "onStart", false);
        }

        /**
         * Stopping first keeps a restart from leaving two auto-scroll runs going on the pager.
         */
        public void restartBannerScroll() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12453, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            stopBannerScroll();
            startBannerAutoScroll();
        }

        /**
         * Guards against a pager that is not created yet, since lifecycle hooks may call this
         * before initListHeaders has bound bannerPager.
         */
        public void stopBannerScroll() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12454, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            BannerPagerView bannerPagerView = this.bannerPager;
            if (bannerPagerView != null && bannerPagerView.getPager() != null) {
                this.bannerPager.getPager().stopAutoScroll();
            }
        }

        /**
         * Auto-scroll begins 100ms after the call, with 2500 passed as the argument; the posted
         * task checks bannerPager again because the view may have gone by the time it runs.
         */
        private void startBannerAutoScroll() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12455, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            this.bannerPager.getPager().postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12463, new Class[0], Void.TYPE).isSupported || WordSearchEnterActivityNew.this.bannerPager == null) {
                        return;
                    }
                    WordSearchEnterActivityNew.this.bannerPager.getPager().startAutoScroll(2500);
                }
            }, 100L);
        }

        /**
         * Returns true so the base class uses dark status-bar icons over the light background
         * color from getStaticStatusBarColor.
         */
        @Override
        public boolean statusBarLightMode() {
            return true;
        }

        /**
         * Only wraps the superclass call with ActivityAgent start and end traces.
         */
        public void onRestart() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12457, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            ActivityAgent.onTrace("com.baidu.homework.activity.word.WordSearchEnterActivityNew", "onRestart", true);
            super.onRestart();
            ActivityAgent.onTrace("com.baidu.homework.activity.word.WordSearchEnterActivityNew", "onRestart", false);
        }

        /**
         * Records an ActivityAgent trace and forwards the focus change to the superclass.
         */
        public void onWindowFocusChanged(boolean z) {
            if (PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12458, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            ActivityAgent.onTrace("com.baidu.homework.activity.word.WordSearchEnterActivityNew", "onWindowFocusChanged", true);
            super.onWindowFocusChanged(z);
        }
    }
