/*
 * Turns a recommendation response into a bottom-sheet dialog, or into the retake fallback when
 * nothing usable came back. For a result with a positive count, it inflates the card layout, wires
 * the explain link and builds a RecommendCard holding the result, fallback, dialog factory,
 * activity, image key and session id. That one card backs the count and go buttons through a
 * shared RecommendCardClickListener, and it backs the close listener too, so all three act on the
 * same state. It loads the first question and logs show events. The sheet is built only while the
 * activity is not finishing.
 */
package app.drarolio.recommend;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.dialog2.BottomSheetBuilder;
import app.dialog2.DialogFactory;
import app.grade.UserIdHelper;
import app.stat2.StatisticsLogger;

import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.RecSidResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Shows the recommendation dialog when results are returned, otherwise runs the fallback.
 */
public final class RecResultResponseListener extends NetRequest.ResponseListener<RecSidResult> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SearchActionHelper presenter;
    public final SearchRetakeRunnable fallback;
    public final Activity activity;
    public final String imageKey;
    /**
     * The searchId from the click listener, logged as mSid and presid and stored as the card's
     * sid.
     */
    public final String sessionId;

    public RecResultResponseListener(SearchActionHelper presenter, SearchRetakeRunnable fallback,
                              Activity activity, String imageKey, String sessionId) {
        this.presenter = presenter;
        this.fallback = fallback;
        this.activity = activity;
        this.imageKey = imageKey;
        this.sessionId = sessionId;
    }

    @Override
    public final void onResponse(final RecSidResult response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 3090, new Class[]{RecSidResult.class}, Void.TYPE).isSupported) {
            return;
        }
        RecSidResult.RecResult recResult = response.recResult;
        // A missing result or a count of zero or less shows no dialog and retakes instead.
        if (recResult == null || recResult.count <= 0) {
            fallback.run();
            return;
        }
        // The presenter's dialog factory is stored on the card and also creates the sheet below.
        DialogFactory dialogFactory = presenter.dialogState;
        if (PatchProxy.proxy(new Object[]{activity, recResult, fallback, imageKey, sessionId}, presenter,
                SearchActionHelper.changeQuickRedirect, false, 3077,
                new Class[]{Activity.class, RecSidResult.RecResult.class, Runnable.class, String.class, String.class},
                Void.TYPE).isSupported) {
            return;
        }
        View view = View.inflate(activity, 2131493437, null);
        if (!PatchProxy.proxy(new Object[]{activity, view, recResult}, presenter, SearchActionHelper.changeQuickRedirect,
                false, 3078, new Class[]{Activity.class, View.class, RecSidResult.RecResult.class}, Void.TYPE).isSupported) {
            view.findViewById(2131297483).setOnClickListener(new ExplainClickListener(activity));
        }
        SearchActionHelper.RecommendCard card = new SearchActionHelper.RecommendCard();
        // changeCount starts at zero, so the count text and the first card shown both use index 0.
        card.changeCount = 0;
        // Built around the card before its fields are set, and given to both buttons below.
        RecommendCardClickListener cardClickListener = new RecommendCardClickListener(card);
        card.recResult = recResult;
        card.fallback = fallback;
        card.dialogFactory = dialogFactory;
        card.activity = activity;
        card.searchFrom = imageKey;
        card.sid = sessionId;
        card.container = (ViewGroup) view;
        TextView countView = view.findViewById(2131297481);
        TextView goView = view.findViewById(2131297482);
        // Page text for position 0 of count. For a count of 1 or less it is cleared, which hides
        // the count view: count 3 keeps the text, count 1 hides it.
        card.changeButtonText = SearchActionHelper.buildPageCountText(0, recResult.count);
        if (recResult.count <= 1) {
            card.changeButtonText = null;
        }
        CharSequence countText = card.changeButtonText;
        if (!PatchProxy.proxy(new Object[0], card, SearchActionHelper.RecommendCard.changeQuickRedirect, false, 3100,
                new Class[0], Void.TYPE).isSupported) {
            if (countText == null) {
                countView.setVisibility(View.GONE);
            } else {
                countView.setVisibility(View.VISIBLE);
                countView.setText(countText);
            }
            // Sets a fixed label on the go button.
            goView.setText("\u53bb\u770b\u770b");
            countView.setOnClickListener(cardClickListener);
            goView.setOnClickListener(cardClickListener);
            // rootView is the same inflated view already stored as container.
            card.rootView = (ViewGroup) view;
            // The first question is shown at currentIndex. The detailed show event is logged only
            // when tids holds an entry at that index.
            card.currentIndex = card.changeCount;
            card.loadQuestion(card.changeCount);
            if (recResult.tids.size() > card.currentIndex) {
                // The detailed event adds uid, cuid, the tid at currentIndex and that index as
                // text.
                String uid = UserIdHelper.buildUid("", new StringBuilder());
                String cuid = BaseApplication.getCuid();
                String tid = recResult.tids.get(card.currentIndex) + "";
                String resultIndex = card.currentIndex + "";
                StatisticsLogger.logEvent("PIC_SEARCH_REC_SEARCH_SHOW",
                        "mSid", sessionId,
                        "uid", uid,
                        "cuid", cuid,
                        "tid", tid,
                        "resultindex", resultIndex);
            }
        }
        // This plain show event is logged whenever the presenter's proxy check is passed, whether
        // or not the detailed event was.
        StatisticsLogger.logEvent("PIC_SEARCH_REC_SEARCH_SHOW", "presid", sessionId);
        // A finishing activity gets no dialog, although the card is already loaded and the show
        // events already logged.
        if (!activity.isFinishing()) {
            BottomSheetBuilder builder = dialogFactory.createBottomSheet(activity);
            builder.contentView = view;
            builder.title = "\u731c\u4f60\u60f3\u641c";
            // Closing the sheet goes through the same card, which logs, retakes and dismisses.
            builder.closeListener = new RecDialogCloseListener(card);
            builder.cancelable = true;
            builder.build();
        }
    }
}
