/*
 * Handles the item dialog that offers question feedback. A click builds and shows a feedback
 * bottom sheet through the activity's PaperDetailHelper, logs a click event, and then dismisses
 * the item dialog; a dismiss request only dismisses it. The sheet's views get a text watcher for
 * the input count, a submit click listener, a layout listener and a two-column grid of feedback
 * types. The helper keeps the input field and the adapter in its feedBackInput and feedBackAdapter
 * fields so that later callbacks can read them.
 */
package com.baidu.homework.activity.papers;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.common.net.model.v1.PaperFormat;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

import app.dialog2.BottomSheetBuilder;
import app.dialog2.DialogFactory;
import ui.dialog.ItemDialogListener;
import app.stat2.StatisticsLogger;

public final class FeedbackDialogListener implements ItemDialogListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PaperDetailActivity activity;
    public final DialogFactory dialog;

    public FeedbackDialogListener(PaperDetailActivity activity, DialogFactory dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void dismiss() {
        // When the PatchProxy result reports isSupported, the redirected implementation has
        // already run and this body is skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5397, new Class[0], Void.TYPE).isSupported) return;
        this.dialog.dismissDialog();
    }

    @Override
    public final void onItemClick(View view, int position) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(position)}, this, changeQuickRedirect, false, 5396, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) return;

        PaperDetailActivity act = this.activity;
        // Opens the question feedback bottom sheet and logs the click
        if (!PatchProxy.proxy(new Object[0], act, PaperDetailActivity.changeQuickRedirect, false, 5372, new Class[0], Void.TYPE).isSupported) {
            PaperDetailHelper helper = act.detailHelper;
            // Without a detail helper no sheet is built, but the click event is still logged and
            // the item dialog is still dismissed.
            if (helper != null) {
                List<PaperFormat.Profile.FeedBackTypesItem> feedBackTypes = act.feedBackTypes;
                FeedbackCallbackImpl submitListener = new FeedbackCallbackImpl(act);
                if (!PatchProxy.proxy(new Object[]{act, feedBackTypes, submitListener}, helper, PaperDetailHelper.changeQuickRedirect, false, 5477, new Class[]{Activity.class, List.class, PaperDetailHelper.PaperDetailCallback.class}, Void.TYPE).isSupported) {
                    List list = null;
                    View contentView = View.inflate(act, 2131494117, null);
                    View anchorView = contentView.findViewById(2131300200);
                    TextView inputCountView = contentView.findViewById(2131300203);
                    // The input is stored on the helper and given focus. FeedbackTextWatcher
                    // receives the count view so that it can update it as the text changes.
                    helper.feedBackInput = contentView.findViewById(2131300198);
                    helper.feedBackInput.setFocusable(true);
                    helper.feedBackInput.setFocusableInTouchMode(true);
                    helper.feedBackInput.requestFocus();
                    helper.feedBackInput.addTextChangedListener(new FeedbackTextWatcher(inputCountView));
                    // The submit listener gets both the helper, which by now holds the input, and
                    // the FeedbackCallbackImpl that is bound to the activity.
                    contentView.findViewById(2131300202).setOnClickListener(new FeedbackClickListener(helper, submitListener));
                    NestedScrollView scrollView = contentView.findViewById(2131300201);
                    // The listener receives the anchor, scroll and content views. It reacts to
                    // layout changes, such as when the keyboard opens.
                    contentView.addOnLayoutChangeListener(new FeedbackLayoutListener(anchorView, scrollView, contentView));
                    RecyclerView recyclerView = contentView.findViewById(2131300199);
                    recyclerView.setLayoutManager(new GridLayoutManager(act, 2));
                    PaperDetailHelper.FeedBackAdapter adapter = new PaperDetailHelper.FeedBackAdapter(0);
                    // Converts the feedback types into unselected adapter items
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{feedBackTypes}, null, PaperDetailHelper.changeQuickRedirect, true, 5481, new Class[]{List.class}, List.class);
                    if (result.isSupported) {
                        list = (List) result.result;
                    } else if (feedBackTypes != null) {
                        ArrayList<PaperDetailHelper.FeedBackItem> items = new ArrayList<>();
                        list = items;
                        for (int index = 0; index < feedBackTypes.size(); index++) {
                            PaperFormat.Profile.FeedBackTypesItem item = feedBackTypes.get(index);
                            items.add(new PaperDetailHelper.FeedBackItem(item.id, item.name, false));
                        }
                    }
                    adapter.items = list;
                    helper.feedBackAdapter = adapter;
                    recyclerView.setAdapter(adapter);
                    // The builder from the helper's loader receives the content view, the title, a
                    // CloseClickListener callback, zero margins and cancelable true before build()
                    // is called.
                    BottomSheetBuilder builder = helper.loader.createDefaultEditBottomSheet(act, 2131886372);
                    builder.contentView = contentView;
                    builder.title = "请选择问题类型";
                    builder.callback = new CloseClickListener(helper);
                    builder.contentMargin = 0;
                    builder.setMargins(0, 0, 0);
                    builder.cancelable = true;
                    builder.build();
                }
            }
            // pageType is "1" when the activity's lookUp flag is set and "0" otherwise. fromType
            // is the name mapped from the activity's sourceId, not from a fromType value.
            StatisticsLogger.logEvent("TEST_PAPER_FEED_BACK_CLICK", "fromType", PaperDetailActivity.getFromTypeName(act.sourceId), "pageType", act.lookUp ? "1" : "0",
                    "tid", act.currentTid, "comeFrom", PaperDetailActivity.comeFrom);
        }
        // Dismissal also runs when the activity-level redirect took over the feedback work. Only
        // the redirect on onItemClick itself skips it.
        this.dialog.dismissDialog();
    }
}
