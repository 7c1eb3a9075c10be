/*
 * Adapts a list of EvaluationPaperList items into two kinds of rows: items with examType 2 become
 * answer rows (view type 1), and all others become exam rows (view type 0). onCreateViewHolder
 * builds the holder for a row's type. bindView then passes the item, the adapter's
 * itemClickListener and the position to that holder's bind. Each bind fills the row's views,
 * attaches a click listener that forwards to itemClickListener, and logs a show event. setItems
 * swaps the backing list and refreshes. The static sourceType, shared by every instance, sets the
 * from value of exam-row events.
 */
package com.baidu.homework.activity.papers;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.stat2.StatisticsLogger;

import com.baidu.homework.activity.papers.paper_list.ExamItemClickListener;
import com.baidu.homework.activity.papers.paper_list.GradeHelper;
import com.baidu.homework.base.BaseListAdapter2;
import com.baidu.homework.common.net.model.v1.EvaluationPaperList;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.knowledge.R;

import java.util.List;

public final class PageTracker extends BaseListAdapter2 {
    /**
     * This stays null unless a patch is loaded. While it is null, every PatchProxy.proxy call
     * below reports not supported, so the normal body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Because it is static, one value serves every adapter. A value of 1 sends from=1 in exam-row
     * show events; any other value sends from=2.
     */
    public static int sourceType;
    /**
     * This is null until setItems. getCount then returns 0, but getItemAt and getItemViewType read
     * the list with no null or range check. They only work for positions below getCount.
     */
    public List<EvaluationPaperList.ListItem> items;
    /**
     * Every bind receives this listener. When it is null, holders skip setOnClickListener, so the
     * click view keeps whatever listener it already had.
     */
    public ExamItemClickListener itemClickListener;

    /**
     * Row click listeners forward the bound item and its adapter position to this interface.
     */
    public interface ItemClickListener {
        void onItemClick(EvaluationPaperList.ListItem item, int position);
    }
    /**
     * Pairs view type 0 with R.layout.vc and type 1 with R.layout.vb, which are the two values
     * getItemViewType can return.
     */
    public PageTracker(Context context) {
        super(context, new int[][]{{0, R.layout.vc}, {1, R.layout.vb}});
        items = null;
    }

    /**
     * Takes the layout table from the caller in the same form. items stays null until setItems.
     */
    public PageTracker(Context context, int[][] itemLayoutId) {
        super(context, itemLayoutId);
    }

    public final EvaluationPaperList.ListItem getItemAt(int i) {
        // Each method first offers the call to PatchProxy. If the result reports isSupported, a
        // patch has already run and its result is returned; otherwise the body below runs.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 5619, new Class[]{Integer.TYPE}, EvaluationPaperList.ListItem.class);
        if (result.isSupported) {
            return (EvaluationPaperList.ListItem) result.result;
        }
        // This throws if items is null or i is out of range, since nothing is checked first.
        return this.items.get(i);
    }

    @Override
    public final int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5618, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // A null list counts as empty, so no rows show before setItems has been called.
        List<EvaluationPaperList.ListItem> list = this.items;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public final Object getItem(int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 5621, new Class[]{Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // Delegates to getItemAt so the untyped and typed lookups always return the same element.
        return getItemAt(i);
    }

    @Override
    public final int getItemViewType(int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 5620, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Only examType 2 maps to type 1, the answer row; every other value maps to type 0. For
        // example, examType 3 gives 0 and examType 2 gives 1.
        return this.items.get(i).examType != 2 ? 0 : 1;
    }

    public final void setItems(List<EvaluationPaperList.ListItem> list) {
        if (!PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 5615, new Class[]{List.class}, Void.TYPE).isSupported) {
            // Stores the caller's list reference itself. Later edits to that list reach the screen
            // only after another notifyDataSetChanged. Passing null empties the view through
            // getCount.
            this.items = list;
            notifyDataSetChanged();
        }
    }

