/*
 * Drives the option buttons under a search result screen and a "guess what you want to search"
 * recommendation dialog. trackAndShow records share statistics and, when
 * CpuInfoDetector.isNotIntelDevice() holds, sets up the new-search, error-book and printer
 * buttons. The new-search button goes through requestRecommend, which either shows the dialog or
 * runs a fallback Runnable that opens the camera. RecommendPanel owns the dialog content: it pages
 * through recommended items in a freshly built WebView, turns the current page into a snapshot for
 * GuessNextSearchActivity, and runs the same fallback when closed. Most methods first offer the
 * call to the Robust PatchProxy and skip their own body when a patch reports it as supported.
 */
package com.baidu.homework.activity.fudao.guessnext;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.homework.activity.evaluate.EvaluateDialogUtils;
import com.baidu.homework.activity.message.MessagePreference;
import com.baidu.homework.activity.newhomepage.view.NestedScrollWebView;
import com.baidu.homework.activity.printer.PrinterLauncher;
import com.baidu.homework.activity.printer.util.PrinterConfig;
import com.baidu.homework.activity.printer.util.PrinterStatsLogger;
import com.baidu.homework.activity.search.GuessNextSearchActivity;
import com.baidu.homework.activity.search.bubble.SearchHelper;
import com.baidu.homework.activity.search.core.AbstractSearchActivity;
import com.baidu.homework.activity.search.core.FeSearchActivity;
import com.baidu.homework.activity.search.core.SearchResult;
import com.baidu.homework.activity.search.core.SearchUrls;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.camera.CameraStatistics;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.img.ImageLoader;
import com.baidu.homework.common.net.model.v1.RecSidResult;
import com.baidu.homework.common.stat.StatsManager;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.BitmapUtils2;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.baidu.homework.common.utils.SearchAnalytics;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.common.utils.ViewHelper;
import com.baidu.homework.common.utils.share.ShareStatistics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.dialog.DialogBuilder;
import com.syronix.design.dialog.template.listener.DialogCloseListener;
import com.syronix.knowledge.R;
import com.dradenor.parent.base.CommonPreference;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Process-wide singleton that holds one DialogBuilder for every recommendation dialog, plus the
 * searchId used as the from value of the AT_SHOW event.
 */
public class GuessNextHelper {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created lazily by getInstance and then reused, so dialogBuilder and searchId carry over
     * between screens.
     */
    private static GuessNextHelper instance;
    /**
     * Shared by every showRecommendDialog call; the constructor makes it non-cancelable, so the
     * dialog closes only through the close icon, RecommendPanel.close or the activity going away.
     */
    public final DialogBuilder dialogBuilder = new DialogBuilder();
    /**
     * Set through setSearchId and read by setupSearchOptions as the from value of AT_SHOW; it
     * stays null until setSearchId is called.
     */
    public String searchId;


    /**
     * Private so that instances come only from getInstance.
     */
    private GuessNextHelper() {
        dialogBuilder.setCancelable(false);
    }

    public static GuessNextHelper getInstance() {
        // When a patch handles this call, its object is returned in place of the singleton.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 3356, new Class[0], GuessNextHelper.class);
        if (result.isSupported) {
            return (GuessNextHelper) result.result;
        }
        // Lazy creation with no locking; the first caller creates the instance and later callers
        // get the same one.
        if (instance == null) {
            instance = new GuessNextHelper();
        }
        return instance;
    }

    /**
     * Stores the id that the next setupSearchOptions call logs as the from parameter.
     */
    public void setSearchId(String id) {
        searchId = id;
    }

