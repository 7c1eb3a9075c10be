/*
 * Shared base for the tree view holders: it keeps the host activity and provides the practice
 * actions. bindPracticeButton styles a button for first or repeat practice; on tap it notifies a
 * listener and then opens the difficulty chooser. applyVisibility shows a button or removes it
 * from the layout. onPracticePointClick logs a point tap and opens the paper or knowledge detail
 * screen.
 */
package com.baidu.homework.activity.exercises.newpager.tree;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.homework.activity.exercises.KnowledgeDetailActivity;
import com.baidu.homework.activity.exercises.newpager.fragment.KnowledgeNewFragment;
import com.baidu.homework.activity.papers.PaperDetailActivity;
import com.baidu.homework.activity.papers.PaperDifficultyChooseActivity;
import com.baidu.homework.activity.papers.PaperLaunchHelper;
import com.baidu.homework.activity.papers.PaperPointInfo;
import com.baidu.homework.activity.papers.paper_list.GradeUtils;
import com.baidu.homework.common.stat.StatsManager;
import com.syronix.knowledge.R;

/**
 * 练习按钮与知识点跳转的处理
 */
public class PracticeButtonHelper {
    public PracticeButtonHelper(Activity atv) {
        this.activity = atv;
    }

    /**
     * @param tv            按钮
     * @param status        状态：0 去练习，其他 再来一组
     * @param degreeName    难度名称
     * @param difficultyListener 点击时的回调，传入状态
     * 处理练习按钮
     */
    public void bindPracticeButton(final TextView tv, final int status, final String pointId,
                                   final String pointName, final String degreeName, final DifficultyListener difficultyListener) {
        // Status 0 gets the first-practice text and style; every other value, including negatives,
        // gets the repeat style.
        if (status == 0) {
            tv.setText(activity.getString(R.string.go_to_practise));
            tv.setTextColor(activity.getResources().
                    getColor(com.alrato.ks.R.color.uxc_button_color_selector_function_a));
            tv.setBackgroundResource(com.alrato.ks.R.drawable.uxc_button_selector_function_a);
        } else {
            tv.setText(activity.getString(R.string.go_to_practise_again));
            tv.setTextColor(activity.getResources().
                    getColor(com.dradenor.jump.R.color.uxc_button_color_selector_function_b));
            tv.setBackgroundResource(com.dradenor.jump.R.drawable.uxc_button_selector_function_b);
        }
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs before the chooser starts and receives the button's status,
                // not a chosen difficulty; an empty degreeName is sent as "moren".
                if (difficultyListener != null)
                    difficultyListener.onDifficultyChosen(status);
                activity.startActivity(PaperDifficultyChooseActivity.createIntent(activity, pointId,
                        pointName, TextUtils.isEmpty(degreeName) ? "moren" : degreeName));
            }
        });
    }

    /**
     * 为 1 时显示按钮，否则隐藏
     */
    public boolean applyVisibility(TextView tv, int visibility) {
        // Hidden buttons use GONE, so they take no layout space; the return value tells the caller
        // whether the button is shown.
        if (visibility == 1) {
            tv.setVisibility(View.VISIBLE);
            return true;
        }
        tv.setVisibility(View.GONE);
        return false;
    }

    /**
     * 知识点点击的处理
     */
    public void onPracticePointClick(String id, String name, String degreeName, int type, String paperId,
                                     KnowledgeNewFragment fragment) {
        if (fragment != null) {
            fragment.groupToggled = true;
        }

        // 统计是哪个知识点
        StatsManager.logParamsEvent("SYNC_PRACTICE_POINT_CLICK",
                new String[]{"pointId", id, "pname", name, "degreeName", degreeName, "grade",
                GradeUtils.resolveGrade() + ""});

        // Unlike PointItemViewHolder.onPointClick, a paper here opens even without a fragment and
        // always passes an empty come-from value; the knowledge detail page still needs the
        // fragment.
        if (type == 0) {
            if (null != fragment) {
                fragment.setPendingRefresh(true);
            }
            //切换到做试卷页
            if (PaperLaunchHelper.allowClick()) {
                activity.startActivity(PaperDetailActivity.createFormatIntent(activity,
                        PaperPointInfo.parse(paperId), 109, 0, 1, ""));
            }
        } else {
            if (null != fragment) {
                fragment.setPendingRefresh(true);
                activity.startActivity(KnowledgeDetailActivity.createIntent(activity, id, "FROM_POINT_PRACTICE",
                        "", true, (fragment != null ? fragment.getBookId() : ""), fragment.getComeFrom()));
            }
        }
    }

    /**
     * Host activity used to start every screen; set once by the constructor and shared by all
     * subclasses.
     */
    public Activity      activity;

    public interface DifficultyListener {
        void onDifficultyChosen(int level);
    }

}
