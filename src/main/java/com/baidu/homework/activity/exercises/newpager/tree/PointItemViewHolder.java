/*
 * Renders a single knowledge point or paper row inside a chapter and opens the matching screen
 * when tapped. bind stores the node's info and the fragment, then fills in the title, a right-side
 * difficulty label or icon driven by state, a tree connector chosen by getLineType, and a bottom
 * divider hidden on the last node. A tap goes to onPointClick, which logs the point, flags the
 * fragment for refresh and starts either the paper screen or the knowledge detail screen.
 * pointData and fragment are written by bind and read by onPointClick, so a click acts on the node
 * bound last.
 */
package com.baidu.homework.activity.exercises.newpager.tree;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.homework.activity.exercises.KnowledgeDetailActivity;
import com.baidu.homework.activity.exercises.newpager.data.BookNode;
import app.composition.tree.BookNodeStatus;
import com.baidu.homework.activity.exercises.newpager.fragment.KnowledgeNewFragment;
import com.baidu.homework.activity.papers.router.PracticeRouter;
import com.baidu.homework.activity.papers.PaperDetailActivity;
import com.baidu.homework.activity.papers.PaperLaunchHelper;
import com.baidu.homework.activity.papers.PaperPointInfo;
import com.baidu.homework.activity.papers.paper_list.GradeUtils;
import com.baidu.homework.common.stat.StatsManager;
import com.syronix.knowledge.R;
import com.dradenor.practice.wrapper.PaperDataBeanBuilder;

/**
 * 知识点具体条目的视图
 */
public class PointItemViewHolder extends TreeItemViewHolder {
    View rootView;
    TextView  titleText;   //标题
    TextView  rightText;   //难度名称
    ImageView rightImg;    //进入图片

    ImageView indicatorImg;
    ImageView firstIndicator;    //第一个的图片
    ImageView lastIndicator;    //最后一个的图片
    View      bottomLine;    //底线


    /**
     * Connector shape for a row: SINGLE for a standalone item, and TOP, MIDDLE and BOTTOM for the
     * first, inner and last rows of a run.
     */
    public enum LineType {
        SINGLE, TOP, MIDDLE, BOTTOM
    }

    KnowledgeNewFragment  fragment;
    /**
     * Info of the last bound node; onPointClick reads it directly, so bind must have run with a
     * valid node before any click.
     */
    BookNodeStatus pointData;


    public PointItemViewHolder(Activity atv, ViewGroup contentView) {
        super(atv);
        rootView = LayoutInflater.from(atv).inflate(R.layout.tree_point_detail_item_new, contentView, false);
        indicatorImg = rootView.findViewById(R.id.tpdi_indicator_img);
        titleText = rootView.findViewById(R.id.kn_point_title);
        rightText = rootView.findViewById(R.id.kn_point_right_txt);
        rightImg = rootView.findViewById(R.id.kn_point_right_img);

        firstIndicator = rootView.findViewById(R.id.tpdi_indicator_img_first);
        lastIndicator = rootView.findViewById(R.id.tpdi_indicator_img_last);

        bottomLine = rootView.findViewById(R.id.kn_point_bottom_line);

        rootView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Stores the holder as the view's tag, so code that holds only the view can reach it.
        rootView.setTag( this );
    }

    @Override
    public View getItemView() {
        return rootView;
    }

