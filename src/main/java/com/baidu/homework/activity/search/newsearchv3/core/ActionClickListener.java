/*
 * Dispatches one click to one of several activity handlers. The handler is chosen by the integer
 * actionType given at construction, and target is cast to the class that handler needs. Types 0 to
 * 3 run click work for a search, book, login or reward activity, and any other type throws. Types
 * 0 to 2 first ask PatchProxy whether a redirect handles the call, and run their own body only
 * when it does not.
 */
package com.baidu.homework.activity.search.newsearchv3.core;

import android.view.KeyEvent;
import android.view.View;

import com.baidu.homework.activity.papers.paper_list.GradeHelper;
import com.baidu.homework.activity.midario.MidaRioActivity;
import com.baidu.homework.activity.user.passport.ThirdPartyLoginActivity;
import com.baidu.homework.common.photo.PhotoShowActivity;
import com.baidu.homework.common.utils.SchemeIntentUtils;
import com.alrato.api.reward.RewardAd3Activity;
import com.meituan.robust.PatchProxy;
import com.dradenor.parent.common.net.model.v1.Toolcenterv2_searchbook_bookdetailv2;
import app.stat2.StatisticsLogger;
import stats.StatsLogger;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * selects which handler onClick runs
     */
    public final int actionType;

    /**
     * the view or activity the click is handled for
     */
    public final KeyEvent.Callback target;

    /**
     * The target must be of the class that the type's case casts to, or onClick throws
     * ClassCastException. No check is made here.
     */
    public ActionClickListener(KeyEvent.Callback target, int type) {
        this.actionType = type;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (actionType) {
            case 0: {
                AbstractSearchV2Activity activity = (AbstractSearchV2Activity) target;
                // The scheme string is passed as null, so the intent is created from a null
                // scheme. The grade is logged as text, e.g. grade 7 becomes "7".
                if (!PatchProxy.proxy(new Object[]{null, v}, activity, AbstractSearchV2Activity.changeQuickRedirect, false, 7214, new Class[]{String.class, View.class}, Void.TYPE).isSupported) {
                    StatisticsLogger.logEvent("F12_014", "gradeId", "" + GradeHelper.getCurrentGrade());
                    activity.startActivity(SchemeIntentUtils.createIntent(activity, null));
                }
                return;
            }
            case 1: {
                MidaRioActivity activity = (MidaRioActivity) target;
                if (!PatchProxy.proxy(new Object[]{activity, v}, null, MidaRioActivity.changeQuickRedirect, true, 9950, new Class[]{MidaRioActivity.class, View.class}, Void.TYPE).isSupported) {
                    // Starts empty, so a missing detail and a null coverOriginal both lead to the
                    // default image below.
                    String coverUrl = "";
                    Toolcenterv2_searchbook_bookdetailv2.Decryptdata bookDetail = activity.bookDetail;
                    if (bookDetail != null) {
                        String coverOriginal = bookDetail.coverOriginal;
                        if (coverOriginal != null) {
                            coverUrl = coverOriginal;
                        }
                    }
                    String imageUrl = null;
                    if (coverUrl.length() == 0) {
                        // fallback image when the book has no cover
                        imageUrl = "https://images.example/default/202411/0716b415e0e2bdf766d50b85b692bfd3.png";
                    } else {
                        // Re-reads bookDetail instead of reusing coverUrl, so imageUrl is null
                        // only if the field is null on this second read.
                        Toolcenterv2_searchbook_bookdetailv2.Decryptdata currentDetail = activity.bookDetail;
                        if (currentDetail != null) {
                            imageUrl = currentDetail.coverOriginal;
                        }
                    }
                    activity.startActivity(PhotoShowActivity.createShowIntent(activity, imageUrl, false));
                }
                return;
            }
            case 2: {
                ThirdPartyLoginActivity activity = (ThirdPartyLoginActivity) target;
                if (!PatchProxy.proxy(new Object[]{v}, activity, ThirdPartyLoginActivity.changeQuickRedirect, false, 12227, new Class[]{View.class}, Void.TYPE).isSupported) {
                    // Each click flips the stored agreement flag. The logged value comes from the
                    // checkbox itself: "1" when it is checked and "2" otherwise.
                    activity.isProtocolAgreed ^= true;
                    StatsLogger.logBinding(0, activity.protocolCheckBox.isChecked() ? "1" : "2");
                }
                return;
            }
            case 3:
                // This branch has no PatchProxy check; the reward activity's static handler
                // receives the click as it is.
                RewardAd3Activity.handleViewClick((RewardAd3Activity) target, v);
                return;
            // Any type other than 0 to 3: AiBottomDrawView's remove-image click, which stands inline
            // in AiBottomDrawView.initView (removeIv's click listener).
            default:
                throw new UnsupportedOperationException("AiBottomDrawView handles its own remove-image click");
        }
    }
}
