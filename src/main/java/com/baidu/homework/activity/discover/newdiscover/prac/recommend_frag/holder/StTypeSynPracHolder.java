/*
 * Binds one textbook chapter card from a ChaptersItem payload. It shows the chapter title and
 * description and the cover image, or hides the cover when there is no picture. The chapter's
 * sections go into a nested StudySyncItemAdapter by replacing that adapter's own item list in
 * place. A null payload or any other type is ignored, and the view and adapter fields must be set
 * before binding.
 */
package com.baidu.homework.activity.discover.newdiscover.prac.recommend_frag.holder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.homework.activity.discover.newdiscover.prac.recommend_frag.adapter.StudySyncItemAdapter;
import com.baidu.homework.common.net.model.v1.Practice_found_indexv2;
import com.baidu.homework.widget.RoundRecyclingImageView;

import java.util.ArrayList;
import java.util.List;

import messaging.TypedPayload;

/**
 * Describe:练习Tab页推荐Tab内容课程同步练习
 */
public class StTypeSynPracHolder extends StudyRecommendBaseHolder {


    public View rootView;
    public TextView titleView, descView;
    public RoundRecyclingImageView coverView;
    public StudySyncItemAdapter adapter;

    public StTypeSynPracHolder(int layoutId, Activity activity, ViewGroup parent) {
        super(layoutId, activity, parent);
    }

    @Override
    public final void bindData(int position, TypedPayload payload) {
        if (payload != null && payload.payload instanceof Practice_found_indexv2.Card_textbook_items.Resources.ChaptersItem) {
            Practice_found_indexv2.Card_textbook_items.Resources.ChaptersItem item = (Practice_found_indexv2.Card_textbook_items.Resources.ChaptersItem) payload.payload;

            List<Practice_found_indexv2.Card_textbook_items.Resources.ChaptersItem.SectionsItem> sections = item.sections;
            // A missing chapterInfo yields course id 0, which is then written to
            // adapter.subjectId.
            long courseId = item.chapterInfo != null ? item.chapterInfo.courseId : 0;
            // This is the adapter's own list, so mutating it changes what the adapter displays
            // without handing it a new list.
            ArrayList sectionList = adapter.items;
            //新旧小节列表都为空时不刷新
            if (sections != null) {
                adapter.subjectId = (int) courseId;
                // When the new list is empty but the old one is not, the list is still cleared, so
                // stale sections from a recycled holder do not remain.
                if (sections.size() != 0 || sectionList.size() != 0) {
                    // cardIndex is updated only when the list is actually refreshed.
                    adapter.cardIndex = position;
                    sectionList.clear();
                    sectionList.addAll(sections);
                    adapter.notifyDataSetChanged();
                }
            }

            if (item.chapterInfo != null) {
                titleView.setText(item.chapterInfo.name);
                descView.setText(item.chapterInfo.desc);

                if (TextUtils.isEmpty(item.chapterInfo.picurl)) {
                    // INVISIBLE rather than GONE keeps the cover's space, so the layout does not
                    // shift between cards with and without a picture.
                    coverView.setVisibility(View.INVISIBLE);
                } else {
                    coverView.setVisibility(View.VISIBLE);
                    coverView.setScaleTypes(ImageView.ScaleType.FIT_XY, ImageView.ScaleType.FIT_XY, ImageView.ScaleType.FIT_XY);
                    coverView.bind(item.chapterInfo.picurl, -1, -1);
                }
            }
        }
    }
}
