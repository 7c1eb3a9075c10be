/*
 * Implements a click listener whose caseIndex picks one of several unrelated handlers, each
 * casting the stored target to its own type. Cases 0 and 1 open a page through ZybWebActivity.
 * Case 3 finishes the fragment's host activity, case 4 reports the click and opens a printer
 * preview for the selected question, and every other value asks the retry panel's callback to take
 * the picture again. Case 2 throws. The patched branches first pass their arguments to
 * PatchProxy.proxy and skip their body when the result is supported.
 */
package com.baidu.homework.activity.search.newsearchv3.correct;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.baidu.homework.activity.printer.PrinterRouter;
import com.baidu.homework.activity.search.newsearchv3.common.CorrectRetryPanel;
import com.baidu.homework.activity.search.newsearchv3.core.AbstractSearchV2Activity;
import com.baidu.homework.activity.search.newsearchv3.core.SearchResultV2;
import com.baidu.homework.activity.midario.MidaRioActivity;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.common.utils.SearchAnalyseLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.zhihu.matisse.community.fragment.CommunityAlbumSubFragment;

import app.errorbook.AddErrorBookHelper;
import app.errorbook.ErrorBookStateHelper;
import app.stat2.StatisticsLogger;
import app.search3.PrinterButtonTracker;

import kotlin.jvm.functions.Function1;

// Click handler whose action is chosen by caseIndex.
public final class CorrectClickListener2 implements View.OnClickListener {
    /**
     * Chooses the handler in onClick; target must be of the type that the chosen branch casts to,
     * or the click throws ClassCastException.
     */
    public final int caseIndex;
    public final Object target;

    public CorrectClickListener2(Object obj, int index) {
        this.caseIndex = index;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.caseIndex) {
            case 0:
                {
                    Context context = (NewV2CorrectSearchActivity) this.target;
                    if (!PatchProxy.proxy(new Object[]{context, view}, null,
                            NewV2CorrectSearchActivity.changeQuickRedirect, true, 7600,
                            new Class[]{NewV2CorrectSearchActivity.class, View.class}, void.class).isSupported) {
                        // The event is logged before the page is started, so it is recorded even
                        // if starting the activity fails.
                        StatisticsLogger.logEvent("EP0_010", 100, "AIrefactoring", "1");
                        context.startActivity(ZybWebActivity.createIntent(context,
                                "https://web.example/static/ks/home/identifiableQuestions.html?ZybHideTitle=1&ZybScreenFull=1&hideNav=1"));
                    }
                    return;
                }
            case 1:
                {
                    // This works like case 0 but opens an app-scheme address with a query text,
                    // and no event is logged.
                    Context context = (MidaRioActivity) this.target;
                    if (!PatchProxy.proxy(new Object[]{context, view}, null, MidaRioActivity.changeQuickRedirect,
                            true, 9958, new Class[]{MidaRioActivity.class, View.class}, void.class).isSupported) {
                        context.startActivity(ZybWebActivity.createIntent(context,
                                "zyb://search-vue/page/text-search?content=\u6559\u8f85\u699c&from=native&hideNativeTitleBar=1&ZybScreenFull=1"));
                    }
                    return;
                }
            case 2:
                // Stands inline in FlowExpressMultiButtonView (its buttons' click lambdas).
                throw new UnsupportedOperationException("FlowExpressMultiButtonView handles its button clicks");
            case 3:
                {
                    // getActivity returns null when the fragment is not attached, and in that case
                    // the click does nothing.
                    Activity activity = ((CommunityAlbumSubFragment) this.target).getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                    return;
                }
            case 4:
                {
                    AbstractSearchV2Activity activity = (AbstractSearchV2Activity) this.target;
                    Object[] args = {activity, view};
                    ChangeQuickRedirect changeQuickRedirect = AddErrorBookHelper.changeQuickRedirect;
                    Class[] paramTypes = {AbstractSearchV2Activity.class, View.class};
                    Class<Void> returnType = void.class;
                    // The body runs only when both proxy checks report unsupported; because of &&,
                    // the error-book state check is consulted only after the first check is not
                    // supported.
                    if (!PatchProxy.proxy(args, null, changeQuickRedirect, true, 7816, paramTypes, returnType).isSupported
                            && !PatchProxy.proxy(new Object[]{activity}, null, ErrorBookStateHelper.changeQuickRedirect, true, 7840,
                            new Class[]{AbstractSearchV2Activity.class}, returnType).isSupported) {
                        SearchResultV2 result = (SearchResultV2) activity.searchResult;
                        // Nothing happens without a non-empty sid; with a sid, subType is set to 5
                        // even when searchResult is null and no printer is opened.
                        if (!TextUtils.isEmpty(activity.getSid())) {
                            if (result != null) {
                                StringBuilder builder = new StringBuilder();
                                PrinterButtonTracker.reportClickDetailed("fenvivo", activity.getQueryType2(), activity.getSid(),
                                        android.support.v4.media.RouterAndAppendHelper.c(activity.selectedPosition, builder, ""),
                                        activity.getCurrentQuestionId(), result.logExt, activity.feLog);
                                // result.tids must hold an entry at activity.selectedPosition; the
                                // same index feeds the click tracking above.
                                StringBuilder jsonBuilder = androidx.appcompat.view.WrappedTextBuilder.d("{\"tid\":\"",
                                        result.tids.get(activity.selectedPosition), "\",\"sid\":\"");
                                // The literal pieces wrap the tid at selectedPosition and
                                // result.sid into a {"tid":"…","sid":"…"} string used as print
                                // parameters; with selectedPosition 2, the tid comes from
                                // tids.get(2).
                                String printParams = android.support.v4.media.StringConcat.d(result.sid, "\"}", jsonBuilder);
                                // The preview opens with the same "fenvivo" source used for the
                                // click tracking.
                                PrinterRouter.STATIC.openPrinterForUrl(activity, printParams, "fenvivo");
                            }
                            SearchAnalyseLogger.subType = 5;
                        }
                    }
                    return;
                }
            default:
                {
                    // Every caseIndex other than 0 to 4, negatives included, ends here.
                    CorrectRetryPanel panel = (CorrectRetryPanel) this.target;
                    if (!PatchProxy.proxy(new Object[]{panel, view}, null,
                            CorrectRetryPanel.changeQuickRedirect, true, 7072,
                            new Class[]{CorrectRetryPanel.class, View.class},
                            void.class).isSupported) {
                        Function1 actionCallback = panel.actionCallback;
                        if (actionCallback != null) {
                            // The panel's callback receives TAKE_AGAIN; if no callback is set the
                            // click is ignored.
                            actionCallback.invoke(CorrectRetryPanel.RefreshAction.TAKE_AGAIN);
                        }
                    }
                    return;
                }
        }
    }
}