    @Override
    public void bind(final BookNode node, KnowledgeNewFragment fragment, int position) {
        // Nodes without info are skipped entirely, leaving the previous content and click handler
        // on the view.
        if (null == node || null == node.getInfo()) return;
        this.pointData = node.getInfo();
        this.fragment = fragment;

        //标题
        titleText.setText(pointData.name);

        //点击条目
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onPointClick();
            }
        });

        //右侧展示
        if (!TextUtils.isEmpty(pointData.degreeName)) {
            rightImg.setVisibility(View.INVISIBLE);
            rightText.setVisibility(View.VISIBLE);
            rightText.setText(pointData.degreeName);
            if (pointData.state == 1) {
                rightText.setTextColor(Color.parseColor("#FF999999"));
            } else if (pointData.state == 2) {
                rightText.setTextColor(Color.parseColor("#FFFFB607"));
            } else if (pointData.state == 3) {
                rightText.setVisibility(View.INVISIBLE);
                rightImg.setVisibility(View.VISIBLE);
            }
        } else {
            rightText.setVisibility(View.INVISIBLE);
            rightImg.setVisibility(View.INVISIBLE);
            if (pointData.state == 3) {
                rightImg.setVisibility(View.VISIBLE);
            }
        }

        //线路的类型处理
        LineType type = getLineType(node, position);
        // Each branch shows exactly one of the three connector images and hides the other two,
        // since the view may still show another type's image from an earlier bind.
        if (type == LineType.SINGLE) {
            indicatorImg.setImageResource(R.drawable.tree_line_single1);
            firstIndicator.setVisibility(View.INVISIBLE);
            indicatorImg.setVisibility(View.VISIBLE);
            lastIndicator.setVisibility(View.INVISIBLE);

        } else if (type == LineType.TOP) {
            firstIndicator.setImageResource(R.drawable.tree_line_top1);
            firstIndicator.setVisibility(View.VISIBLE);
            indicatorImg.setVisibility(View.INVISIBLE);
            lastIndicator.setVisibility(View.INVISIBLE);

        } else if (type == LineType.BOTTOM) {
            lastIndicator.setImageResource(R.drawable.tree_line_bottom1);
            firstIndicator.setVisibility(View.INVISIBLE);
            indicatorImg.setVisibility(View.INVISIBLE);
            lastIndicator.setVisibility(View.VISIBLE);
        } else {
            indicatorImg.setImageResource(R.drawable.tree_line_middle1);
            firstIndicator.setVisibility(View.INVISIBLE);
            indicatorImg.setVisibility(View.VISIBLE);
            lastIndicator.setVisibility(View.INVISIBLE);
        }

        //底部分隔线
        if (node.isLast()) {
            bottomLine.setVisibility(View.INVISIBLE);
        } else {
            bottomLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 点击事件的处理
     */
    public void onPointClick() {
        if (fragment != null) {
            fragment.groupToggled = true;
        }

        // 统计是哪个知识点。
        StatsManager.logParamsEvent("SYNC_PRACTICE_POINT_CLICK",
                new String[]{"pointId", pointData.pointId, "pname", pointData.name, "degreeName",
                pointData.degreeName, "grade", GradeUtils.resolveGrade() + ""});
        // Type 0 opens a paper and any other type opens the knowledge detail page; in both
        // branches nothing starts when fragment is null, although the click is still logged.
        if (pointData.type == 0) {  //试卷
            if (null != fragment) {
                fragment.setPendingRefresh(true);

                //切换到做试卷页
                if (PaperLaunchHelper.allowClick()) {
                    // When useTestPaper is 1, the paper opens through PracticeRouter, using the
                    // paper type and extra taken from KnowledgeNewFragment's static fields;
                    // otherwise PaperDetailActivity starts directly. Either way it happens only if
                    // PaperLaunchHelper.allowClick() returned true.
                    if (KnowledgeNewFragment.useTestPaper == 1) {
                        PracticeRouter.startActivity(activity,
                                new PaperDataBeanBuilder(pointData.paperId).setmType((int) KnowledgeNewFragment.paperType).setExtra(KnowledgeNewFragment.extra).setPageComeFrom(fragment.getComeFrom()).build());
                    } else {
                        activity.startActivity(PaperDetailActivity
                                .createFormatIntent(activity, PaperPointInfo.parse(pointData.paperId), 
                                                        109, 0, 1, fragment.getComeFrom()));
                    }
                }
            }
        } else {  //知识点层级
            if (null != fragment) {
                fragment.setPendingRefresh(true);
                activity.startActivity(KnowledgeDetailActivity.createIntent(activity, pointData.pointId,
                        "FROM_POINT_PRACTICE", "", true, (fragment != null ? fragment.getBookId() : ""), fragment.getComeFrom()));
            }
        }
    }

    /**
     * 放在章节的最后一个还是第一个
     */
    private LineType getLineType(BookNode node, int position) {
        // Example: indent 3 gives TOP at position 0, MIDDLE at 1 and BOTTOM at 2. Indent 0 or 1
        // always gives SINGLE, because that check runs before the position checks.
        int indent = node.getIndent();
        if (indent == 0 || indent == 1) {
            return LineType.SINGLE;
        }
        if (position == 0) {
            return LineType.TOP;
        }
        if (position == indent - 1) {
            return LineType.BOTTOM;
        }
        return LineType.MIDDLE;
    }

}
