/*
 * Binds a chapter row whose sections fill a nested list, with no open or close toggle of its own.
 * bind sets the dividers, then replaces the nested adapter's items with the chapter's cards.
 * Before that it stores the group position on the adapter, and when the adapter's expand state has
 * no selected section yet, it selects the first section flagged to unfold and clears that flag.
 * Title, subtitle, icon and unit number follow the same rules as the normal group holder.
 */
package com.baidu.homework.activity.discover.newdiscover.prac.subject_frag.holder;

import app.animation.ExpandStateManager;
import app.course.CardItem;
import app.course.ChapterItem;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.util.Pair;

import com.baidu.homework.activity.discover.newdiscover.prac.subject_frag.adapter.StudyItemThreeLevelAdapter;
import com.baidu.homework.activity.papers.widget.CanTouchEnableScrollRecyclerView;
import com.baidu.homework.common.net.model.v1.Practice_found_textbookv2;
import com.baidu.homework.widget.RoundRecyclingImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class StudyGroupThreeLevelHolder extends StudyGroupBaseHolder {

    public View headerView;
    public TextView titleText;
    public TextView subtitleText;
    public TextView countText;
    public View bottomDivider;
    public View topDivider;

    public CanTouchEnableScrollRecyclerView itemList;
    public RoundRecyclingImageView iconImage;

    public StudyGroupThreeLevelHolder(int layoutId, Activity activity, ViewGroup viewGroup) {
        super(layoutId, activity, viewGroup);
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Must be assigned before bind, which reads its items list and sectionController without
     * checks.
     */
    public StudyItemThreeLevelAdapter adapter;

    @Override
    public final void bind(final int position, final ChapterItem item) {
        if (PatchProxy.proxy(new Object[]{position, item}, this, changeQuickRedirect, false, 2033, new Class[]{Integer.TYPE, ChapterItem.class}, Void.TYPE).isSupported) {
            return;
        }

        topDivider.setVisibility(View.GONE);
        bottomDivider.setVisibility(View.GONE);
        if (item.isFirst()) {
            topDivider.setVisibility(View.VISIBLE);
        }
        if (item.isLast()) {
            bottomDivider.setVisibility(View.VISIBLE);
        }

        // The block below changes the adapter's data here, not through an adapter method, but
        // checks the adapter's own patch proxy entry first, so a patch for the adapter skips it.
        StudyItemThreeLevelAdapter adapter = this.adapter;
        List<CardItem> subList = item.getSubList();
        ArrayList dataList = adapter.items;
        ExpandStateManager expandStateManager = adapter.sectionController;
        if (!PatchProxy.proxy(new Object[]{position, subList}, adapter, StudyItemThreeLevelAdapter.changeQuickRedirect, false, 1989, new Class[]{Integer.TYPE, List.class}, Void.TYPE).isSupported) {
            // Stores this chapter's position on the adapter before its items change.
            adapter.groupIndex = position;
            if (subList != null) {
                Pair openPosition = expandStateManager.selectedPair;
                // 尚无展开项时，取第一个标记为展开的小节作为展开位置
                if (openPosition != null && ((Integer) openPosition.first).intValue() < 0) {
                    // A null selectedPair skips this scan. The scan stops at the first section
                    // whose unfold is 1 and skips cards whose data is not a SectionsItem, e.g.
                    // with unfold values 0, 1, 1 the selection becomes (position, 1) and only that
                    // section's flag is reset.
                    for (int i = 0; i < subList.size(); i++) {
                        CardItem cardItem = subList.get(i);
                        if (cardItem.getData() instanceof Practice_found_textbookv2.ChaptersItem.SectionsItem) {
                            Practice_found_textbookv2.ChaptersItem.SectionsItem sectionsItem = (Practice_found_textbookv2.ChaptersItem.SectionsItem) cardItem.getData();
                            if (sectionsItem.unfold == 1L) {
                                sectionsItem.unfold = 0L;
                                expandStateManager.setSelected(position, i);
                                break;
                            }
                        }
                    }
                }
                // The adapter's own list is cleared and refilled, so it keeps the same list
                // object; a null sub list leaves it empty.
                dataList.clear();
                dataList.addAll(subList);
                adapter.notifyDataSetChanged();
            } else {
                dataList.clear();
                adapter.notifyDataSetChanged();
            }
        }

        titleText.setText(item.getTitle());
        subtitleText.setText(item.getSubTitle());
        // With no picture, both image and number are hidden; otherwise the number shows only for a
        // unit position other than zero.
        if (TextUtils.isEmpty(item.getPicUrl())) {
            countText.setVisibility(View.INVISIBLE);
            iconImage.setVisibility(View.INVISIBLE);
        } else {
            iconImage.setVisibility(View.VISIBLE);
            if (item.getUnitPos() == 0) {
                countText.setVisibility(View.INVISIBLE);
            } else {
                countText.setVisibility(View.VISIBLE);
                countText.setText("" + item.getUnitPos());
            }
            iconImage.setScaleTypes(ImageView.ScaleType.FIT_XY, ImageView.ScaleType.FIT_XY, ImageView.ScaleType.FIT_XY);
            iconImage.bind(item.getPicUrl(), -1, -1);
        }
    }
}
