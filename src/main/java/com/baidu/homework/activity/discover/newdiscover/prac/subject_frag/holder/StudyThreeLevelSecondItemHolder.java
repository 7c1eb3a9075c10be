/*
 * Binds one textbook section to a header-capable recycler of sub-points. bindSection gives the
 * whole sub-point list to a StudyItemThirdAdapter keyed by this holder's position. When that list
 * has an odd length, it also shows the first entry in a banner header with its own click listener
 * and statistics event. refreshItem empties the adapter when the group/item pair is unselected in
 * the shared ExpandStateManager, and doCustomAnim turns the arrow through the same manager. Both
 * use the manager without a null check, so it must be set first.
 */
package com.baidu.homework.activity.discover.newdiscover.prac.subject_frag.holder;

import android.app.Activity;
import android.support.v4.media.RouterAndAppendHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.animation.ExpandStateManager;
import app.click.SecondItemPointClickListener;
import app.course.ChapterItem;
import app.stat2.StatisticsLogger;

import com.baidu.homework.R;
import com.baidu.homework.activity.discover.newdiscover.prac.subject_frag.adapter.StudyItemThirdAdapter;
import com.baidu.homework.common.net.model.v1.Practice_found_textbookv2;
import com.baidu.homework.common.ui.list.CustomRecyclerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.design.widget.RoundRecyclingImageView;

import java.util.ArrayList;

public class StudyThreeLevelSecondItemHolder extends StudyExamdableGroupBaseHolder {

    /**
     * Redirect hook passed to every PatchProxy.proxy guard in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView titleView;
    public TextView subtitleView;
    public ImageView arrowView;
    public CustomRecyclerView recyclerView;
    public View containerView;
    /**
     * Row index this holder serves. refreshItem ignores other item positions, and refreshItem and
     * bindSection both pass it to the adapter as the key.
     */
    public int position;
    public String bookId;
    public int subjectId;
    public View headerView;
    public View bannerView;
    public RoundRecyclingImageView headerImage;
    public View headerClickView;
    public TextView headerTitle;
    public TextView headerDesc;
    public ExpandStateManager.ExpandPairHolder<StudyExamdableGroupBaseHolder> expandCallback;
    public ExpandStateManager expandStateManager;

    public StudyItemThirdAdapter adapter;

    public StudyThreeLevelSecondItemHolder(int position, Activity activity, ViewGroup parent) {
        super(position,activity, parent);
    }

    @Override
    public final View getView() {
        // The sub-point recycler, not containerView or the header, is this holder's view.
        return recyclerView;
    }

    @Override
    public final void bind(int groupPosition, ChapterItem item) {

    }

    /**
     * Acts only on this holder's own row, and only when it is unselected. With position 2,
     * refreshItem(g, 2) on an unselected pair empties the adapter, while refreshItem(g, 3) or a
     * selected pair returns untouched. A true PatchProxy result means a patch handled the call.
     */
    public final void refreshItem(int groupPosition, int itemPosition) {
        if (PatchProxy.proxy(new Object[]{new Integer(groupPosition), new Integer(itemPosition)}, this, changeQuickRedirect, false, 2055, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported || itemPosition != position || expandStateManager.isSelected(groupPosition, itemPosition)) {
            return;
        }
        if (adapter != null) {
            adapter.setData(position, new ArrayList<Practice_found_textbookv2.ChaptersItem.SectionsItem.SubPointListItem>());
        }
    }

    public final void bindSection(Practice_found_textbookv2.ChaptersItem.SectionsItem item, int groupPosition) {
        // A null adapter makes the whole bind a no-op, header included.
        StudyItemThirdAdapter adapter = this.adapter;
        CustomRecyclerView recyclerView = this.recyclerView;
        if (PatchProxy.proxy(new Object[]{item, new Integer(groupPosition)}, this, changeQuickRedirect, false, 2054, new Class[]{Practice_found_textbookv2.ChaptersItem.SectionsItem.class, Integer.TYPE}, Void.TYPE).isSupported || adapter == null) {
            return;
        }
        // Only odd lengths get a banner: 3 sub-points give 3 % 2 = 1 and show the first as header,
        // while 0, 2 or 4 take the else branch. Any odd size has an element 0, but subPointList
        // itself must be non-null.
        if (item.subPointList.size() % 2 > 0) {
            Practice_found_textbookv2.ChaptersItem.SectionsItem.SubPointListItem point = item.subPointList.get(0);
            // A patch on this header step skips only the header; the adapter still receives the
            // list below.
            if (!PatchProxy.proxy(new Object[]{point}, this, changeQuickRedirect, false, 2057, new Class[]{Practice_found_textbookv2.ChaptersItem.SectionsItem.SubPointListItem.class}, Void.TYPE).isSupported) {
                // Inflate once and reuse the header views. Rebuild them when the recycler no
                // longer holds a header, even if bannerView is still set.
                if (bannerView == null || recyclerView.getHeaderViewsCount() == 0) {

                    bannerView = LayoutInflater.from(activity).inflate(R.layout.home_bottom_course, null, false);
                    headerImage = bannerView.findViewById(R.id.bottom_banner_image);
                    headerTitle = bannerView.findViewById(R.id.bottom_banner_title);
                    headerDesc = bannerView.findViewById(R.id.bottom_banner_subtitle);
                    headerClickView = bannerView.findViewById(R.id.bottom_banner_click);
                    recyclerView.addHeaderView(bannerView);
                }
                // Text, image and listener are rewritten on every bind, so a reused banner shows
                // this section.
                headerTitle.setText(point.name);
                headerDesc.setText(point.desc);
                headerImage.setScaleTypes(ImageView.ScaleType.FIT_XY, ImageView.ScaleType.FIT_XY, ImageView.ScaleType.FIT_XY);
                headerImage.bind(point.picurl,-1,-1);
                headerClickView.setOnClickListener(new SecondItemPointClickListener(StudyThreeLevelSecondItemHolder.this, point));
                // tab_content is "1" when openPointReader equals 1 and "2" for any other value.
                StatisticsLogger.logEvent("LX_N20_1_1", "subjectID", RouterAndAppendHelper.c(subjectId, new StringBuilder(), ""), "bookId", bookId, "tab_content", point.openPointReader == 1 ? "1" : "2");
            }
        } else {
            // Removes the stored banner when any header exists. bannerView keeps its reference,
            // but a later odd-length bind re-inflates because the header count is then zero.
            if (recyclerView.getHeaderViewsCount()>0){
                recyclerView.removeHeaderView(bannerView);
            }
        }
        // The adapter gets the full list, including the entry also shown in the header.
        adapter.setData(position, item.subPointList);
    }

    @Override
    public final void doCustomAnim(boolean isSelected) {
        if (PatchProxy.proxy(new Object[]{new Byte(isSelected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2056, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The two angles swap with isSelected, so expanding and collapsing turn the arrow opposite
        // ways.
        expandStateManager.animateRotation(arrowView, isSelected ? 180.0f : 0.0f, isSelected ? 0.0f : 180.0f);
    }
}