    /**
     * Holder for view type 1. onCreateViewHolder fills its view fields before bind is ever called.
     */
    public static final class AnswerItemHolder extends ItemViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public TextView commentView;
        public TextView courseNameView;
        public TextView famousFlagView;
        public TextView videoFlagView;
        public TextView titleView;
        public TextView userNumView;
        public View clickView;
        public View backgroundView;

        @Override
        public final void bind(Context context, EvaluationPaperList.ListItem listItem, ExamItemClickListener itemClickListener, int i) {
            if (!PatchProxy.proxy(new Object[]{context, listItem, itemClickListener, new Integer(i)}, this, changeQuickRedirect, false, 5624, new Class[]{Context.class, EvaluationPaperList.ListItem.class, ItemClickListener.class, Integer.TYPE}, Void.TYPE).isSupported) {
                // An empty or null course name removes the
                // view rather than showing blank space.
                if (!TextUtils.isEmpty(listItem.courseName)) {
                    this.courseNameView.setVisibility(View.VISIBLE);
                    this.courseNameView.setText(listItem.courseName);
                } else {
                    this.courseNameView.setVisibility(View.GONE);
                }
                // The background is set to white on every bind, so a reused view never carries an
                // earlier color.
                this.backgroundView.setBackgroundColor(Color.parseColor("#ffffff"));
                // The badges show only when famous or videoFlag is exactly 1; 0 or any other value
                // hides them.
                if (listItem.famous == 1) {
                    this.famousFlagView.setVisibility(View.VISIBLE);
                } else {
                    this.famousFlagView.setVisibility(View.GONE);
                }
                if (listItem.videoFlag == 1) {
                    this.videoFlagView.setVisibility(View.VISIBLE);
                } else {
                    this.videoFlagView.setVisibility(View.GONE);
                }
                this.titleView.setText(listItem.title);
                // Text is set only in the visible branch. A hidden comment view may still hold an
                // earlier row's text.
                if (TextUtils.isEmpty(listItem.comment)) {
                    this.commentView.setVisibility(View.GONE);
                } else {
                    this.commentView.setText(listItem.comment);
                    this.commentView.setVisibility(View.VISIBLE);
                }
                this.userNumView.setText(listItem.userNumText);
                // When a listener exists, a fresh AnswerClickListener captures this item and
                // position, replacing the listener from the view's previous use.
                if (itemClickListener != null) {
                    this.clickView.setOnClickListener(new AnswerClickListener(itemClickListener, listItem, i));
                }
                // This is logged on every bind, not once per item, so binding the same row again
                // logs another PAPER_SPEEDTEST_ANSWER_SHOW.
                StatisticsLogger.logEvent("PAPER_SPEEDTEST_ANSWER_SHOW", "grade", String.valueOf(GradeHelper.getCurrentGrade()), "subjectId", listItem.courseId + "", "from", "paperList");
            }
        }
    }

    /**
     * Holder for view type 0, used for every examType except 2. bind sets the progress views from
     * isFinish, then builds a tag row of year, grade and area labels.
     */
    public static final class ExamItemHolder extends ItemViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public TextView titleView;
        public TextView userNumView;
        public TextView finishTimeView;
        public View finishTimeFlag;
        public TextView examTypeFlagView;
        public TextView continueView;
        public TextView scoreView;
        public View clickView;
        public TextView yearView;
        public TextView gradeView;
        public TextView areaView;
        public TextView extraLabelView;
        public View yearDivider;
        public View gradeDivider;
        public View areaDivider;
        public View tagRow;

        @Override
        public final void bind(Context context, EvaluationPaperList.ListItem listItem, ExamItemClickListener itemClickListener, int i2) {
            ExamItemHolder examItemHolder = this;
            EvaluationPaperList.ListItem listItem2 = listItem;
            // A patch that handles the whole bind returns early, skipping both the progress views
            // and the tag row.
            if (PatchProxy.proxy(new Object[]{context, listItem, itemClickListener, new Integer(i2)}, examItemHolder, changeQuickRedirect, false, 5626, new Class[]{Context.class, EvaluationPaperList.ListItem.class, ItemClickListener.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            examItemHolder.titleView.setText(listItem2.title);
            examItemHolder.userNumView.setText(listItem2.userNumText);
            // These views are reset to a baseline first because the view may be reused. The
            // isFinish branches below then hide whatever does not apply.
            examItemHolder.examTypeFlagView.setVisibility(View.INVISIBLE);
            examItemHolder.finishTimeView.setVisibility(View.VISIBLE);
            examItemHolder.finishTimeFlag.setVisibility(View.VISIBLE);
            // isFinish 2 shows the finish time and the score in place of the continue view. For
            // example, a myScore of 86 shows "86分".
            if (listItem2.isFinish == 2) {
                examItemHolder.finishTimeView.setText(listItem2.finishTime);
                examItemHolder.continueView.setVisibility(View.GONE);
                examItemHolder.scoreView.setVisibility(View.VISIBLE);
                examItemHolder.scoreView.setText(listItem2.myScore + "分");
            } else if (listItem2.isFinish == 1) {
                examItemHolder.finishTimeView.setText(listItem2.finishTime);
                examItemHolder.continueView.setVisibility(View.VISIBLE);
                examItemHolder.scoreView.setVisibility(View.GONE);
            } else {
                examItemHolder.finishTimeView.setVisibility(View.GONE);
                examItemHolder.finishTimeFlag.setVisibility(View.GONE);
                examItemHolder.continueView.setVisibility(View.GONE);
                examItemHolder.scoreView.setVisibility(View.GONE);
                if (listItem2.examType == 3) {
                    examItemHolder.examTypeFlagView.setVisibility(View.VISIBLE);
                } else {
                    examItemHolder.examTypeFlagView.setVisibility(View.INVISIBLE);
                }
            }
            // As with answer rows, a null listener leaves the existing click listener on the view
            // untouched.
            if (itemClickListener != null) {
                examItemHolder.clickView.setOnClickListener(new CompressCoroutine(itemClickListener, listItem2, i2));
            }
            // The two events differ only in from: "1" when the shared sourceType is 1, "2"
            // otherwise. examIndex is the bind position.
            if (PageTracker.sourceType == 1) {
                StatisticsLogger.logEvent("LX_N8_1_1", new String[]{"from", "1", "examID", listItem2.examId + "", "examIndex", i2 + "", "examType", listItem2.examType + "", "strategy", listItem2.rsstragety});
            } else {
                StatisticsLogger.logEvent("LX_N8_1_1", new String[]{"from", "2", "examID", listItem2.examId + "", "examIndex", i2 + "", "examType", listItem2.examType + "", "strategy", listItem2.rsstragety});
            }
            // This is a separate patch point just for the tag row, so a patch can replace it
            // without replacing the rest of bind.
            if (!PatchProxy.proxy(new Object[]{examItemHolder, listItem2}, examItemHolder, changeQuickRedirect, false, 5627, new Class[]{ExamItemHolder.class, EvaluationPaperList.ListItem.class}, Void.TYPE).isSupported) {
                // true while at least one tag (year, grade or area) is shown
                boolean z = true;
                // When entranceExamType is 0, the year label takes academicYear; any other value
                // takes year. An empty source hides the label and its divider and sets z to false.
                // Later labels can still set it back to true.
                if (listItem2.entranceExamType == 0) {
                    if (TextUtils.isEmpty(listItem2.academicYear)) {
                        examItemHolder.yearView.setVisibility(View.GONE);
                        examItemHolder.yearDivider.setVisibility(View.GONE);
                        z = false;
                    } else {
                        examItemHolder.yearView.setText(listItem2.academicYear);
                        examItemHolder.yearView.setVisibility(View.VISIBLE);
                        examItemHolder.yearDivider.setVisibility(View.VISIBLE);
                    }
                } else if (TextUtils.isEmpty(listItem2.year)) {
                    examItemHolder.yearView.setVisibility(View.GONE);
                    examItemHolder.yearDivider.setVisibility(View.GONE);
                    z = false;
                } else {
                    examItemHolder.yearView.setText(listItem2.year);
                    examItemHolder.yearView.setVisibility(View.VISIBLE);
                    examItemHolder.yearDivider.setVisibility(View.VISIBLE);
                }
                // For types 1 to 3, a fixed exam label replaces gradeName and always shows: 1
                // gives "小升初", 2 gives "中考", 3 gives "高考". Outside that range gradeName is used,
                // and hidden when empty. A hidden grade leaves z as the year step set it.
                if (listItem2.entranceExamType <= 0 || listItem2.entranceExamType >= 4) {
                    if (TextUtils.isEmpty(listItem2.gradeName)) {
                        examItemHolder.gradeView.setVisibility(View.GONE);
                        examItemHolder.gradeDivider.setVisibility(View.GONE);
                    } else {
                        examItemHolder.gradeView.setText(listItem2.gradeName);
                        examItemHolder.gradeView.setVisibility(View.VISIBLE);
                        examItemHolder.gradeDivider.setVisibility(View.VISIBLE);
                        z = true;
                    }
                } else {
                    examItemHolder.gradeView.setText(listItem2.entranceExamType == 1 ? "小升初" : listItem2.entranceExamType == 2 ? "中考" : listItem2.entranceExamType == 3 ? "高考" : "");
                    examItemHolder.gradeView.setVisibility(View.VISIBLE);
                    examItemHolder.gradeDivider.setVisibility(View.VISIBLE);
                    z = true;
                }
                // The area label only ever turns z on. Hiding it leaves the result of the year and
                // grade steps in place.
                if (TextUtils.isEmpty(listItem2.areaName)) {
                    examItemHolder.areaView.setVisibility(View.GONE);
                    examItemHolder.areaDivider.setVisibility(View.GONE);
                } else {
                    examItemHolder.areaView.setText(listItem2.areaName);
                    examItemHolder.areaView.setVisibility(View.VISIBLE);
                    examItemHolder.areaDivider.setVisibility(View.VISIBLE);
                    z = true;
                }
                examItemHolder.extraLabelView.setVisibility(View.GONE);
                // hide the divider after the last visible tag
                if (examItemHolder.areaDivider.getVisibility() == View.VISIBLE) {
                    examItemHolder.areaDivider.setVisibility(View.GONE);
                } else if (examItemHolder.gradeDivider.getVisibility() == View.VISIBLE) {
                    examItemHolder.gradeDivider.setVisibility(View.GONE);
                } else if (examItemHolder.yearDivider.getVisibility() == View.VISIBLE) {
                    examItemHolder.yearDivider.setVisibility(View.GONE);
                }
                // z ends up true when any of the three labels is visible. For example, with
                // entranceExamType 0 and empty academicYear, gradeName and areaName, z is false
                // and the whole row is removed.
                if (z) {
                    examItemHolder.tagRow.setVisibility(View.VISIBLE);
                } else {
                    examItemHolder.tagRow.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public final void bindView(int i, BaseListAdapter2.BaseViewHolder2 baseViewHolder2, Object obj) {
        if (!PatchProxy.proxy(new Object[]{new Integer(i), baseViewHolder2, obj}, this, changeQuickRedirect, false, 5623, new Class[]{Integer.TYPE, BaseListAdapter2.BaseViewHolder2.class, Object.class}, Void.TYPE).isSupported) {
            // Both casts rely on the base class passing a holder made by onCreateViewHolder and an
            // element from items.
            ItemViewHolder itemViewHolder = (ItemViewHolder) baseViewHolder2;
            EvaluationPaperList.ListItem listItem = (EvaluationPaperList.ListItem) obj;
            // A null holder is skipped rather than bound. Each holder's own bind decides how the
            // row is filled.
            if (!PatchProxy.proxy(new Object[]{new Integer(i), itemViewHolder, listItem}, this, changeQuickRedirect, false, 5616, new Class[]{Integer.TYPE, ItemViewHolder.class, EvaluationPaperList.ListItem.class}, Void.TYPE).isSupported && itemViewHolder != null) {
                itemViewHolder.bind(this.context, listItem, this.itemClickListener, i);
            }
        }
    }

    @Override
    public final BaseListAdapter2.BaseViewHolder2 onCreateViewHolder(View view, int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, new Integer(i)}, this, changeQuickRedirect, false, 5622, new Class[]{View.class, Integer.TYPE}, BaseListAdapter2.BaseViewHolder2.class);
        if (result.isSupported) {
            return (BaseListAdapter2.BaseViewHolder2) result.result;
        }
        // This second patch point covers the typed holder factory separately from the base-class
        // hook.
        PatchProxyResult holderResult = PatchProxy.proxy(new Object[]{view, new Integer(i)}, this, changeQuickRedirect, false, 5617, new Class[]{View.class, Integer.TYPE}, ItemViewHolder.class);
        if (holderResult.isSupported) {
            return (ItemViewHolder) holderResult.result;
        }
        // Any type other than 1 builds an exam holder. Each id looked up here must exist in that
        // row's layout; otherwise findViewById returns null and bind fails when it uses the field.
        if (i != 1) {
            ExamItemHolder examItemHolder = new ExamItemHolder();
            examItemHolder.titleView = view.findViewById(R.id.tv_title);
            examItemHolder.userNumView = view.findViewById(R.id.tv_number);
            examItemHolder.finishTimeView = view.findViewById(R.id.tv_time);
            examItemHolder.finishTimeFlag = view.findViewById(R.id.iv_time_flag);
            examItemHolder.examTypeFlagView = view.findViewById(R.id.tv_subject_name);
            view.findViewById(2131299574);
            examItemHolder.continueView = view.findViewById(R.id.tv_to_do);
            examItemHolder.scoreView = view.findViewById(R.id.tv_score);
            examItemHolder.clickView = view.findViewById(R.id.item_right);
            examItemHolder.yearView = view.findViewById(R.id.year);
            examItemHolder.gradeView = view.findViewById(R.id.gradeName);
            examItemHolder.areaView = view.findViewById(R.id.areaName);
            examItemHolder.extraLabelView = view.findViewById(R.id.listNum);
            examItemHolder.yearDivider = view.findViewById(R.id.year1);
            examItemHolder.gradeDivider = view.findViewById(R.id.gradeName1);
            examItemHolder.areaDivider = view.findViewById(R.id.areaName1);
            examItemHolder.tagRow = view.findViewById(2131300125);
            return examItemHolder;
        }
        // Type 1 builds the answer holder from the answer layout's ids.
        AnswerItemHolder answerItemHolder = new AnswerItemHolder();
        answerItemHolder.commentView = view.findViewById(R.id.essy_header);
        answerItemHolder.courseNameView = view.findViewById(R.id.essay_name);
        answerItemHolder.famousFlagView = view.findViewById(R.id.famous_flag);
        answerItemHolder.videoFlagView = view.findViewById(R.id.video_flag);
        answerItemHolder.titleView = view.findViewById(R.id.essay_title);
        view.findViewById(R.id.answer_header);
        answerItemHolder.userNumView = view.findViewById(R.id.answer_name);
        answerItemHolder.clickView = view.findViewById(R.id.answer_item2);
        answerItemHolder.backgroundView = view.findViewById(2131300863);
        return answerItemHolder;
    }

    /**
     * Common base of both row holders, so bindView can call bind without knowing which layout the
     * row uses.
     */
    public abstract static class ItemViewHolder implements BaseListAdapter2.BaseViewHolder2 {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Fills the holder's views from one item. i is the row position, passed on to click
         * listeners and show events.
         */
        public abstract void bind(Context context, EvaluationPaperList.ListItem listItem, ExamItemClickListener itemClickListener, int i);
    }
}
