/*
 * Drives the bottom area of the search-result pages. It shows or hides the error-book entries
 * (fl_error_book, the left-side button and the empty placeholder), keeps the bottom input bar's
 * error-book state in step with them, wires click listeners and logs show and click statistics.
 * Callers fetch one shared instance through getInstance and pass it the current page. showResult
 * is the main path: it records search parameters, logs a show event, reveals the result frame,
 * binds listeners through bindClickListeners, prepares the printer entry and picks the AI tab.
 * Every method first asks PatchProxy whether a patch takes over the call, and returns at once when
 * it does.
 */
package app.errorbook;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.activity.search.core.ClickDispatcher;
import com.baidu.homework.activity.search.newsearchv3.ai.AIInputSugAdapter;
import com.baidu.homework.activity.search.newsearchv3.ai.AISearchBottomInputView;
import com.baidu.homework.activity.search.newsearchv3.core.AbstractSearchV2Activity;
import com.baidu.homework.activity.search.newsearchv3.core.SearchResultV2;
import com.baidu.homework.activity.search.newsearchv3.correct.CorrectClickListener2;
import com.baidu.homework.activity.search.newsearchv3.correct.result.FuseResultV2;
import com.baidu.homework.activity.search.newsearchv3.single.NewV2DraroLioActivity;
import com.baidu.homework.activity.search.newsearchv3.whole.NewV2PicManySearchActivity;
import com.baidu.homework.activity.user.newpassport.ViewClickDispatcher;
import com.baidu.homework.activity.user.newpassport.ApproveCallbackAdapter;
import com.baidu.homework.common.net.model.v1.AppConfigDelay;
import com.baidu.homework.feature.home.pages.feed.list.holder.FeedItemClickListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.parent.stat.StatKt;

import app.search3.SearchConfigHolder;
import app.welvatro.SearchLogger;
import app.stat2.StatisticsLogger;
import imageloader.ImageRequestOptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;

import kotlin.Unit;

public final class AddErrorBookHelper {
    /**
     * Created by the first getInstance call and reused afterwards.
     */
    public static AddErrorBookHelper instance;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Value placed after the "from" key in the show event that showResult logs.
     */
    public String fromTag;