    /**
     * Entry point for a result screen: it sets share statistics from the activity's current
     * position and topic, then wires the option buttons. The from argument is not used here, and
     * the field searchId is separate from the searchId parameter.
     */
    public void trackAndShow(final AbstractSearchActivity activity, String searchId, String from, String source) {
        if (PatchProxy.proxy(new Object[]{activity, searchId, from, source}, this, changeQuickRedirect, false, 3357, new Class[]{AbstractSearchActivity.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Runs before the device check, so statistics are updated even when the buttons are left
        // as they are.
        ShareStatistics.setStatsParams(activity.getSearchType(), activity.isFromSearchResult(), activity.currentPosition, activity.getCurrentTid());
        // Without this check passing, none of the option buttons are set up or shown.
        if (!CpuInfoDetector.isNotIntelDevice()) {
            return;
        }

        // 设置再搜一题、错题本、打印按钮
        setupSearchOptions(activity, searchId, source);
    }


    //请求猜你想搜接口，保证无法随心搜的时候能正常跳到题目页或者相机页面
    public void requestRecommend(final Activity activity, final String sourceTag, final String sid, final Runnable runnable) {
        // Every path below ends in exactly one of three outcomes: runnable runs now, runnable runs
        // after the request, or the dialog is shown and takes charge of the runnable.
        if (PatchProxy.proxy(new Object[]{activity, sourceTag, sid, runnable}, this, changeQuickRedirect, false, 3358, new Class[]{Activity.class, String.class, String.class, Runnable.class}, Void.TYPE).isSupported) {
            return;
        }
        // With no fallback there is nothing to fall back to, so no request is made and no dialog
        // is shown.
        if (runnable == null) {
            return;
        }
        // An empty source tag can't build the request input, so the fallback runs at once.
        if (StringUtils.isEmpty(sourceTag)) {
            runnable.run();
            return;
        }
        // The recommendation step is turned on by this preference; when it is off, the fallback
        // runs at once.
        if (!PreferenceUtils2.getBoolean(MessagePreference.IS_GUESS_PHOTOGRAPH)) {
            runnable.run();
            return;
        }
        // The response and error listeners run after the request completes, so on these paths the
        // runnable runs later than requestRecommend returns.
        NetRequest.request(activity, RecSidResult.Input.buildInput(sourceTag), new NetRequest.ResponseListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onResponse(Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 3374, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                handleRecResult((RecSidResult) obj);
            }

            public void handleRecResult(RecSidResult recResult) {
                if (PatchProxy.proxy(new Object[]{recResult}, this, changeQuickRedirect, false, 3373, new Class[]{RecSidResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A missing result or a count of zero or less means nothing to show, so the
                // fallback runs instead of an empty dialog.
                if (recResult.recResult == null || recResult.recResult.count <= 0) {
                    runnable.run();
                } else {
                    // The dialog now owns the runnable; RecommendPanel.close runs it when the user
                    // closes the dialog.
                    showRecommendDialog(activity, recResult.recResult, runnable, sourceTag, sid);
                }
            }
        }, new NetRequest.ErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Any network failure falls back to the runnable, so the user still reaches the next
            // screen.
            public void onErrorResponse(NetException error) {
                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 3375, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                    return;
                }
                runnable.run();
            }
        });
    }

    /**
     * Builds the dialog body, creates a RecommendPanel that loads the first recommended page, and
     * shows the dialog with a close icon that routes to panel.close.
     */
    public void showRecommendDialog(Activity activity, RecSidResult.RecResult result, Runnable callback, String sourceTag, String sid) {
        if (PatchProxy.proxy(new Object[]{activity, result, callback, sourceTag, sid}, this, changeQuickRedirect, false, 3359, new Class[]{Activity.class, RecSidResult.RecResult.class, Runnable.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The view is inflated with no parent; the dialog builder attaches it when shown.
        View view = View.inflate(activity, R.layout.dialog_guess_next_layout, null);

        bindExplainClick(activity, view, result);
        // The panel is built, and its first page load starts, before the finishing check below, so
        // a finishing activity still gets a panel that is never shown.
        final RecommendPanel panel = new RecommendPanel(activity, view, result, callback, dialogBuilder, sourceTag, sid);

        // The show event is logged under presid even if the dialog is then skipped for a finishing
        // activity.
        StatsManager.logParamsEvent("PIC_SEARCH_REC_SEARCH_SHOW", new String[]{"presid", sid});

        // A finishing or null activity can't host a dialog, so nothing is shown and the callback
        // is not run on this path.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        dialogBuilder.viewDialog(activity).view(view)
                .title("猜你想搜").closeListener(new DialogCloseListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onCloseClick() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3376, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        // Closing logs the event, runs the fallback, dismisses the dialog and
                        // frees the WebView, all inside panel.close.
                        panel.close();
                    }
                }).showCloseIcon(true).show();
    }

    /**
     * Makes the tip text under the dialog open the instructions page in ZybWebActivity and logs
     * the click first.
     */
    private void bindExplainClick(final Activity activity, View view, RecSidResult.RecResult result) {
        if (PatchProxy.proxy(new Object[]{activity, view, result}, this, changeQuickRedirect, false, 3360, new Class[]{Activity.class, View.class, RecSidResult.RecResult.class}, Void.TYPE).isSupported) {
            return;
        }
        View dialogSub = view.findViewById(R.id.dgnl_tip_text);
        dialogSub.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3377, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                StatsManager.logNoParamEvent("PIC_SEARCH_REC_SEARCH_EXPLAIN_CLICK");
                activity.startActivity(ZybWebActivity.createIntent(activity, SearchUrls.instructionsUrl));
            }
        });
    }

    /**
     * Builds the skip button label, showing the one-based position and total. Example: index 0 and
     * count 5 give "换一题(1/5)", and the span from character 3, the opening bracket, to the end is
     * drawn gray (0xff999999) at 0.78 of normal size.
     */
    private static CharSequence buildIndexLabel(int index, int count) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(index), Integer.valueOf(count)}, null, changeQuickRedirect, true, 3361, new Class[]{Integer.TYPE, Integer.TYPE}, CharSequence.class);
        if (result.isSupported) {
            return (CharSequence) result.result;
        }
        SpannableString string = new SpannableString("换一题(" + (index + 1) + "/" + count + ")");
        // Start offset 3 is just after the three-character prefix, so only the bracketed counter
        // is styled.
        string.setSpan(new ForegroundColorSpan(0xff999999), 3, string.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        string.setSpan(new RelativeSizeSpan(.78f), 3, string.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return string;
    }

    // 更新搜索结果页收藏按钮icon
    public void updateFavoriteIcon(Activity activity, String favorId) {
        if (PatchProxy.proxy(new Object[]{activity, favorId}, this, changeQuickRedirect, false, 3362, new Class[]{Activity.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        ImageView favoriteImg = activity.findViewById(R.id.pic_search_favorite_img);
        TextView favoriteText = activity.findViewById(R.id.pic_search_favorite_text);
        // Only the image is null-checked; the text view is expected to be present whenever the
        // image is.
        if (favoriteImg != null) {
            boolean isAdded = !TextUtils.isEmpty(favorId);
            favoriteImg.setImageResource(isAdded ? R.drawable.pic_search_favorate_icon_has_add : R.drawable.pic_search_favorate_icon_add);
            favoriteText.setText(isAdded ? "已添加" : "加错题本");
        }
    }


    /**
     * Logs AT_SHOW, hides the left option and the second right option, then sets up the remaining
     * three buttons. The sourceTag argument goes to the right option and the printer, and issueId
     * goes to the right option as its searchid.
     */
    private void setupSearchOptions(final AbstractSearchActivity activity, final String sourceTag, String issueId) {
        if (PatchProxy.proxy(new Object[]{activity, sourceTag, issueId}, this, changeQuickRedirect, false, 3363, new Class[]{AbstractSearchActivity.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Uses the searchId field, not a parameter, as the from value.
        logStatistics("AT_SHOW", searchId);
        // Both views are used without null checks, so the layout must contain these ids.
        View backbutton = activity.findViewById(R.id.search_option_left);
        backbutton.setVisibility(View.GONE);
        FrameLayout back2 = activity.findViewById(R.id.search_option_right_2);
        back2.setVisibility(View.GONE);

        setupRightOption(activity, sourceTag, issueId);
        setupErrorBookOption(activity);
        setupPrinterOption(activity, sourceTag);
    }

    /**
     * Shows the right option and makes its click either open the research dialog or start a new
     * search through the recommendation step.
     */
    private void setupRightOption(final AbstractSearchActivity activity, final String sourceTag, String searchid) {
        if (PatchProxy.proxy(new Object[]{activity, sourceTag, searchid}, this, changeQuickRedirect, false, 3364, new Class[]{AbstractSearchActivity.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        FrameLayout backcontent2 = activity.findViewById(R.id.search_option_right);
        TextView backtxt2 = activity.findViewById(R.id.tv_search_option_right);
        backcontent2.setVisibility(View.VISIBLE);
        backcontent2.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3378, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // While the research dialog flag is set, the click only shows that dialog; its
                // dismiss listener does nothing, so no search starts on that path.
                if (EvaluateDialogUtils.researchDialogEnabled) {
                    EvaluateDialogUtils.showResearchDialog(activity, new DialogInterface.OnDismissListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        public void onDismiss(DialogInterface dialog) {
                        }
                    });
                } else {
                    // Arguments go by position: this method's sourceTag fills startNewSearch's
                    // searchId slot and searchid fills its sourceTag slot.
                    startNewSearch(activity, sourceTag, searchid);
                }
            }
        });
    }

    //设置打印按钮
    private void setupPrinterOption(AbstractSearchActivity activity, String issueId) {
        if (PatchProxy.proxy(new Object[]{activity, issueId}, this, changeQuickRedirect, false, 3365, new Class[]{AbstractSearchActivity.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        FrameLayout rightPrinter = activity.findViewById(R.id.search_option_right_printer);
        // Layouts without this button are left untouched.
        if (rightPrinter == null) {
            return;
        }
        if (!PreferenceUtils2.getBoolean(CommonPreference.KEY_IS_PRINTER_USER)) {
            rightPrinter.setVisibility(View.GONE);
            return;
        }
        rightPrinter.setVisibility(View.VISIBLE);
        // The search result is read once here and captured by the click listener, so later changes
        // to PrinterConfig's result are not seen by this button.
        final SearchResult searchResult = PrinterConfig.getInstance().searchResult;
        PrinterStatsLogger.logPrinterButtonShow("fenvivo", activity.getQueryType(), activity.getSid(), activity.currentPosition + "", activity.getCurrentTid(), searchResult != null ? searchResult.logExt : null);
        // A configured icon URL replaces the default; the bundled print icon is used as
        // placeholder and on load error.
        String icon = PrinterConfig.getInstance().getBottomIcon();
        if (!TextUtils.isEmpty(icon)) {
            ImageView rightImg = activity.findViewById(R.id.search_option_right_printer_icon);
            ImageLoader.create().setUrl(icon).setPlaceholder(R.drawable.pri_icon_print).setError(R.drawable.pri_icon_print).load(rightImg);
        }
        rightPrinter.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3379, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Without a current topic id there is nothing to print, so the click is ignored
                // and no statistics are set.
                if (TextUtils.isEmpty(activity.getCurrentTid())) {
                    return;
                }

                PrinterStatsLogger.logPrinterButtonClick("fenvivo", activity.getQueryType(), activity.getSid(), activity.currentPosition + "", activity.getCurrentTid(), searchResult != null ? searchResult.logExt : null, activity.feLogId);
                if (searchResult != null) {
                    PrinterConfig.getInstance().setSearchResult(searchResult);
                    // Builds a small JSON object by string concatenation from the topic at the
                    // activity's current position and issueId. Example: tid t1 and issueId s9 give
                    // {"tid":"t1","sid":"s9"}; the values are not escaped, so they must not
                    // contain quotes.
                    String topicIds = "{\"tid\":\"" + searchResult.topicIds.get(activity.currentPosition) + "\",\"sid\":\"" + issueId + "\"}";
                    PrinterLauncher.Companion.launch(activity, topicIds, "fenvivo");
                }
                // Set on every click that has a topic id, whether or not the printer was launched.
                SearchAnalytics.extraStatus = 5;
            }
        });

    }

    /**
     * Shows the error-book button with an icon that reflects whether the current topic has a
     * favorite id, and makes its click call requestExplanation on the activity.
     */
    private void setupErrorBookOption(final AbstractSearchActivity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 3366, new Class[]{AbstractSearchActivity.class}, Void.TYPE).isSupported) {
            return;
        }
        FrameLayout addErrorBook = activity.findViewById(R.id.search_option_add_error_book);
        if (addErrorBook == null) {
            return;
        }
        // Used without a null check, unlike the button itself; the layout must provide it when the
        // button exists.
        ImageView favoriteImg = activity.findViewById(R.id.pic_search_favorite_img);
        String favorId = activity.getFavorId(activity.getCurrentTid());
        addErrorBook.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(favorId)) {
            favoriteImg.setImageResource(R.drawable.pic_search_favorate_icon_add);
        } else {
            favoriteImg.setImageResource(R.drawable.pic_search_favorate_icon_has_add);
        }
        //点击收藏题目
        addErrorBook.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3380, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                activity.requestExplanation();
            }
        });
    }


    /**
     * Starts a new search by going through requestRecommend first; only when no recommendation is
     * shown, or the dialog is closed, does the fallback open the camera and finish this activity.
     */
    public void startNewSearch(final AbstractSearchActivity activity, final String searchId, final String sourceTag) {
        if (PatchProxy.proxy(new Object[]{activity, searchId, sourceTag}, this, changeQuickRedirect, false, 3367, new Class[]{AbstractSearchActivity.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        requestRecommend(activity, sourceTag, searchId,
                new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3381, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        // The fallback may run after a network round trip or after a dialog
                        // closes, so it checks the activity is still alive before touching it.
                        if (!activity.isFinishing()) {
                            //最后一步跳相机，先设置一次埋点参数
                            ShareStatistics.setStatsParams(activity.getSearchType(), activity.isFromSearchResult(), activity.currentPosition, activity.getCurrentTid());
                            // 18 is the click type passed to ShareStatistics for this new-search
                            // action.
                            ShareStatistics.logResultTopicClick(18, activity.getSid(), activity.getQueryType(), activity.searchResult, activity.feLogId);

                            StatsManager.logParamsEvent("AT_SEARCH_CLICK", new String[]{"searchid", searchId});
                            // The start time is recorded just before openCamera so that camera
                            // timing begins at this click.
                            CameraStatistics.getInstance().setStartTime(System.currentTimeMillis());
                            activity.openCamera();
                            // Finishing right after opening the camera removes the result screen
                            // from the back stack.
                            activity.finish();
                        }
                    }
                });
        // 跳到相机页面埋点
        SearchAnalytics.extraStatus = 8;
    }

    //公共埋点方法，统一添加from参数
    public static void logStatistics(String eventId, String from, String... args) {
        if (PatchProxy.proxy(new Object[]{eventId, from, args}, null, changeQuickRedirect, true, 3370, new Class[]{String.class, String.class, String[].class}, Void.TYPE).isSupported) {
            return;
        }
        ArrayList<String> pairs = new ArrayList<>();
        pairs.add("from");
        pairs.add(from);
        pairs.addAll(Arrays.asList(args));
        String[] strings = new String[pairs.size()];
        for (int i = 0; i < pairs.size(); i++) {
            strings[i] = pairs.get(i);
        }
        StatsManager.logParamsEvent(eventId, strings);
    }

    /**
     * Dialog content controller: a skip button cycles through the recResult.count recommendations,
     * a go button turns the shown page into a snapshot and opens GuessNextSearchActivity, and
     * close logs, runs the fallback and cleans up. Only one WebView exists at a time; loadPageAt
     * and close both free the previous one.
     */
    public static class RecommendPanel {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Shared by both buttons; it dispatches on the view id.
         */
        View.OnClickListener clickListener = new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3389, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                int count = recResult.count;
                // A count of zero or less would make the modulo below divide by zero, so the click
                // is ignored.
                if (count <= 0) {
                    return;
                }
                // currentIndex is refreshed from skipNum at the start of each click; after a skip
                // it still holds the index shown before the skip until the next click.
                currentIndex = skipNum % count;
                switch (v.getId()) {
                    case R.id.dgnl_left_button:
                        // skipNum only grows and the modulo wraps it. Example: count 3 and skipNum
                        // 2 make currentIndex 2, skipNum 3 and nextIndex 0, so the label reads
                        // "(1/3)" and page 0 loads again.
                        int nextIndex = ++skipNum % count;
                        CharSequence skipText = buildIndexLabel(nextIndex, count);
                        ((TextView) v).setText(skipText);
                        loadPageAt(nextIndex);
                        break;
                    case R.id.dgnl_right_button:
                        if (activity != null) {
                            // On API 21 and later this lets the WebView draw the whole document,
                            // so the drawing cache can hold more than the visible part.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                WebView.enableSlowWholeDocumentDraw();
                            }
                            try {
                                webView.setDrawingCacheEnabled(true);
                                Bitmap snapshot = webView.getDrawingCache();
                                // No usable snapshot means nothing to pass on, so the click does
                                // nothing more.
                                if (snapshot != null && !snapshot.isRecycled()) {
                                    // The bounds check keeps tids.get from throwing when the tid
                                    // list is shorter than the count.
                                    if (recResult.tids.size() > currentIndex) {
                                        StatsManager.logParamsEvent(
                                                "PIC_SEARCH_REC_SEARCH_GO_AND_SEE_CLICK",
                                                new String[]{
                                                        "mSid",
                                                        sid,
                                                        "recommendtid",
                                                        recResult.tids.get(currentIndex),
                                                        "skipNum",
                                                        String.valueOf(skipNum),
                                                        "uid",
                                                        "" + LoginManager.getInstance().getUid(),
                                                        "cuid",
                                                        BaseApplication.getCuid(),
                                                        "tid",
                                                        "" + recResult.tids.get(currentIndex),
                                                        "resultindex",
                                                        currentIndex + ""});
                                    }
                                    // Quality 100 keeps full quality; a null result means
                                    // compression failed, so no activity is started.
                                    byte[] bytes = BitmapUtils2.compressToBytes(snapshot, 100);
                                    if (bytes != null) {
                                        activity.startActivity(
                                                GuessNextSearchActivity.createGuessPicIntent(
                                                        activity,
                                                        bytes,
                                                        currentIndex,
                                                        recResult,
                                                        sourceTag));
                                        // Only search screens are finished and have the WebView
                                        // freed here; from other activities the dialog and WebView
                                        // stay.
                                        if (activity instanceof AbstractSearchActivity || activity instanceof FeSearchActivity) {
                                            activity.finish();
                                            releaseWebView();
                                        }
                                    }
                                }
                            } catch (Throwable e) {
                                // Any failure while snapshotting or starting the activity is
                                // caught and printed, so the click never crashes the screen.
                                e.printStackTrace();
                            }
                        }
                        break;
                }
            }
        };
        private Activity activity;
        private View view;
        /**
         * Supplies count, tids and mainPageInfo; pages and logging index into these.
         */
        private RecSidResult.RecResult recResult;
        /**
         * The fallback from requestRecommend, run once by close.
         */
        private Runnable closeCallback;
        /**
         * Index of the recommendation being logged; see the click listener for how it follows
         * skipNum.
         */
        private int currentIndex;
        /**
         * Number of skip clicks so far; it is logged as skipNum and taken modulo count to choose a
         * page.
         */
        private int skipNum = 0;
        private DialogBuilder dialog;
        private TextView leftButton;
        private TextView rightButton;
        /**
         * Set in render; loadPageAt returns early until it is set.
         */
        private ViewGroup container;
        private String sid;
        private String sourceTag;
        /**
         * The current page's WebView; replaced on each page load and set to null by
         * releaseWebView.
         */
        private NestedScrollWebView webView;
        /**
         * Label for the skip button, or null to hide it.
         */
        CharSequence leftText;


        public RecommendPanel(Activity ac, View v, RecSidResult.RecResult result, Runnable callback, DialogBuilder dialog, String sourceTag, String sid) {
            recResult = result;
            closeCallback = callback;
            this.dialog = dialog;
            activity = ac;
            this.sourceTag = sourceTag;
            this.sid = sid;
            this.view = v;

            leftButton = v.findViewById(R.id.dgnl_left_button);
            rightButton = v.findViewById(R.id.dgnl_right_button);
            Integer skipnum = 0;
            Integer count = result.count;
            // The first label always shows position 1.
            leftText = buildIndexLabel(skipnum, count);
            // With one recommendation or none there is nothing to skip to, so the skip button is
            // hidden.
            if (count <= 1) {
                leftText = null;
            }
            // Rendering in the constructor means building a panel already starts loading the first
            // page.
            render();
        }

        /**
         * Shows or hides the skip button, labels the go button, attaches listeners, loads page
         * skipNum and logs a show event for currentIndex.
         */
        public void render() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3383, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (leftText == null) {
                leftButton.setVisibility(View.GONE);
            } else {
                leftButton.setVisibility(View.VISIBLE);
                leftButton.setText(leftText);
            }
            rightButton.setText("去看看");
            leftButton.setOnClickListener(clickListener);
            rightButton.setOnClickListener(clickListener);
            container = (ViewGroup) view;
            // On the first render skipNum is 0, so the first recommendation loads.
            loadPageAt(skipNum);

            // currentIndex is still 0 here, so the show event describes the first recommendation
            // when the tid list has one.
            if (recResult.tids.size() > currentIndex) {
                StatsManager.logParamsEvent(
                        "PIC_SEARCH_REC_SEARCH_SHOW",
                        new String[]{
                                "mSid",
                                sid,
                                "uid",
                                "" + LoginManager.getInstance().getUid(),
                                "cuid",
                                BaseApplication.getCuid(),
                                "tid",
                                "" + recResult.tids.get(currentIndex),
                                "resultindex",
                                currentIndex + ""});
            }
        }

        /**
         * Replaces the current WebView with a new one showing the preview page, then hands it the
         * question data for index once the page has finished loading.
         */
        private void loadPageAt(final int index) {
            if (PatchProxy.proxy(new Object[]{index}, this, changeQuickRedirect, false, 3384, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // An index at or beyond count has no data, so the current page is kept.
            if (recResult == null || recResult.count <= index) {
                return;
            }

            if (container == null) {
                return;
            }

            ViewGroup webContainer = container.findViewById(R.id.dgnl_web_container);
            // Freeing first ensures at most one WebView lives in the container.
            releaseWebView();
            webView = new NestedScrollWebView(container.getContext());
            webContainer.addView(webView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            webView.setHorizontalScrollBarEnabled(false);
            webView.setHapticFeedbackEnabled(false);
            webView.setVerticalScrollBarEnabled(false);
            // Mode 2 is WebSettings.LOAD_NO_CACHE, so each preview is fetched from the network.
            webView.getSettings().setCacheMode(2);
            // The SearchHelper suffix is appended to the preview URL before it loads.
            webView.loadUrl(SearchUrls.previewUrl + SearchHelper.createTimestampSuffix());
            webView.setPageStatusListener(new HybridWebView.PageStatusAdapter() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onPageFinished(com.syronix.common.web.WebView webView, String url) {
                    if (PatchProxy.proxy(new Object[]{webView, url}, this, changeQuickRedirect, false, 3387, new Class[]{com.syronix.common.web.WebView.class, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    super.onPageFinished(webView, url);
                    // Injects the item's data as the page global questionData; an index past
                    // mainPageInfo leaves the page without data.
                    if (recResult != null && recResult.mainPageInfo != null && recResult.mainPageInfo.size() > index) {
                        // Goes through the panel field, so after a later page change the script
                        // targets the newest WebView.
                        RecommendPanel.this.webView.loadUrl("javascript:var questionData = " + recResult.mainPageInfo.get(index) + ";");
                    }
                }
            });
            webView.setOnTouchListener(new View.OnTouchListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public boolean onTouch(View view, MotionEvent event) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{view, event}, this, changeQuickRedirect, false, 3388, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    }
                    // At the top of the content the parent may take the gesture; once scrolled
                    // down the WebView keeps vertical drags to itself.
                    if (!webView.canScrollVertically(-1)) {
                        webView.requestDisallowInterceptTouchEvent(false);
                    } else {
                        webView.requestDisallowInterceptTouchEvent(true);
                    }
                    // Returning false lets the WebView still handle the event itself.
                    return false;
                }
            });
        }


        /**
         * Logs the close with the current tid and skip count, runs the fallback, dismisses the
         * shared dialog if the activity is alive and frees the WebView.
         */
        public void close() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3385, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (recResult != null && recResult.tids != null && recResult.tids.size() > currentIndex) {
                StatsManager.logParamsEvent(
                        "PIC_SEARCH_REC_SEARCH_CLOSE_CLICK",
                        new String[]{
                                "presid",
                                sid,
                                "recommendtid",
                                recResult.tids.get(currentIndex),
                                "skipNum",
                                String.valueOf(skipNum)});
            }
            if (closeCallback != null) {
                // This is where the dialog path reaches the fallback, such as opening the camera.
                closeCallback.run();
            }
            // Dismissing on a finishing activity is skipped, as the window is going away.
            if (dialog != null && activity != null && !activity.isFinishing()) {
                dialog.dismissDialog();
            }
            releaseWebView();
        }

        /**
         * Detaches, clears and destroys the WebView, then drops the reference; calling it again is
         * a no-op.
         */
        private void releaseWebView() {
            if (webView != null) {
                ViewHelper.removeFromParent(webView);
                webView.removeAllViews();
                webView.destroy();
                webView = null;
            }
        }
    }

}
