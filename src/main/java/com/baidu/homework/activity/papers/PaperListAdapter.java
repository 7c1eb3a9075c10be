/*
 * Binds a list of evaluation papers to list rows of two kinds: items whose examType is 2 get a
 * speed-test layout and holder, and all others get a common paper layout and holder.
 * getItemViewType picks the kind for each position. createViewHolder looks up that layout's child
 * views once into the matching holder. bindView then hands the item, the shared click listener and
 * the position to that holder's bind, which fills texts and visibilities and logs a show event.
 * Each overriding or public adapter method first offers the call to PatchProxy and returns the
 * patch's result when the proxy reports the call as handled.
 */
package com.baidu.homework.activity.papers;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.activity.papers.paper_list.GradeUtils;
import com.baidu.homework.base.BaseListAdapter2;
import com.baidu.homework.common.net.model.v1.EvaluationPaperList;
import com.baidu.homework.common.stat.StatsManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.knowledge.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows are typed as Object in the base adapter, so bindView casts each tag back to ListItem and
 * each holder to BaseViewHolder2.
 */
public class PaperListAdapter extends BaseListAdapter2<Object, BaseListAdapter2.ViewHolder2> {
    /**
     * Static, so every adapter instance and every PaperItemViewHolder reads the value stored by
     * the most recent four-argument constructor call. A value of 1 logs from=1 and any other value
     * logs from=2.
     */
    private static int entranceMode;
    /**
     * Patch hook passed to every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Stored by reference, not copied. When it is null, getCount reports 0, but getListItem and
     * getItemViewType index it without a null check.
     */
    private List<EvaluationPaperList.ListItem> items;
    /**
     * May be null, in which case no row registers a click handler.
     */
    private OnItemClickListener clickListener;
    /**
     * Copied into each PaperItemViewHolder when the holder is created, so setPaperSource only
     * reaches holders created after the call.
     */
    private String paperSource;

    /**
     * Leaves clickListener null and entranceMode unchanged. Each int array pairs a view-type
     * constant with the layout used for that type.
     */
    public PaperListAdapter(Context context, ArrayList<EvaluationPaperList.ListItem> items) {
        super(context, new int[]{TYPE_PAPER_LIST_COMMON, R.layout.papers_activity_specific_subject_item}, new int[]{TYPE_PAPER_LIST_SPED_TEST, R.layout.paper_list_quick});
        this.items = items;
    }


    /**
     * Writing the static entranceMode here changes the logged "from" value for rows of every
     * existing adapter too.
     */
    public PaperListAdapter(Context ctx, int entranceMode,ArrayList<EvaluationPaperList.ListItem> items, OnItemClickListener clickListener) {
        super(ctx, new int[]{TYPE_PAPER_LIST_COMMON, R.layout.papers_activity_specific_subject_item}, new int[]{TYPE_PAPER_LIST_SPED_TEST, R.layout.paper_list_quick});
        this.items = items;
        this.clickListener = clickListener;
        this.entranceMode = entranceMode;
    }

    public void setPaperSource(String source){
        this.paperSource = source;
    }

    /**
     * Receives the bound item and its adapter position when the row's clickable area is tapped.
     */
    public interface OnItemClickListener {
        void onItemClick(EvaluationPaperList.ListItem item, int position);
    }

    /**
     * Values returned by getItemViewType; they must match the type half of each pair given to the
     * super constructor.
     */
    private static final int TYPE_PAPER_LIST_COMMON = 0;
    private static final int TYPE_PAPER_LIST_SPED_TEST = 1;

    /**
     * Swaps in the new list by reference and redraws every row; passing null leaves the list
     * empty.
     */
    public void setItems(List<EvaluationPaperList.ListItem> data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 5638, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        this.items = data;
        notifyDataSetChanged();
    }