    /**
     * Returns the patch's object when PatchProxy handles the call; otherwise it creates the
     * instance on the first call and returns that same one afterwards.
     */
    public static AddErrorBookHelper getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 7783, new Class[0], AddErrorBookHelper.class);
        if (result.isSupported) {
            return (AddErrorBookHelper) result.result;
        }
        if (instance == null) {
            instance = new AddErrorBookHelper();
        }
        return instance;
    }

    /**
     * Logs only on NewV2DraroLioActivity and NewV2PicManySearchActivity pages; any other activity,
     * null included, returns without logging. z chooses between two event keys, each sent with
     * AIrefactoring set to "1". The show paths pass false, and addErrorBook passes its own flag.
     */
    public final void logAiStat(Activity activity, boolean z) {
        if (PatchProxy.proxy(new Object[]{activity, new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7808, new Class[]{Activity.class, Boolean.TYPE}, Void.TYPE).isSupported || !(activity instanceof NewV2DraroLioActivity) && !(activity instanceof NewV2PicManySearchActivity)) {
            return;
        }
        StatKt.log(z ? "GS3_144" : "GS3_145", "AIrefactoring", "1");
    }

    public final void clearInputContent(AbstractSearchV2Activity<?> abstractSearchV2Activity) {
        if (PatchProxy.proxy(new Object[]{abstractSearchV2Activity}, this, changeQuickRedirect, false, 7791, new Class[]{AbstractSearchV2Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        // Looks the bar up by id on each call; when the page has no edit_input view, nothing
        // happens.
        AISearchBottomInputView aISearchBottomInputView = abstractSearchV2Activity.findViewById(R.id.edit_input);
        if (aISearchBottomInputView != null) {
            aISearchBottomInputView.clearInputContent();
        }
    }

    public final void setInputFocus(AbstractSearchV2Activity<?> abstractSearchV2Activity, boolean z) {
        if (PatchProxy.proxy(new Object[]{abstractSearchV2Activity, new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7796, new Class[]{AbstractSearchV2Activity.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AISearchBottomInputView aISearchBottomInputView = abstractSearchV2Activity.findViewById(R.id.edit_input);
        if (aISearchBottomInputView != null) {
            // z turns the bar's edit-text focus on or off.
            aISearchBottomInputView.enableEdittextFocus(z);
        }
    }

    /**
     * z picks which entries are hidden, and z2 decides whether fl_error_book may show. Example: z
     * false and z2 true on a search page hides view_empty_error_book and the left button, shows
     * fl_error_book, logs the show event and sets the bar's error-book state to true. With z2
     * false, fl_error_book is hidden and the state is set to false instead.
     */
    public final void applyModeLayout(AbstractSearchV2Activity abstractSearchV2Activity, boolean z, boolean z2) {
        Object[] objArr = new Object[4];
        objArr[0] = abstractSearchV2Activity;
        boolean z3 = true;
        objArr[1] = new Byte(z ? (byte) 1 : (byte) 0);
        objArr[2] = new Byte(z2 ? (byte) 1 : (byte) 0);
        objArr[3] = new Byte((byte) 1);
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class cls = Boolean.TYPE;
        Class[] clsArr = {AbstractSearchV2Activity.class, cls, cls, cls};
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 7800, clsArr, Void.TYPE).isSupported) {
            return;
        }
        if (z) {
            // Not a search page: hide every error book entry
            if (PatchProxy.proxy(new Object[]{abstractSearchV2Activity}, this, changeQuickRedirect, false, 7803, new Class[]{Activity.class}, Void.TYPE).isSupported) {
                return;
            }
            // Any exception from the lookups or the bar update is swallowed, so views after the
            // failing step keep their previous visibility.
            try {
                hideView(abstractSearchV2Activity.findViewById(R.id.view_empty_error_book));
                hideView(abstractSearchV2Activity.findViewById(R.id.fl_error_book));
                hideView(abstractSearchV2Activity.findViewById(R.id.btn_add_error_book_while_left));
                // Also clears the bottom bar's error-book state so it matches the hidden entries.
                updateErrorBookState(abstractSearchV2Activity, false);
            } catch (Exception unused) {
            }
            return;
        }
        if (PatchProxy.proxy(new Object[]{abstractSearchV2Activity, new Byte(z2 ? (byte) 1 : (byte) 0), new Byte((byte) 1)}, this, changeQuickRedirect, false, 7806, new Class[]{Activity.class, cls, cls}, Void.TYPE).isSupported) {
            return;
        }
        try {
            hideView(abstractSearchV2Activity.findViewById(R.id.view_empty_error_book));
            hideView(abstractSearchV2Activity.findViewById(R.id.btn_add_error_book_while_left));
            // z3 ends up equal to z2.
            if (!z2) {
                z3 = false;
            }
            if (z3) {
                // Even with z2 true, a page that SearchActivityChecker does not count as a search
                // page keeps fl_error_book hidden and logs nothing.
                if (ErrorBookStateHelper.isNotSearchPage(abstractSearchV2Activity)) {
                    hideView(abstractSearchV2Activity.findViewById(R.id.fl_error_book));
                } else {
                    showView(abstractSearchV2Activity.findViewById(R.id.fl_error_book));
                    logAiStat(abstractSearchV2Activity, false);
                }
            } else {
                hideView(abstractSearchV2Activity.findViewById(R.id.fl_error_book));
            }
            // updateErrorBookState forces false on non-search pages, so there the bar ends up
            // false whatever z2 is.
            updateErrorBookState(abstractSearchV2Activity, z2);
        } catch (Exception unused) {
        }
    }

    /**
     * Refreshes each error-book entry for the current question and sets its click handler; entries
     * missing from the layout are skipped. The question id comes from
     * getQuestionId(getCurrentQuestionId()), and updateErrorBookButtons treats a null or empty id
     * as not added. When both fl_error_book and the left button exist, the button refresh runs
     * twice with the same id.
     */
    public final void bindClickListeners(AbstractSearchV2Activity<?> abstractSearchV2Activity) {
        if (PatchProxy.proxy(new Object[]{abstractSearchV2Activity}, this, changeQuickRedirect, false, 7795, new Class[]{AbstractSearchV2Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        FrameLayout frameLayout = abstractSearchV2Activity.findViewById(R.id.fl_error_book);
        if (frameLayout != null) {
            ErrorBookStateHelper.getInstance().updateErrorBookButtons(abstractSearchV2Activity, abstractSearchV2Activity.getQuestionId(abstractSearchV2Activity.getCurrentQuestionId()));
            // ClickDispatcher receives this helper and the page, the same arguments the bottom
            // bar's entry gets below.
            frameLayout.setOnClickListener(new ClickDispatcher(2, this, abstractSearchV2Activity));
        }
        TextView textView = abstractSearchV2Activity.findViewById(R.id.btn_add_error_book_while_left);
        if (textView != null) {
            ErrorBookStateHelper.getInstance().updateErrorBookButtons(abstractSearchV2Activity, abstractSearchV2Activity.getQuestionId(abstractSearchV2Activity.getCurrentQuestionId()));
            textView.setOnClickListener(new ViewClickDispatcher(abstractSearchV2Activity, 3));
        }
        AISearchBottomInputView bottomInputView = abstractSearchV2Activity.getBottomInputView();
        if (bottomInputView != null) {
            // The bar restyles its entry from the same question id before its click is rebound.
            bottomInputView.updateAddErrorBookStyle(abstractSearchV2Activity.getQuestionId(abstractSearchV2Activity.getCurrentQuestionId()));
            // The bar's error-book entry adds the question or takes it out, as fl_error_book does.
            bottomInputView.errorBookButton.setOnClickListener(new ClickDispatcher(2, this, abstractSearchV2Activity));
        }
    }

    /**
     * Replaces any listener already on frameLayout; showResult uses this for both the result frame
     * and the take-again button.
     */
    public final void bindResultClick(AbstractSearchV2Activity<?> abstractSearchV2Activity, FrameLayout frameLayout, SearchResultV2 searchResultV2) {
        if (PatchProxy.proxy(new Object[]{abstractSearchV2Activity, frameLayout, searchResultV2}, this, changeQuickRedirect, false, 7787, new Class[]{AbstractSearchV2Activity.class, FrameLayout.class, SearchResultV2.class}, Void.TYPE).isSupported) {
            return;
        }
        frameLayout.setOnClickListener(new FeedItemClickListener(2, abstractSearchV2Activity, searchResultV2));
    }

    /**
     * z true shows the AI input bar and hides tab_layout; false does the reverse. The flag is also
     * stored in hasExtraFlag, and setStuPeriod(false) runs in both cases. Both views are used
     * without a null check, so the page layout needs tab_layout and edit_input.
     */
    public final void switchAiTab(AbstractSearchV2Activity<?> abstractSearchV2Activity, boolean z) {
        if (PatchProxy.proxy(new Object[]{abstractSearchV2Activity, new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7790, new Class[]{AbstractSearchV2Activity.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        abstractSearchV2Activity.hasExtraFlag = z;
        LinearLayout linearLayout = abstractSearchV2Activity.findViewById(R.id.tab_layout);
        AISearchBottomInputView aISearchBottomInputView = abstractSearchV2Activity.findViewById(R.id.edit_input);
        aISearchBottomInputView.setStuPeriod(false);
        if (z) {
            linearLayout.setVisibility(View.GONE);
            aISearchBottomInputView.setVisibility(View.VISIBLE);
        } else {
            linearLayout.setVisibility(View.VISIBLE);
            aISearchBottomInputView.setVisibility(View.GONE);
        }
        // Logged on every switch, with AIrefactoring set to "1" when the page supports AI search
        // and "0" otherwise.
        StatKt.log("GS3_141", "querytype", abstractSearchV2Activity.getQueryType2(), "AIrefactoring", abstractSearchV2Activity.isAiSearchSupported() ? "1" : "0");
    }

    /**
     * Only AbstractSearchV2Activity pages that have a bottom bar are touched. Example: z true on a
     * page that isNotSearchPage reports as non-search still sets the bar to false, while on a
     * search page the bar takes z as given.
     */
    public final void updateErrorBookState(Activity activity, boolean z) {
        if (PatchProxy.proxy(new Object[]{activity, new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7804, new Class[]{Activity.class, Boolean.TYPE}, Void.TYPE).isSupported || !(activity instanceof AbstractSearchV2Activity)) {
            return;
        }
        AISearchBottomInputView bottomInputView = ((AbstractSearchV2Activity) activity).getBottomInputView();
        if (bottomInputView != null) {
            if (ErrorBookStateHelper.isNotSearchPage(activity)) {
                bottomInputView.setAddErrorBookState(false);
                return;
            }
            bottomInputView.setAddErrorBookState(z);
        }
    }

    public final void setSendStatus(AbstractSearchV2Activity<?> abstractSearchV2Activity, boolean z) {
        if (PatchProxy.proxy(new Object[]{abstractSearchV2Activity, new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7792, new Class[]{AbstractSearchV2Activity.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Passes z to the bar's send status; when edit_input is absent, nothing happens.
        AISearchBottomInputView aISearchBottomInputView = abstractSearchV2Activity.findViewById(R.id.edit_input);
        if (aISearchBottomInputView != null) {
            aISearchBottomInputView.updateSendStatus(z);
        }
    }

    public final void updateSugData(AbstractSearchV2Activity<?> abstractSearchV2Activity, List<AIInputSugAdapter.Item> list, String str, String str2) throws JSONException {
        if (PatchProxy.proxy(new Object[]{abstractSearchV2Activity, list, str, str2}, this, changeQuickRedirect, false, 7794, new Class[]{AbstractSearchV2Activity.class, List.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Forwards the suggestion list and both strings along with the page's current searchResult
        // and selectedPosition. JSONException is declared, so one raised during the update reaches
        // the caller.
        AISearchBottomInputView aISearchBottomInputView = abstractSearchV2Activity.findViewById(R.id.edit_input);
        if (aISearchBottomInputView != null) {
            aISearchBottomInputView.updateSugAndHintData(list, abstractSearchV2Activity.searchResult, abstractSearchV2Activity.selectedPosition, str, str2);
        }
    }

    /**
     * Hides the input area, the error-book entries, the single-switch row, the back-to-camera row,
     * the empty bottom view and the top answer nav, then sets the bar's error-book state to false.
     * Ids missing from the layout give null, which hideView skips. An exception stops the sequence
     * and is swallowed, so later views stay as they were.
     */
    public final void hideAllViews(AbstractSearchV2Activity abstractSearchV2Activity) {
        if (PatchProxy.proxy(new Object[]{abstractSearchV2Activity}, this, changeQuickRedirect, false, 7811, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            hideView(abstractSearchV2Activity.findViewById(R.id.ll_new_v2_input));
            hideView(abstractSearchV2Activity.findViewById(R.id.fl_error_book));
            hideView(abstractSearchV2Activity.findViewById(R.id.ll_switch_single));
            hideView(abstractSearchV2Activity.findViewById(R.id.view_empty_error_book));
            hideView(abstractSearchV2Activity.findViewById(R.id.ll_back_to_camera));
            hideView(abstractSearchV2Activity.findViewById(R.id.btn_add_error_book_while_left));
            hideView(abstractSearchV2Activity.findViewById(R.id.empty_bottom_view));
            hideView(abstractSearchV2Activity.findViewById(R.id.fuse_answer_nav_root_top));
            updateErrorBookState(abstractSearchV2Activity, false);
        } catch (Exception unused) {
        }
    }

    public final void hideView(View view) {
        // Null-tolerant, so callers can pass findViewById results straight in; GONE also frees the
        // view's layout space.
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 7812, new Class[]{View.class}, Void.TYPE).isSupported || view == null) {
            return;
        }
        view.setVisibility(View.GONE);
    }

    public final void showView(View view) {
        // Null-tolerant counterpart of hideView.
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 7813, new Class[]{View.class}, Void.TYPE).isSupported || view == null) {
            return;
        }
        view.setVisibility(View.VISIBLE);
    }

    /**
     * z true shows fl_error_book on search pages only, logs its show event and sets the bar state
     * to true; the left button is hidden either way. Unlike applyModeLayout, this method never
     * touches view_empty_error_book.
     */
    public final void applyErrorBookLayout(AbstractSearchV2Activity abstractSearchV2Activity, boolean z) {
        if (PatchProxy.proxy(new Object[]{abstractSearchV2Activity, new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7807, new Class[]{Activity.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            if (z) {
                hideView(abstractSearchV2Activity.findViewById(R.id.btn_add_error_book_while_left));
                if (ErrorBookStateHelper.isNotSearchPage(abstractSearchV2Activity)) {
                    hideView(abstractSearchV2Activity.findViewById(R.id.fl_error_book));
                } else {
                    showView(abstractSearchV2Activity.findViewById(R.id.fl_error_book));
                    logAiStat(abstractSearchV2Activity, false);
                }
                updateErrorBookState(abstractSearchV2Activity, true);
                return;
            }
            // z false hides both entries and clears the bar state.
            hideView(abstractSearchV2Activity.findViewById(R.id.fl_error_book));
            hideView(abstractSearchV2Activity.findViewById(R.id.btn_add_error_book_while_left));
            updateErrorBookState(abstractSearchV2Activity, false);
        } catch (Exception unused) {
        }
    }

    /**
     * The fl_error_book tap: logs the click (z) or show event, then lets the page add the current
     * question to the error book, or take it out when it is already there.
     */
    public final void addErrorBook(AbstractSearchV2Activity<?> abstractSearchV2Activity, boolean z) {
        if (PatchProxy.proxy(new Object[]{abstractSearchV2Activity, new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7805, new Class[]{AbstractSearchV2Activity.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // logAiStat logs only on the two page types it checks, while requestAnswerResult runs on
        // every page.
        logAiStat(abstractSearchV2Activity, z);
        abstractSearchV2Activity.requestAnswerResult();
    }

    public final void refreshResult(AbstractSearchV2Activity abstractSearchV2Activity, FuseResultV2 fuseResultV2) {
        if (PatchProxy.proxy(new Object[]{abstractSearchV2Activity, fuseResultV2}, this, changeQuickRedirect, false, 7785, new Class[]{AbstractSearchV2Activity.class, SearchResultV2.class}, Void.TYPE).isSupported) {
            return;
        }
        if (fuseResultV2 == null) {
            SearchResultV2.empty();
        }
        // Records the page's search parameters for SearchLogger, then rebinds the error-book
        // listeners so the entries reflect the current question id.
        int historySearchType = abstractSearchV2Activity.getHistorySearchType();
        SearchLogger.setSearchParams(historySearchType, abstractSearchV2Activity.selectedPosition, abstractSearchV2Activity.getCurrentQuestionId(), abstractSearchV2Activity.isFromSearchResult());
        bindClickListeners(abstractSearchV2Activity);
    }

    public final void showResult(AbstractSearchV2Activity<?> abstractSearchV2Activity, SearchResultV2 searchResultV2) {
        if (PatchProxy.proxy(new Object[]{abstractSearchV2Activity, searchResultV2}, this, changeQuickRedirect, false, 7784, new Class[]{AbstractSearchV2Activity.class, SearchResultV2.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null result is replaced by SearchResultV2.empty(), so later steps have an object to
        // bind and can read its item lists.
        if (searchResultV2 == null) {
            searchResultV2 = SearchResultV2.empty();
        }
        int historySearchType = abstractSearchV2Activity.getHistorySearchType();
        SearchLogger.setSearchParams(historySearchType, abstractSearchV2Activity.selectedPosition, abstractSearchV2Activity.getCurrentQuestionId(), abstractSearchV2Activity.isFromSearchResult());
        // A patch may take over everything after the search parameters are recorded; in that case
        // nothing is shown or bound.
        if (PatchProxy.proxy(new Object[]{abstractSearchV2Activity, searchResultV2}, this, changeQuickRedirect, false, 7786, new Class[]{AbstractSearchV2Activity.class, SearchResultV2.class}, Void.TYPE).isSupported) {
            return;
        }
        // Show statistics with the "from" tag prepended
        String from = fromTag;
        String[] extraParams = new String[0];
        // Builds ["from", fromTag, extras...]. With no extras the event carries two strings; for
        // example, a fromTag of "x" gives ["from", "x"].
        if (!PatchProxy.proxy(new Object[]{"AT_SHOW", from, extraParams}, null, changeQuickRedirect, true, 7797, new Class[]{String.class, String.class, String[].class}, Void.TYPE).isSupported) {
            ArrayList<String> params = new ArrayList<>();
            params.add("from");
            params.add(from);
            params.addAll(Arrays.asList(extraParams));
            // Copies the list into an array of the same size, because logEvent takes a String
            // array.
            String[] paramArray = new String[params.size()];
            for (int i = 0; i < params.size(); i++) {
                paramArray[i] = params.get(i);
            }
            StatisticsLogger.logEvent("AT_SHOW", paramArray);
        }
        FrameLayout frameLayout = abstractSearchV2Activity.findViewById(R.id.ll_new_v2_search_result);
        // ll_new_v2_search_result and edit_input are used without null checks, so this path needs
        // a layout that has both.
        frameLayout.setVisibility(View.VISIBLE);
        bindResultClick(abstractSearchV2Activity, frameLayout, searchResultV2);
        AISearchBottomInputView aISearchBottomInputView = abstractSearchV2Activity.findViewById(R.id.edit_input);
        final ApproveCallbackAdapter sendCallback = new ApproveCallbackAdapter(abstractSearchV2Activity);
        // The send listener hands the bar's value to an ApproveCallbackAdapter built for this page
        // and returns Unit, the Kotlin no-value result the callback type expects.
        aISearchBottomInputView.setSendListener(url -> {
            sendCallback.call((Object) url);
            return Unit.INSTANCE;
        });
        // The take-again button is cast to FrameLayout, so a button of any other view type throws
        // ClassCastException here.
        bindResultClick(abstractSearchV2Activity, (FrameLayout) aISearchBottomInputView.getTakeAgainButton(), searchResultV2);
        // Refreshes the error-book entries and their click handlers for the current question.
        bindClickListeners(abstractSearchV2Activity);
        // Bottom printer entry, icon taken from the app config when present
        if (!PatchProxy.proxy(new Object[]{abstractSearchV2Activity}, this, changeQuickRedirect, false, 7788, new Class[]{AbstractSearchV2Activity.class}, Void.TYPE).isSupported) {
            // The printer block runs only when both the view and the empty result are non-null;
            // otherwise the entry is left as it was.
            SearchResultV2 emptyResult = SearchResultV2.empty();
            FrameLayout printerLayout = abstractSearchV2Activity.findViewById(R.id.view_empty_error_book);
            if (printerLayout != null && emptyResult != null) {
                printerLayout.setVisibility(View.GONE);
                AppConfigDelay appConfigDelay = SearchConfigHolder.INSTANCE.appConfig;
                AppConfigDelay.PrinterIcon printerIcon;
                String bottomIcon;
                // The config icon is used only when the app config and its printer icon both exist
                // and bottomIcon is non-empty; otherwise iv_printer_icon is not touched.
                if (appConfigDelay != null && (printerIcon = appConfigDelay.printerIcon) != null) {
                    bottomIcon = printerIcon.bottomIcon;
                } else {
                    bottomIcon = null;
                }
                if (!TextUtils.isEmpty(bottomIcon)) {
                    ImageView printerIconView = abstractSearchV2Activity.findViewById(R.id.iv_printer_icon);
                    if (printerIconView != null) {
                        ImageRequestOptions options = ImageRequestOptions.create();
                        options.url = bottomIcon;
                        // The bundled printer drawable shows while the image loads and when the
                        // load fails.
                        options.placeholderRes = R.drawable.search_printer_icon;
                        options.errorRes = R.drawable.search_printer_icon;
                        options.loadInto(printerIconView);
                    }
                }
                printerLayout.setOnClickListener(new CorrectClickListener2(abstractSearchV2Activity, 4));
            }
        }
        // A patch may replace the AI tab choice; otherwise the first tinfo item (single page) or
        // loc-info item (many-search page) decides it.
        if (PatchProxy.proxy(new Object[]{abstractSearchV2Activity, searchResultV2}, this, changeQuickRedirect, false, 7789, new Class[]{AbstractSearchV2Activity.class, SearchResultV2.class}, Void.TYPE).isSupported) {
            return;
        }
        if (abstractSearchV2Activity instanceof NewV2DraroLioActivity) {
            // An empty list leaves the tabs as they are. A hasAiTab of exactly 1 selects the AI
            // input bar, and any other value selects the tab layout.
            if (!searchResultV2.tinfoItems.isEmpty()) {
                switchAiTab(abstractSearchV2Activity, searchResultV2.tinfoItems.get(0).hasAiTab == 1);
            }
        } else if (abstractSearchV2Activity instanceof NewV2PicManySearchActivity && !searchResultV2.locInfoItems.isEmpty()) {
            switchAiTab(abstractSearchV2Activity, searchResultV2.locInfoItems.get(0).hasAiTab == 1);
        }
    }
}
