/*
 * Builds and fills one fixed 64 dp list row for a point node in a book tree. The constructor
 * inflates the row and caches its child views. bind takes the node's BookNodeStatus and the
 * fragment's profile, then fills in the title, history label, exercise button, star rating and
 * divider line. The fragment may be null; the book id and come-from values then fall back to empty
 * strings, and no star listener is passed. When a difficulty is chosen, the fragment is flagged
 * for a pending refresh and a click event is logged.
 */
package com.baidu.homework.activity.exercises.newpager.tree;

import app.display2.DisplayUtils;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.baidu.homework.activity.exercises.newpager.data.BookNode;
import app.composition.tree.BookNodeStatus;
import com.baidu.homework.activity.exercises.newpager.fragment.KnowledgeNewFragment;
import com.baidu.homework.activity.exercises.newpager.view.RatingCircleStarView;
import com.baidu.homework.activity.papers.paper_list.GradeUtils;
import com.baidu.homework.common.net.model.v1.BookTreev2;
import com.baidu.homework.common.stat.StatsManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.knowledge.R;

public class TreePointViewHolder extends TreeItemViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public View itemView;
    public TextView titleView;
    public TextView historyView;
    public TextView rightButton;
    private RatingCircleStarView starView;
    private View lineView;
    /**
     * Status of the node last bound. The difficulty listener reads this field when it fires, not a
     * copy taken at bind time.
     */
    private BookNodeStatus chapter;

    public TreePointViewHolder(Activity activity, ViewGroup parent) {
        super(activity);
        itemView = LayoutInflater.from(activity).inflate(R.layout.tree_point_view_item_new, parent, false);
        titleView = itemView.findViewById(R.id.kn_jie_title);
        historyView = itemView.findViewById(R.id.kn_jie_history);
        rightButton = itemView.findViewById(R.id.kn_jie_right_btn);
        starView = itemView.findViewById(R.id.kn_circle);
        lineView = itemView.findViewById(R.id.kn_jie_line);
        // List views such as ListView need AbsListView.LayoutParams on their children; the height
        // stays at 64 dp however long the title is.
        itemView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(64.0F)));
    }

    @Override
    public View getItemView() {
        return itemView;
    }

    @Override
    public void bind(BookNode node, final KnowledgeNewFragment fragment, int position) {
        if (PatchProxy.proxy(new Object[]{node, fragment, new Integer(position)}, this, changeQuickRedirect, false, 2854, new Class[]{BookNode.class, KnowledgeNewFragment.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A null fragment gives a null profile, so an empty book id is used for the button and for
        // logging.
        final BookTreev2.Profile profile = fragment == null ? null : fragment.getProfile();
        chapter = node.getInfo();
        titleView.setText(chapter.name);
        // bindHistory reports whether the history label is shown for lastExer. When it is, the
        // title is prefixed with a run of spaces so it starts past that label; otherwise the plain
        // name is used.
        boolean showHistory = bindHistory(historyView, this.chapter.lastExer);
        if (showHistory) {
            titleView.setText("              " + this.chapter.name);
        } else {
            titleView.setText(this.chapter.name);
        }
        bindExerciseButton(rightButton, chapter.status, profile == null ? "" : profile.book.id, chapter.pointId, fragment == null ? "" : fragment.getComeFrom(), new ExerciseButton.DifficultyListener() {
            @Override
            public void onDifficultyChosen(int difficulty) {
                if (PatchProxy.proxy(new Object[]{new Integer(difficulty)}, this, changeQuickRedirect, false, 2855, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // The refresh flag is set only when a fragment exists; the event is logged either
                // way.
                if (fragment != null) {
                    fragment.setPendingRefresh(true);
                }
                // Every parameter is sent as a string, so pointId, difficulty and grade are turned
                // into text by concatenating with "".
                StatsManager.logParamsEvent("SYNC_PRACTICE_CHAPTER_CLICK",
                        "bookId", profile == null ? "" : profile.book.id,
                        "chapterId", chapter.pointId + "",
                        "pname", chapter.name,
                        "exerStatus", "" + difficulty,
                        "grade", GradeUtils.resolveGrade() + "");
            }
        });

        // animState equal to 1 is passed as a true flag; without a fragment, false and a null
        // listener are passed.
        starView.setStar((float) this.chapter.rating, this.chapter.ratingCount, this.chapter.ratingMax, this.chapter.animState == 1, fragment != null ? fragment.initTitleBar() : false, fragment != null ? fragment.getStarListener() : null, this.chapter);
        // A selected node always shows the divider, even when it is last; only a last, unselected
        // node hides it, and it stays INVISIBLE so the row keeps its space.
        if (node.isSelected()) {
            lineView.setVisibility(View.VISIBLE);
        } else if (node.isLast()) {
            lineView.setVisibility(View.INVISIBLE);
        } else {
            lineView.setVisibility(View.VISIBLE);
        }
    }

}