    @Override
    public void bindView(int position, ViewHolder2 holder, Object tag) {
        if (PatchProxy.proxy(new Object[]{position, holder, tag}, this, changeQuickRedirect, false, 5646, new Class[]{Integer.TYPE, ViewHolder2.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The holder cast holds because createViewHolder only builds BaseViewHolder2 subclasses;
        // the tag must be a ListItem or the cast throws.
        bindItem(position, (BaseViewHolder2) holder, (EvaluationPaperList.ListItem) tag);
    }

    public void bindItem(final int position, BaseViewHolder2 viewHolder, final EvaluationPaperList.ListItem item) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), viewHolder, item}, this, changeQuickRedirect, false, 5639, new Class[]{Integer.TYPE, BaseViewHolder2.class, EvaluationPaperList.ListItem.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null holder is skipped and the row is left unbound.
        if (viewHolder != null) {
            viewHolder.bind(context, item, clickListener, position);
        }

    }

    @Override
    public ViewHolder2 onCreateViewHolder(View view, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, new Integer(viewType)}, this, changeQuickRedirect, false, 5645, new Class[]{View.class, Integer.TYPE}, ViewHolder2.class);
        if (result.isSupported) {
            return (ViewHolder2) result.result;
        }
        return createViewHolder(view, viewType);
    }

    /**
     * Resolves every child view once so that bind can reuse the references when the row is
     * recycled. The view type must match the inflated layout, because findViewById returns null
     * for ids the layout lacks.
     */
    public BaseViewHolder2 createViewHolder(View itemView, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{itemView, new Integer(viewType)}, this, changeQuickRedirect, false, 5640, new Class[]{View.class, Integer.TYPE}, BaseViewHolder2.class);
        if (result.isSupported) {
            return (BaseViewHolder2) result.result;
        }

        // Speed-test rows use the quick layout ids; every other type falls through to the common
        // paper holder.
        if (viewType == TYPE_PAPER_LIST_SPED_TEST) {
            SpeedTestViewHolder speedViewHolder = new SpeedTestViewHolder();
            speedViewHolder.commentText = itemView.findViewById(R.id.scd_c_txt);
            speedViewHolder.subjectText = itemView.findViewById(R.id.scd_subject_txt);
            speedViewHolder.schoolText = itemView.findViewById(R.id.scd_school_txt);
            speedViewHolder.videoText = itemView.findViewById(R.id.scd_video_txt);
            speedViewHolder.titleText = itemView.findViewById(R.id.scd_title);
            speedViewHolder.actionButton = itemView.findViewById(R.id.scd_btn);
            speedViewHolder.numberText = itemView.findViewById(R.id.scd_comment);
            speedViewHolder.quickLayout = itemView.findViewById(R.id.scd_quick_layout);
            speedViewHolder.quickView = itemView.findViewById(R.id.scd_quick_view);
            return speedViewHolder;
        }
        PaperItemViewHolder itemHolder = new PaperItemViewHolder();
        itemHolder.title = itemView.findViewById(com.meishu.sdk.R.id.tv_title);
        itemHolder.numberText = itemView.findViewById(R.id.tv_number_of_people);
        itemHolder.timeText = itemView.findViewById(R.id.tv_time);
        itemHolder.timeViewLine = itemView.findViewById(R.id.tv_time_view_line);
        itemHolder.pdfText = itemView.findViewById(R.id.tv_pdf);
        itemHolder.statusLayout = itemView.findViewById(R.id.ll_status);
        itemHolder.statusText = itemView.findViewById(R.id.tv_status);
        itemHolder.scoreText = itemView.findViewById(R.id.tv_score);
        itemHolder.linearView = itemView.findViewById(R.id.tv_linear);
        // Snapshot of paperSource at creation time; later setPaperSource calls do not update this
        // holder.
        itemHolder.source = paperSource;

        itemHolder.yearText = itemView.findViewById(R.id.paper_tag_year);
        itemHolder.gradeText = itemView.findViewById(R.id.paper_tag_grade);
        itemHolder.cityText = itemView.findViewById(R.id.paper_tag_city);
        itemHolder.famousText = itemView.findViewById(R.id.paper_tag_famous);
        itemHolder.tagView1 = itemView.findViewById(R.id.paper_tag_view1);
        itemHolder.tagView2 = itemView.findViewById(R.id.paper_tag_view2);
        itemHolder.tagView3 = itemView.findViewById(R.id.paper_tag_view3);
        itemHolder.tagLinear = itemView.findViewById(R.id.paper_tag_linear);
        return itemHolder;
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5641, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 5644, new Class[]{Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return getListItem(i);
    }

    public EvaluationPaperList.ListItem getListItem(int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 5642, new Class[]{Integer.TYPE}, EvaluationPaperList.ListItem.class);
        if (result.isSupported) {
            return (EvaluationPaperList.ListItem) result.result;
        }
        // Throws IndexOutOfBoundsException for a position outside the list, and fails when items
        // is null.
        return items.get(i);
    }

    /**
     * Shared base so bindItem can drive either row kind through one abstract bind.
     */
    public abstract static class BaseViewHolder2 implements ViewHolder2 {
        public static ChangeQuickRedirect changeQuickRedirect;

        BaseViewHolder2() {}

        abstract void bind(Context context, EvaluationPaperList.ListItem item, OnItemClickListener clickListener, int position);
    }

    /**
     * Holder for common paper rows: title, participant count, finish state, optional PDF label,
     * and a row of year, grade and area tags.
     */
    public static class PaperItemViewHolder extends BaseViewHolder2 {
        public static ChangeQuickRedirect changeQuickRedirect;
        TextView title;
        TextView numberText;
        TextView timeText;
        View timeViewLine;
        TextView pdfText;
        LinearLayout statusLayout;
        TextView statusText;
        TextView scoreText;
        View linearView;

        private String source;

        private TextView yearText;
        private TextView gradeText;
        private TextView cityText;
        private TextView famousText;
        private View tagView1;
        private View tagView2;
        private View tagView3;

        private View tagLinear;

        PaperItemViewHolder() {}

        @Override
        void bind(final Context context, final EvaluationPaperList.ListItem item, final OnItemClickListener clickListener, final int position) {
            if (PatchProxy.proxy(new Object[]{context, item, clickListener, new Integer(position)}, this, changeQuickRedirect, false, 5649, new Class[]{Context.class, EvaluationPaperList.ListItem.class, OnItemClickListener.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            title.setText(item.title);
            numberText.setText(item.userNumText);
            // Resets every view whose visibility a branch below may change, because a recycled
            // holder keeps whatever the previous item set.
            pdfText.setVisibility(View.INVISIBLE);
            timeText.setVisibility(View.VISIBLE);
            timeViewLine.setVisibility(View.VISIBLE);
            // isFinish 2 shows the finish time and the score, e.g. myScore 85 shows "85分".
            // isFinish 1 shows the finish time and the status text. Any other value hides time,
            // separator, status and score, and shows the PDF label only when examType is 3.
            if (item.isFinish == 2) {
                timeText.setText(item.finishTime);
                statusText.setVisibility(View.GONE);
                scoreText.setVisibility(View.VISIBLE);
                scoreText.setText(item.myScore + "分");
            } else if (item.isFinish == 1) {
                timeText.setText(item.finishTime);
                statusText.setVisibility(View.VISIBLE);
                scoreText.setVisibility(View.GONE);
            } else {
                timeText.setVisibility(View.GONE);
                timeViewLine.setVisibility(View.GONE);
                statusText.setVisibility(View.GONE);
                scoreText.setVisibility(View.GONE);
                if (item.examType == 3) {
                    pdfText.setVisibility(View.VISIBLE);
                } else {
                    pdfText.setVisibility(View.INVISIBLE);
                }
            }
            // The handler is attached only when a listener exists; the inner null check repeats
            // the outer one for the captured value.
            if (clickListener != null) {
                linearView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5651, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (clickListener != null) {
                            clickListener.onItemClick(item, position);
                        }
                    }
                });
            }
            // Logs one show event per bind, so a row that scrolls back into view logs again.
            // Example: entranceMode 1, examId 42 at position 3 sends from=1, examID=42,
            // examIndex=3.
            if (entranceMode == 1) {
                StatsManager.logParamsEvent("LX_N8_1_1", new String[]{"from", "1", "examID", "" + item.examId, "examIndex", "" + position, "examType", "" + item.examType,"strategy",item.rsstragety});
            } else {
                StatsManager.logParamsEvent("LX_N8_1_1", new String[]{"from", "2", "examID", "" + item.examId, "examIndex", "" + position, "examType", "" + item.examType,"strategy",item.rsstragety});
            }
            // Tags are filled after the main fields; bindTags works on this holder.
            bindTags(this, item);
        }

        /**
         * Each shown tag carries a separator view after it (tagView1 after year, tagView2 after
         * grade, tagView3 after area). isShowTag records whether any tag is visible, so the whole
         * tag row can be hidden when none is.
         */
        private void bindTags(PaperItemViewHolder holder, EvaluationPaperList.ListItem item) {
           if (PatchProxy.proxy(new Object[]{holder, item}, this, changeQuickRedirect, false, 5650, new Class[]{PaperItemViewHolder.class, EvaluationPaperList.ListItem.class}, Void.TYPE).isSupported) {
                return;
            }
            if (holder == null || item == null) {
                return;
            }
            boolean isShowTag = false;
            // entranceExamType 0 takes the year tag from academicYear; any other value, negative
            // ones included, takes it from year.
            if (item.entranceExamType == 0) {
                if (TextUtils.isEmpty(item.academicYear)) {
                    holder.yearText.setVisibility(View.GONE);
                    holder.tagView1.setVisibility(View.GONE);
                } else {
                    holder.yearText.setText(item.academicYear);
                    holder.yearText.setVisibility(View.VISIBLE);
                    holder.tagView1.setVisibility(View.VISIBLE);
                    isShowTag = true;
                }
            } else {
                if (TextUtils.isEmpty(item.year)) {
                    holder.yearText.setVisibility(View.GONE);
                    holder.tagView1.setVisibility(View.GONE);
                } else {
                    holder.yearText.setText(item.year);
                    holder.yearText.setVisibility(View.VISIBLE);
                    holder.tagView1.setVisibility(View.VISIBLE);
                    isShowTag = true;
                }
            }

            // Types 1 to 3 replace the grade tag with a fixed entrance-exam label. Any value
            // outside that range, 0 included, falls back to gradeName and hides the tag when
            // gradeName is empty.
            if (item.entranceExamType > 0 && item.entranceExamType < 4) {
                String textStr = "";
                if (item.entranceExamType == 1) {
                    textStr = "小升初";
                } else if (item.entranceExamType == 2) {
                    textStr = "中考";
                } else if (item.entranceExamType == 3) {
                    textStr = "高考";
                }
                holder.gradeText.setText(textStr);
                holder.gradeText.setVisibility(View.VISIBLE);
                holder.tagView2.setVisibility(View.VISIBLE);
                isShowTag = true;
            } else {
                if (TextUtils.isEmpty(item.gradeName)) {
                    holder.gradeText.setVisibility(View.GONE);
                    holder.tagView2.setVisibility(View.GONE);
                } else {
                    holder.gradeText.setText(item.gradeName);
                    holder.gradeText.setVisibility(View.VISIBLE);
                    holder.tagView2.setVisibility(View.VISIBLE);
                    isShowTag = true;
                }
            }

            // The area tag and its separator appear only for a non-empty areaName.
            if (!TextUtils.isEmpty(item.areaName)) {
                holder.cityText.setText(item.areaName);
                holder.cityText.setVisibility(View.VISIBLE);
                holder.tagView3.setVisibility(View.VISIBLE);
                isShowTag = true;
            } else {
                holder.cityText.setVisibility(View.GONE);
                holder.tagView3.setVisibility(View.GONE);
            }

            // The famous tag is hidden on every bind.
            holder.famousText.setVisibility(View.GONE);

            // hide the separator behind the last visible tag
            if (holder.tagView3.getVisibility() == View.VISIBLE) {
                holder.tagView3.setVisibility(View.GONE);
            } else if (holder.tagView2.getVisibility() == View.VISIBLE) {
                // Reached when the area tag is hidden but the grade tag is shown. Example: year
                // and grade set with an empty area leaves tagView1 and tagView2 visible, so
                // tagView2 is hidden here and one separator remains between year and grade.
                holder.tagView2.setVisibility(View.GONE);
            } else if (holder.tagView1.getVisibility() == View.VISIBLE) {
                holder.tagView1.setVisibility(View.GONE);
            }

            // tagLinear is this holder's own field, which is the same object as holder's because
            // bind passes this.
            if (!isShowTag) {
                tagLinear.setVisibility(View.GONE);
            } else {
                tagLinear.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Holder for speed-test rows: subject, famous-school and video badges, title, comment,
     * participant count and one tappable area.
     */
    public static class SpeedTestViewHolder extends BaseViewHolder2 {
        public static ChangeQuickRedirect changeQuickRedirect;
        TextView commentText;
        TextView subjectText;
        TextView schoolText;
        TextView videoText;
        TextView titleText;
        TextView actionButton;
        TextView numberText;
        View quickLayout;
        View quickView;

        SpeedTestViewHolder() {}

        @Override
        void bind(final Context context, final EvaluationPaperList.ListItem item, final OnItemClickListener clickListener, final int position) {
            if (PatchProxy.proxy(new Object[]{context, item, clickListener, new Integer(position)}, this, changeQuickRedirect, false, 5647, new Class[]{Context.class, EvaluationPaperList.ListItem.class, OnItemClickListener.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // An empty courseName hides the subject badge instead of showing a blank one.
            if (!TextUtils.isEmpty(item.courseName)) {
                subjectText.setVisibility(View.VISIBLE);
                subjectText.setText(item.courseName);
            } else {
                subjectText.setVisibility(View.GONE);
            }
            // The background is set to white on every bind, whatever the item.
            quickView.setBackgroundColor(Color.parseColor("#ffffff"));

            // Only famous == 1 shows the school badge; any other value hides it.
            if (item.famous == 1) {
                schoolText.setVisibility(View.VISIBLE);
            } else {
                schoolText.setVisibility(View.GONE);
            }

            // Only videoFlag == 1 shows the video badge.
            if (item.videoFlag == 1) {
                videoText.setVisibility(View.VISIBLE);
            } else {
                videoText.setVisibility(View.GONE);
            }

            titleText.setText(item.title);

            // The comment line is hidden for an empty comment so the row does not keep a blank
            // gap.
            if (TextUtils.isEmpty(item.comment)) {
                commentText.setVisibility(View.GONE);
            } else {
                commentText.setText(item.comment);
                commentText.setVisibility(View.VISIBLE);
            }
            numberText.setText(item.userNumText);
            // With a null listener no handler is attached, and a recycled row keeps any handler
            // from an earlier bind.
            if (clickListener != null) {
                quickLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5648, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (clickListener != null) {
                            // The click event is logged before the listener runs. It uses the same
                            // grade, subjectId and from values as the show event, and the grade
                            // comes from GradeUtils.resolveGrade at click time.
                            StatsManager.logParamsEvent("PAPER_SPEEDTEST_ANSWER_CLCIK",
                                    new String[]{"grade", String.valueOf(GradeUtils.resolveGrade()),
                                    "subjectId", "" + item.courseId,
                                    "from", "paperList"});
                            clickListener.onItemClick(item, position);
                        }
                    }
                });
            }
            // Logged on every bind, so a row that scrolls back into view is counted again.
            StatsManager.logParamsEvent("PAPER_SPEEDTEST_ANSWER_SHOW",
                    new String[]{"grade", String.valueOf(GradeUtils.resolveGrade()),
                    "subjectId", "" + item.courseId,
                    "from", "paperList"});
        }
    }

    @Override
    public int getItemViewType(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 5643, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // examType 2 maps to TYPE_PAPER_LIST_SPED_TEST (1). Any other value, including 3, which
        // shows the PDF label in common rows, maps to TYPE_PAPER_LIST_COMMON (0).
        return items.get(position).examType == 2 ? 1 : 0;
    }

}
