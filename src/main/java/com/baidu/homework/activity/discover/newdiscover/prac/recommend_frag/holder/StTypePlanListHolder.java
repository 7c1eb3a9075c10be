/*
 * Binds a practice plan card in several steps. The study list is loaded into planAdapter, and the
 * header shows title, day and a participant count, abbreviated with "万" from 10000. The "more"
 * button is wired to route by login state, moreUrl and hasPlan. After an exposure event, the tips
 * anchor is placed beside the first type-7 item. The card is skipped entirely unless the payload
 * is the matching resource type with a non-null studyHeader. hasPlan drives the adapter flag, the
 * more-button target, its label and the logged userStatus.
 */
package com.baidu.homework.activity.discover.newdiscover.prac.recommend_frag.holder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.display2.DisplayUtils;
import app.grade.GradeIdHelper;
import app.stat2.StatisticsLogger;

import com.baidu.homework.activity.discover.newdiscover.prac.recommend_frag.StudyRecommendFragment;
import com.baidu.homework.activity.discover.newdiscover.prac.recommend_frag.adapter.StudyPlanListItemAdapter;
import com.baidu.homework.activity.discover.plan.edit.ObriZoEditActivity;
import com.baidu.homework.activity.discover.plan.result_list.ObriZoResultPageActivity;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.common.net.model.v1.Practice_found_indexv2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

import stats.LoginManager;

import com.baidu.homework.activity.discover.newdiscover.prac.recommend_frag.RecommendPopTip;

import messaging.TypedPayload;

/**
 * 学情中练习列表项
 *
 */
