/*
 * Binds a list of PracticeItem rows for the user's own plan results into a RecyclerView with two
 * row kinds. getItemViewType returns each item's type; onCreateViewHolder inflates a title row for
 * type 0 and a practice row for anything else. onBindViewHolder then hands the item to the
 * matching holder, which fills its views, logs an event and attaches a click listener. The static
 * gradeId and lastClickTime are shared by every adapter instance. gradeId feeds each logged event,
 * while lastClickTime, set when the last row is bound, throttles the first title's event through
 * canCount. activity and items must be assigned before rows are bound.
 */
package com.baidu.homework.activity.discover.plan.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.v4.media.session.AppendHelper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.printer.bleuuid.ViewInflater;
import app.plan.PracticeItem;
import app.stat2.StatisticsLogger;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public class PlanOwnResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Drawable resource ids indexed by a title item's timestamp field; only timestamps below the
     * array length of 10 pick an icon.
     */
    public static final int[] gradeIcons = {
            2131233394,
            2131233394,
            2131233400,
            2131233396,
            2131233401,
            2131233398,
            2131233399,
            2131233402,
            2131233397,
            2131233395
    };
    public FragmentActivity activity;
    public ArrayList<PracticeItem> items;
    /**
     * Static and read by both holders and by the two own-plan click listeners when logging, so one
     * value serves every adapter instance.
     */
    public static int gradeId;
    /**
     * Written both when the last row is bound and by canCount, so it holds the later of those two
     * moments.
     */
    public static long lastClickTime;

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2130, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // A null list counts as empty, so the RecyclerView shows no rows until items is assigned.
        if (items == null) {
            return 0;
        } else {
            return items.size();
        }
    }

    /**
     * Static nested holder for type 0 rows; it reads only the outer class's static members, so it
     * needs no adapter instance.
     */
    public static class TitleViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        public final TextView titleView;
        public final TextView tagView;
        public final View clickView;
        public final ImageView iconView;

        public TitleViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(2131300281);
            iconView = itemView.findViewById(2131300280);
            tagView = itemView.findViewById(2131300275);
            clickView = itemView.findViewById(2131300266);
        }

        public void bindDataWithClick(PracticeItem item, final FragmentActivity activity, final int position) {
            if (PatchProxy.proxy(new Object[]{item, activity, new Integer(position)}, this, changeQuickRedirect, false, 2134, new Class[]{PracticeItem.class, Activity.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // A null item is skipped without touching the views.
            if (item == null) {
                return;
            }

            titleView.setText(item.title);
            if (item.timestamp < gradeIcons.length) {
                iconView.setImageResource(gradeIcons[(int) item.timestamp]);
            }
            // The listener is attached before the clickable state is decided, because
            // setOnClickListener makes the view clickable and would undo an earlier
            // setClickable(false).
            clickView.setOnClickListener(new KnowledgeClickListener(item, position, activity));

            // An empty coverUrl turns the row into a plain title: the tag is hidden, taps are
            // disabled and no event is logged.
            if (TextUtils.isEmpty(item.coverUrl)) {
                tagView.setVisibility(View.GONE);
                clickView.setClickable(false);
            } else {
                tagView.setVisibility(View.VISIBLE);
                clickView.setClickable(true);
                // Short-circuiting means canCount runs, and can reset lastClickTime, only for
                // position 0. Example: the last row is bound at 5000 ms and the title at 5600 ms,
                // a gap of 600 that is not over 1000, so no event. Bound again at 6200 ms, the gap
                // is 1200, so the event is logged and lastClickTime becomes 6200.
                if (position != 0 || canCount()) {
                    StatisticsLogger.logEvent("LX_N3_7_1", new String[]{"gradeId", android.support.v4.media.RouterAndAppendHelper.c(gradeId, new StringBuilder(), ""), "subjectID", AppendHelper.b(item.createdTime, "", new StringBuilder()), "userStatus", "3", "tidIndex", position + 1 + "", "pageType", "2", "userType", item.userMark});
                }
            }
        }
    }

    /**
     * Inner (non-static) class, so binding can ask the enclosing adapter for the next row's view
     * type.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        public final View topLine;
        public final TextView titleView;
        public final ArrayList<TextView> tagViews;
        public final View bottomLine;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // The three tag views are kept in slot order, so tag i of an item goes into slot i.
            tagViews = new ArrayList<>();
            titleView = itemView.findViewById(2131300256);
            TextView tagView1 = itemView.findViewById(2131300262);
            TextView tagView2 = itemView.findViewById(2131300263);
            TextView tagView3 = itemView.findViewById(2131300264);
            bottomLine = itemView.findViewById(2131300255);
            topLine = itemView.findViewById(2131300244);
            tagViews.add(tagView1);
            tagViews.add(tagView2);
            tagViews.add(tagView3);
        }

        /**
         * totalCount is the adapter's item count, used only to choose which divider line to show.
         */
        public void bindDateWithClick(PracticeItem item, FragmentActivity activity, int position, int totalCount) {
            if (PatchProxy.proxy(new Object[]{item, activity, new Integer(position), new Integer(totalCount)}, this, changeQuickRedirect, false, 2132, new Class[]{PracticeItem.class, Activity.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            if (item == null) {
                return;
            }
            StatisticsLogger.logEvent("LX_N3_1_1", new String[]{"gradeId", android.support.v4.media.RouterAndAppendHelper.c(gradeId, new StringBuilder(), ""), "subjectID", AppendHelper.b(item.createdTime, "", new StringBuilder()), "userStatus", "3", "tidType", AppendHelper.b(item.duration, "", new StringBuilder()), "tidIndex", (position + 1) + "", "pageType", "2", "userType", item.userMark});

            // Text up to and including the separator is shown in bold
            int index = item.description.indexOf("·");
            // Example: "Math·Fractions" has the separator at index 4, so the span runs from 0 to 5
            // and "Math·" is bold. description must not be null.
            if (index >= 0) {
                SpannableString spannableString = new SpannableString(item.description);
                StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                spannableString.setSpan(styleSpan, 0, index + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                titleView.setText(spannableString);
            } else {
                titleView.setText(item.description);
            }

            // All slots are hidden first because holders are recycled, and a previous item may
            // have filled more slots than this one.
            for (int i = 0; i < tagViews.size(); ++i) {
                tagViews.get(i).setVisibility(View.INVISIBLE);
            }
            // Tags past the third are dropped. An empty tag leaves its slot hidden while later
            // tags keep their own slots. tags must not be null.
            for (int i = 0; i < item.tags.size(); ++i) {
                if (i >= tagViews.size()) {
                    break;
                }
                String tag = item.tags.get(i);
                if (TextUtils.isEmpty(tag)) {
                    continue;
                }
                TextView tagView = tagViews.get(i);
                tagView.setVisibility(View.VISIBLE);
                tagView.setText(tag);
            }

            itemView.setOnClickListener(new PlanItemClickListener(item, position, activity));

            // This choice only stands for the last row; for every other row the block below sets
            // bottomLine again.
            if (position == totalCount - 1) {
                bottomLine.setVisibility(View.INVISIBLE);
            } else {
                bottomLine.setVisibility(View.VISIBLE);
            }
            // When the next row is a title, the divider is drawn at the top instead
            if (position < totalCount - 1) {
                // Example with totalCount 5: at position 2, if row 3 has type 0 the top line shows
                // and the bottom line hides; if row 3 is another practice row, the bottom line
                // shows.
                if (PlanOwnResultAdapter.this.getItemViewType(position + 1) == 0) {
                    topLine.setVisibility(android.view.View.VISIBLE);
                    bottomLine.setVisibility(android.view.View.INVISIBLE);
                } else {
                    topLine.setVisibility(android.view.View.INVISIBLE);
                    bottomLine.setVisibility(android.view.View.VISIBLE);
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 2131, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Positions at or past the end give -1, which onCreateViewHolder treats like any non-zero
        // type. items must not be null here.
        if (position >= items.size()) {
            return -1;
        } else {
            return items.get(position).type;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 2128, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Holders of any other class are left unbound, though the last-row time below is still
        // recorded.
        PracticeItem item = items.get(position);
        if (holder instanceof PlanOwnResultAdapter.TitleViewHolder) {
            PlanOwnResultAdapter.TitleViewHolder titleHolder = (PlanOwnResultAdapter.TitleViewHolder) holder;
            titleHolder.bindDataWithClick(item, activity, position);
        } else if (holder instanceof PlanOwnResultAdapter.ItemViewHolder) {
            PlanOwnResultAdapter.ItemViewHolder normalHolder = (PlanOwnResultAdapter.ItemViewHolder) holder;
            normalHolder.bindDateWithClick(item, activity, position, getItemCount());
        }
        // Marks when the final row was bound; canCount measures the first title's interval from
        // this moment.
        if (position == getItemCount() - 1) {
            lastClickTime = System.currentTimeMillis();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup, new Integer(viewType)}, this, changeQuickRedirect, false, 2127, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // Only type 0 gets the title layout; every other value, -1 included, gets the practice row
        // layout.
        if (viewType == 0) {
            View titleView = ViewInflater.inflate(viewGroup, 2131494135, viewGroup, false);
            return new PlanOwnResultAdapter.TitleViewHolder(titleView);
        } else {
            View itemView = ViewInflater.inflate(viewGroup, 2131494133, viewGroup, false);
            return new PlanOwnResultAdapter.ItemViewHolder(itemView);
        }
    }

    // Lets the first title's statistic through at most once per second
    private static boolean canCount() {
        // Static method, so the patch call passes null as the target. The gap must exceed 1000 ms
        // strictly: exactly 1000 ms returns false and leaves lastClickTime unchanged.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2129, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        long now = System.currentTimeMillis();
        if (now - lastClickTime > 1000) {
            lastClickTime = now;
            return true;
        }
        return false;
    }
}
