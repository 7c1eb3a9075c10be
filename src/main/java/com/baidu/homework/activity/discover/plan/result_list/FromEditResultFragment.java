/*
 * Shows the first practice of a loaded plan result, with up to three tags and a button that opens
 * it, alongside an animation on the image and title views. initViews binds the views and starts
 * that animation before any data arrives. showPracticeList stores the chosen practice in
 * practiceItem, fills the views and wires the bottom button; the button's click handler and
 * onBackPressed read that field later. Showing, clicking and going back each log a
 * StatisticsLogger event carrying the grade, a userStatus of "4" and the practice's userMark.
 */
package com.baidu.homework.activity.discover.plan.result_list;

import android.content.Intent;
import android.support.v4.media.session.AppendHelper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;

import app.grade.GradeIdHelper;
import app.plan.AnimFinishListener;
import app.plan.FinishOnClickListener;
import app.stat2.StatisticsLogger;

import com.baidu.homework.activity.discover.plan.ObriZoJumper;

import com.baidu.homework.activity.papers.PaperDetailHelper;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.base.AppEnvironment;
import com.baidu.homework.common.net.model.v1.Studyplan_practicelist;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.widget.SecurePAGImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.knowledge.R;

import java.util.ArrayList;

public class FromEditResultFragment extends ObriZoResultBaseFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView bottomButton;
    public View bottomView;
    public TextView detailButton;
    public PaperDetailHelper detailHelper;
    public SecurePAGImageView imageView;
    public Studyplan_practicelist.CourseListItem.PracticeListItem practiceItem;
    public View recommendContentView;
    public TextView prTitleView;
    public Group tagGroup;
    public TextView titleView;
    public final ArrayList tagViews = new ArrayList();
    public TextView tagView1;
    public TextView tagView2;
    public TextView tagView3;

    @Override // com.baidu.homework.activity.discover.plan.result_list.ObriZoResultBaseFragment
    public int getType() {
        // Returns 4, the same value this fragment sends as userStatus in its analytics events.
        return 4;
    }

    @Override // com.baidu.homework.activity.discover.plan.result_list.ObriZoResultBaseFragment
    public final int getLayoutId() {
        return 2131492971;
    }

    @Override // com.baidu.homework.activity.discover.plan.result_list.ObriZoResultBaseFragment
    public final void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2212, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The helper is created before the views are bound because loadAnimation at the end of
        // this method needs it.
        this.detailHelper = new PaperDetailHelper();
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2215, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.recommendContentView = rootView.findViewById(R.id.recommend_content);
        this.prTitleView = rootView.findViewById(R.id.pr_title_txt);
        this.tagView1 = rootView.findViewById(2131300365);
        this.tagView2 = rootView.findViewById(2131300366);
        this.tagView3 = rootView.findViewById(2131300367);
        this.tagGroup = rootView.findViewById(2131300276);
        this.bottomButton = rootView.findViewById(R.id.paper_plan_bottom_btn);
        this.detailButton = rootView.findViewById(2131300369);
        this.bottomView = rootView.findViewById(2131300073);
        this.titleView = rootView.findViewById(2131300083);
        this.imageView = rootView.findViewById(2131300082);
        this.detailButton.setOnClickListener(new FinishOnClickListener(this));
        // The order here is the tag order: tags[0] goes to tagView1 and so on, so at most three
        // tags can show.
        this.tagViews.add(this.tagView1);
        this.tagViews.add(this.tagView2);
        this.tagViews.add(this.tagView3);
        // Runs on the image and title views, with AnimFinishListener holding this fragment for the
        // helper to call back.
        this.detailHelper.loadAnimation(this.imageView, this.titleView, getActivity(), new AnimFinishListener(this));
    }

    @Override // com.baidu.homework.activity.discover.plan.result_list.ObriZoResultBaseFragment
    public final void onNetError(NetException netException) {
    }

    @Override // com.baidu.homework.activity.discover.plan.result_list.ObriZoResultBaseFragment
    public final void showPracticeList(Studyplan_practicelist studyplan_practicelist, boolean z) {
        if (PatchProxy.proxy(new Object[]{studyplan_practicelist, new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2213, new Class[]{Studyplan_practicelist.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Only the first course's first practice is used. An empty course list, or a first course
        // with no practices, hides the tag group and leaves practiceItem, the title and the button
        // as they were.
        if (studyplan_practicelist.courseList.size() == 0 || studyplan_practicelist.courseList.get(0).practiceList == null || studyplan_practicelist.courseList.get(0).practiceList.size() == 0) {
            this.tagGroup.setVisibility(View.INVISIBLE);
        } else if (studyplan_practicelist.courseList.get(0).practiceList.size() <= 0) {
            this.tagGroup.setVisibility(View.INVISIBLE);
        } else {
            this.tagGroup.setVisibility(View.VISIBLE);
            // Stored in a field because the button handler and onBackPressed read it later.
            this.practiceItem = studyplan_practicelist.courseList.get(0).practiceList.get(0);
            Studyplan_practicelist.CourseListItem.PracticeListItem practiceListItem = this.practiceItem;
            if (practiceListItem != null) {
                this.prTitleView.setText(practiceListItem.title);
                // pageType is "1" when ObriZoResultPageActivity.fromDiscover is set and "2"
                // otherwise.
                StatisticsLogger.logEvent("LX_N3_1_1", "gradeId", GradeIdHelper.appendGradeId("", new StringBuilder()), "subjectID", AppendHelper.b(this.practiceItem.course, "", new StringBuilder()), "userStatus", "4", "tidType", AppendHelper.b(this.practiceItem.type, "", new StringBuilder()), "tidIndex", "0", "pageType", ObriZoResultPageActivity.fromDiscover ? "1" : "2", "userType", this.practiceItem.userMark);
                int i = 0;
                while (true) {
                    ArrayList arrayList = this.tagViews;
                    if (i >= arrayList.size()) {
                        break;
                    }
                    // All three tag views are hidden first, so tags from an earlier call do not
                    // linger when the new practice has fewer tags.
                    TextView textView = (TextView) this.tagViews.get(i);
                    textView.setVisibility(View.INVISIBLE);
                    i++;
                }
                // Stops at the shorter of the tags and the views, and an empty tag leaves its slot
                // hidden rather than shifting later tags. Example: tags "a", "", "b", "c" show "a"
                // in slot 1, hide slot 2, show "b" in slot 3 and drop "c".
                for (int i2 = 0; i2 < this.practiceItem.tags.size() && i2 < this.tagViews.size(); i2++) {
                    String str = this.practiceItem.tags.get(i2);
                    if (!TextUtils.isEmpty(str)) {
                        TextView textView2 = (TextView) this.tagViews.get(i2);
                        textView2.setVisibility(View.VISIBLE);
                        textView2.setText(str);
                    }
                }
                TextView textView3 = this.bottomButton;
                // Without a bottom button no click handler is set; the tags and the show event are
                // already done.
                if (textView3 == null) {
                    return;
                }
                // The handler reads practiceItem at click time, so a later showPracticeList call
                // changes what it opens.
                textView3.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override // android.view.View.OnClickListener
                    public final void onClick(View view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2216, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        StatisticsLogger.logEvent("LX_N3_1_2", "gradeId", GradeIdHelper.appendGradeId("", new StringBuilder()), "subjectID", AppendHelper.b(FromEditResultFragment.this.practiceItem.course, "", new StringBuilder()), "userStatus", "4", "tidType", AppendHelper.b(FromEditResultFragment.this.practiceItem.type, "", new StringBuilder()), "tidIndex", "0", "pageType", ObriZoResultPageActivity.fromDiscover ? "1" : "2", "userType", FromEditResultFragment.this.practiceItem.userMark);
                        FromEditResultFragment fromEditResultFragment = FromEditResultFragment.this;
                        // A non-empty test-paper URL takes precedence: it is converted by
                        // AppEnvironment.toH5Url and opened in ZybWebActivity, and the paper
                        // intent below is never built.
                        if (!TextUtils.isEmpty(fromEditResultFragment.practiceItem.jumpTestpaperUrl)) {
                            fromEditResultFragment.getActivity().startActivity(ZybWebActivity.createIntent(fromEditResultFragment.getActivity(), AppEnvironment.toH5Url(fromEditResultFragment.practiceItem.jumpTestpaperUrl)));
                            return;
                        }
                        FragmentActivity activity = fromEditResultFragment.getActivity();
                        Studyplan_practicelist.CourseListItem.PracticeListItem practiceListItem2 = fromEditResultFragment.practiceItem;
                        // Otherwise the practice's identifiers go to ObriZoJumper. It may return
                        // null, and in that case nothing opens.
                        Intent intent = ObriZoJumper.createPaperIntent(activity, practiceListItem2.type, practiceListItem2.paperId, practiceListItem2.bookId, practiceListItem2.pointId, practiceListItem2.jumpUrl, practiceListItem2.comeFrom, practiceListItem2.useTypePaper, practiceListItem2.paperType, practiceListItem2.extra, practiceListItem2.course, practiceListItem2.source, practiceListItem2.flagId, practiceListItem2.tidCount);
                        if (intent != null) {
                            fromEditResultFragment.startActivity(intent);
                        }
                    }
                });
            }
        }
    }

    @Override // com.baidu.homework.activity.discover.plan.result_list.ObriZoResultBaseFragment
    public final void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2214, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Sends an empty userType when no practice has been shown yet.
        StatisticsLogger.logEvent("LX_N5_2_2", "gradeId", GradeIdHelper.appendGradeId("", new StringBuilder()), "userStatus", "4", "userType", this.practiceItem != null ? this.practiceItem.userMark : "");
    }
}