public class StTypePlanListHolder extends StudyRecommendBaseHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public View headerView;
    public TextView titleText;
    public TextView hintText;
    public TextView dayText;
    public TextView countText;
    public View moreView;
    public View contentView;
    public TextView moreText;
    /**
     * Its visibility at click time decides the "dot" value in the no-plan event.
     */
    public TextView dotView;
    /**
     * Moved vertically to line up with the first type-7 row, or hidden when there is none.
     */
    public View tipsAnchor;
    /**
     * Receives the study list and the hasPlan flag through its items list and isPlanEnabled field.
     */
    public StudyPlanListItemAdapter planAdapter;
    public RecommendPopTip tipsPopup;
    /**
     * Sent as "subjectID" when the more button opens the result page.
     */
    public int subjectId;

    public StTypePlanListHolder(int i, Activity activity, ViewGroup viewGroup) {
        super(i, activity, viewGroup);
    }

    /**
     * A null payload, a payload of another type, or a null studyHeader returns with no changes, so
     * the row keeps what the previous bind showed.
     */
    @Override
    public final void bindData(int i, TypedPayload typedPayload) {
        Practice_found_indexv2.Card_practice_items.Resources.StudyListItem stPracticeItem;
        if (!PatchProxy.proxy(new Object[]{new Integer(i), typedPayload}, this, changeQuickRedirect, false, 1908, new Class[]{Integer.TYPE, TypedPayload.class}, Void.TYPE).isSupported && typedPayload != null) {
            Object obj = typedPayload.payload;
            if (obj instanceof Practice_found_indexv2.Card_practice_items.Resources) {
                final Practice_found_indexv2.Card_practice_items.Resources card_practice_items_resources = (Practice_found_indexv2.Card_practice_items.Resources) obj;
                final Practice_found_indexv2.Card_practice_items.Resources.StudyHeader studyHeader = card_practice_items_resources.studyHeader;
                if (studyHeader != null) {
                    StudyPlanListItemAdapter studyPlanListItemAdapter = this.planAdapter;
                    List<Practice_found_indexv2.Card_practice_items.Resources.StudyListItem> studyList = card_practice_items_resources.studyList;
                    // Any positive hasPlan counts as having a plan, while the click routing and
                    // labels below compare it with 0 exactly.
                    boolean hasPlan = studyHeader.hasPlan > 0;
                    ArrayList items = studyPlanListItemAdapter.items;
                    // A null or empty study list skips the refresh entirely, so the adapter keeps
                    // its previous items instead of clearing.
                    if (!PatchProxy.proxy(new Object[]{studyList, new Integer(i), new Byte(hasPlan ? (byte) 1 : (byte) 0)}, studyPlanListItemAdapter, StudyPlanListItemAdapter.changeQuickRedirect, false, 1872, new Class[]{List.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported && studyList != null && studyList.size() != 0) {
                        studyPlanListItemAdapter.isPlanEnabled = hasPlan;
                        items.clear();
                        items.addAll(studyList);
                        studyPlanListItemAdapter.notifyDataSetChanged();
                    }
                    this.titleText.setText(studyHeader.title);
                    this.dayText.setText("" + studyHeader.day);
                    // 12345 becomes "1.2万", 10000 becomes "1.0万" and 9999 stays "9999".
                    // String.format uses the default locale, so the decimal separator can differ
                    // by device.
                    if (studyHeader.count >= 10000) {
                        this.countText.setText(String.format("%.1f", Float.valueOf(((float) studyHeader.count) / 10000.0f)) + "万");
                    } else {
                        this.countText.setText("" + studyHeader.count);
                    }
                    this.hintText.setVisibility(View.INVISIBLE);
                    // The listener captures this bind's resources and header. Logged-out users
                    // only get the login screen, and nothing else runs.
                    this.moreView.setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public final void onClick(View view) {
                            if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1910, new Class[]{View.class}, Void.TYPE).isSupported) {
                                if (!LoginManager.getInstance().isLoggedIn()) {
                                    LoginManager.getInstance().launchLogin(StTypePlanListHolder.this.activity);
                                    return;
                                }
                                Practice_found_indexv2.Card_practice_items.Resources resources = card_practice_items_resources;
                                // A non-empty moreUrl always wins over the plan-based routing.
                                if (!TextUtils.isEmpty(resources.moreUrl)) {
                                    Activity activity = StTypePlanListHolder.this.activity;
                                    activity.startActivity(ZybWebActivity.createIntent(activity, resources.moreUrl));
                                } else if (studyHeader.hasPlan == 0) {
                                    // Both static flags are set before the edit screen opens.
                                    StudyRecommendFragment.needReload = true;
                                    StudyRecommendFragment.needRefresh = true;
                                    StTypePlanListHolder stTypePlanListHolder = StTypePlanListHolder.this;
                                    Activity activity2 = stTypePlanListHolder.activity;
                                    activity2.startActivity(ObriZoEditActivity.createIntent(activity2, true, "1", true, ""));
                                    StatisticsLogger.logEvent("LX_N3_2_2", "gradeId", GradeIdHelper.appendGradeId("", new StringBuilder()), "userStatus", "2", "pageType", "1", "dot", (stTypePlanListHolder.dotView == null || stTypePlanListHolder.dotView.getVisibility() != View.VISIBLE) ? "0" : "1");
                                } else {
                                    Activity activity3 = StTypePlanListHolder.this.activity;
                                    activity3.startActivity(ObriZoResultPageActivity.createIntent(activity3, 3, true));
                                    StatisticsLogger.logEvent("LX_N15_2_2", "gradeId", GradeIdHelper.appendGradeId("", new StringBuilder()), "subjectID", "" + StTypePlanListHolder.this.subjectId);
                                }
                            }
                        }
                    });
                    // Checks hasPlan against 0, the same test the click routing uses, so the label
                    // matches where the button leads.
                    this.moreText.setText(studyHeader.hasPlan == 0 ? "更多练习计划" : "查看更多");
                    StatisticsLogger.logEvent("LX_N3_0_1", "gradeId", GradeIdHelper.appendGradeId("", new StringBuilder()), "userStatus", studyHeader.hasPlan == 0 ? "2" : "3", "pageType", "1");
                    // Find the first item of type 7 to anchor the tips to
                    int i2 = 0;
                    // The loop scans the card's own studyList, not the adapter's items, and skips
                    // null entries. i2 ends as the index of the first type-7 item, or −1 when
                    // there is none.
                    while (true) {
                        if (i2 >= card_practice_items_resources.studyList.size()) {
                            i2 = -1;
                            break;
                        }
                        stPracticeItem = card_practice_items_resources.studyList.get(i2);
                        if (stPracticeItem != null && stPracticeItem.type == 7) {
                            break;
                        }
                        i2++;
                    }
                    // With no type-7 item the method returns before updateText, so the popup keeps
                    // any text from an earlier bind.
                    if (i2 < 0) {
                        this.tipsAnchor.setVisibility(View.INVISIBLE);
                        return;
                    }
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.tipsAnchor.getLayoutParams();
                    // The top margin is 57dp plus 71dp per row before the target. At 3 px per dp,
                    // index 2 gives 171 + 2 × 213 = 597 px.
                    marginLayoutParams.topMargin = DisplayUtils.dpToPx(57.0f) + (DisplayUtils.dpToPx(71.0f) * i2);
                    this.tipsAnchor.setLayoutParams(marginLayoutParams);
                    this.tipsPopup.updateText(card_practice_items_resources.tips);
                }
            }
        }
    }
}
