/*
 * Handles a tap on the recommend-or-retake control of a photo search page. Once the evaluate flag
 * is clear, it builds one SearchRetakeRunnable from the activity and searchId. It either runs that
 * runnable at once or sends a recommendation request for imageKey, and the request's response and
 * error listeners both get the same runnable as their fallback. SearchAnalyseLogger.subType is
 * then set to 8 on both paths.
 */
package app.drarolio.recommend;

import android.app.Activity;
import android.view.View;

import evaluate.EvaluateDialogs;

import com.baidu.homework.activity.message.MessagePreference;
import com.baidu.homework.activity.search.core.AbstractSearchActivity;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.RecSidResult;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.baidu.homework.common.utils.SearchAnalyseLogger;
import com.baidu.homework.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Click listener that requests recommendations or falls back to retaking the photo.
 */
public final class DraroLioClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SearchActionHelper presenter;
    public final AbstractSearchActivity searchActivity;
    /**
     * Passed to the retake runnable and to the response listener, which logs it as the session id
     * of the recommendation events.
     */
    public final String searchId;
    /**
     * An empty key sends the tap straight to retake without any request.
     */
    public final String imageKey;

    public DraroLioClickListener(SearchActionHelper presenter, AbstractSearchActivity activity,
                           String searchId, String imageKey) {
        this.presenter = presenter;
        this.searchActivity = activity;
        this.searchId = searchId;
        this.imageKey = imageKey;
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3095, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // While the evaluate dialog flag is set, only the research dialog is shown. No request or
        // retake happens and subType is left unchanged.
        if (EvaluateDialogs.evaluateDialogShown) {
            EvaluateDialogs.showResearchDialog(searchActivity, new EmptyDismissListener());
            return;
        }
        if (PatchProxy.proxy(new Object[]{searchActivity, searchId, imageKey}, presenter, SearchActionHelper.changeQuickRedirect,
                false, 3085, new Class[]{AbstractSearchActivity.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Built once and shared, so no key, the preference being off, an empty result and a
        // network error all end in the same retake.
        SearchRetakeRunnable retake = new SearchRetakeRunnable(searchActivity, searchId);
        if (!PatchProxy.proxy(new Object[]{searchActivity, imageKey, searchId, retake}, presenter,
                SearchActionHelper.changeQuickRedirect, false, 3076,
                new Class[]{Activity.class, String.class, String.class, Runnable.class}, Void.TYPE).isSupported) {
            if (StringUtils.isEmpty(imageKey)) {
                retake.run();
            } else if (!PreferenceHelper.getBoolean(MessagePreference.IS_GUESS_PHOTOGRAPH)) {
                retake.run();
            } else {
                // The response listener shows the recommendation dialog or retakes, and the error
                // listener retakes on any failure.
                NetRequest.request(searchActivity, RecSidResult.Input.buildInput(imageKey),
                        new RecResultResponseListener(presenter, retake, searchActivity, imageKey, searchId),
                        new RecResultErrorListener(retake));
            }
        }
        // Reached after either path, and also when the presenter's last proxy check skips the
        // block above.
        SearchAnalyseLogger.subType = 8;
    }
}
