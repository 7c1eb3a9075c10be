/*
 * Feeds a list of study-plan practice items into a RecyclerView, one row per item, inflated from
 * study_plan_auto_list_result_item. onBindViewHolder casts to the nested ViewHolder, and
 * updateViewHolder fills the title, cover, up to three tags, click listener and divider, and
 * reports a statistics event. The static lastClickTime is shared by every instance. canLogClick
 * reads and advances it, and binding the last row stamps it, so a first-row bind within a second
 * of either is not reported.
 */
package com.baidu.homework.activity.discover.plan.adapter;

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

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.grade.GradeIdHelper;
import app.printer.bleuuid.ViewInflater;
import app.stat2.StatisticsLogger;

import com.baidu.homework.R;
import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.net.model.v1.Studyplan_practicelist;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public class PlanAutoResultAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Raw list; updateViewHolder casts each element to PracticeListItem, and null counts as empty.
     */
    public ArrayList items;
    public FragmentActivity activity;

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public final View clickView;
        public final RecyclingImageView coverImage;
        public final TextView titleView;
        public final View dividerView;
        /**
         * Slots in tag_view1, tag_view2, tag_view3 order; tag i of an item can only appear in slot
         * i.
         */
        public final ArrayList tagViews = new ArrayList<>();

        public ViewHolder(View view) {
            super(view);
            clickView = view.findViewById(R.id.layout_content);
            coverImage = view.findViewById(R.id.item_image);
            titleView = view.findViewById(R.id.item_name);
            TextView tagView1 = view.findViewById(R.id.tag_view1);
            TextView tagView2 = view.findViewById(R.id.tag_view2);
            TextView tagView3 = view.findViewById(R.id.tag_view3);
            dividerView = view.findViewById(R.id.bottom_line);
            tagViews.add(tagView1);
            tagViews.add(tagView2);
            tagViews.add(tagView3);
        }
    }

    @Override
    public final int getItemCount() {
        // A true PatchProxy result carries the patched count; otherwise a null list counts as zero
        // rows.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2120, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return items == null ? 0 : items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 2121, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The cast relies on onCreateViewHolderImpl, which builds only this nested ViewHolder.
        ViewHolder viewHolder = (ViewHolder) holder;
        updateViewHolder(viewHolder, position);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 2122, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        return onCreateViewHolderImpl(parent, viewType);
    }

    private void updateViewHolder(ViewHolder viewHolder, int position) {
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(position)}, this, changeQuickRedirect, false, 2118, new Class[]{ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A null entry returns before any view is touched.
        Studyplan_practicelist.CourseListItem.PracticeListItem item = (Studyplan_practicelist.CourseListItem.PracticeListItem) items.get(position);
        if (item == null) {
            return;
        }
        // the first item is throttled so that quick rebinds do not report it again
        if (position != 0 || canLogClick()) {

            // Because || short-circuits, canLogClick runs only for position 0, and every other row
            // is reported on each bind. subjectID and tidType come from item.course and item.type.
            StatisticsLogger.logEvent("LX_N3_1_1", "gradeId", GradeIdHelper.appendGradeId("", new StringBuilder()), "subjectID", AppendHelper.b(item.course, "", new StringBuilder()),
                    "userStatus", "2", "tidType", AppendHelper.b(item.type, "", new StringBuilder()), "tidIndex", androidx.collection.ValueSuffixText.b(position, ""), "pageType", "2",
                    "userType", item.userMark);
        }
        //标题部分
        int dotPosition = item.title.indexOf("·");
        // With "Math·Fractions" the dot is at index 4, so the span covers 0 to 5 and bolds
        // "Math·"; a title without the dot is set plain. item.title must be non-null.
        if (dotPosition >= 0) {
            SpannableString mSpannableString = new SpannableString(item.title);
            StyleSpan mStyleSpan = new StyleSpan(Typeface.BOLD);
            mSpannableString.setSpan(mStyleSpan, 0, dotPosition + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            viewHolder.titleView.setText(mSpannableString);
        } else {
            viewHolder.titleView.setText(item.title);
        }
        //封面 tag部分
        RecyclingImageView coverImage = viewHolder.coverImage;
        View dividerView = viewHolder.dividerView;
        ArrayList tagViews = viewHolder.tagViews;
        coverImage.setScaleTypes(ImageView.ScaleType.FIT_XY, ImageView.ScaleType.FIT_XY, ImageView.ScaleType.FIT_XY);
        coverImage.bind(item.picUrl, R.drawable.default_cover_icon, R.drawable.default_cover_icon);
        // All three slots are hidden first so a recycled row keeps no tag from its previous item.
        // INVISIBLE keeps their layout space.
        for (int i = 0; i < tagViews.size(); i++) {
            TextView tagView = (TextView) tagViews.get(i);
            tagView.setVisibility(View.INVISIBLE);
        }
        // Tags ["A", "", "C", "D"] show A in slot 0 and C in slot 2, leave slot 1 hidden for the
        // empty text, and drop D, since only three slots exist.
        for (int i = 0; i < item.tags.size(); i++) {
            if (i >= tagViews.size()) {
                break;
            }
            String tagText = item.tags.get(i);
            if (!TextUtils.isEmpty(tagText)) {
                TextView tagView = (TextView) tagViews.get(i);
                tagView.setVisibility(View.VISIBLE);
                tagView.setText(tagText);
            }
        }

        // A new listener on each bind carries this row's item and position.
        viewHolder.clickView.setOnClickListener(new PlanAutoResultClickListener(this, item, position));
        // The last row has no divider below it.
        if (position == getItemCount() - 1) {
            dividerView.setVisibility(View.INVISIBLE);
        } else {
            dividerView.setVisibility(View.VISIBLE);
        }
        // Binding the last row stamps the shared lastClickTime, which canLogClick compares against
        // when the first row is bound.
        if (position == getItemCount() - 1) {
            this.lastClickTime = System.currentTimeMillis();
        }
    }

    ViewHolder onCreateViewHolderImpl(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 2117, new Class[]{ViewGroup.class, Integer.TYPE}, ViewHolder.class);
        if (result.isSupported) {
            return (ViewHolder) result.result;
        }
        View itemView = ViewInflater.inflate(parent, R.layout.study_plan_auto_list_result_item, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * Static, so the throttle window is shared by all adapters.
     */
    public static long lastClickTime;

    /**
     * Allows at most one report per second. With lastClickTime 10000, a call at 10600 gives 600,
     * not over 1000, so it returns false and keeps the time. A call at 11200 gives 1200, returns
     * true and moves lastClickTime to 11200.
     */
    private static boolean canLogClick() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2119, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime > 1000) {
            lastClickTime = currentTime;
            return true;
        }
        return false;
    }
}
