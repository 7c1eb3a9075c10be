/*
 * Binds a textbook question-type card. A payload of the matching resource type has its chapter
 * list copied into topicAdapter, then sets the title, subtitle, optional picture and tips popup
 * text. Any other payload, or a null one, leaves the views as the last bind set them. The adapter
 * refresh is written inline here against the adapter's own items list and cardIndex field.
 */
package com.baidu.homework.activity.discover.newdiscover.prac.recommend_frag.holder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.homework.activity.discover.newdiscover.prac.recommend_frag.adapter.StudyTopicItemAdapter;
import com.baidu.homework.common.net.model.v1.Practice_found_indexv2;
import com.baidu.homework.widget.RoundRecyclingImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

import com.baidu.homework.activity.discover.newdiscover.prac.recommend_frag.RecommendPopTip;

import messaging.TypedPayload;

/**
 * 学情中的专题类型holder
 *
 */
public class StTopicTypeHolder extends StudyRecommendBaseHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public View headerView;
    public TextView titleText;
    public TextView subTitleText;
    public RoundRecyclingImageView picImage;
    /**
     * Its items list is replaced in place on each bind, so the adapter keeps its identity across
     * rebinds.
     */
    public StudyTopicItemAdapter topicAdapter;
    /**
     * Receives the card's tips text on every successful bind.
     */
    public RecommendPopTip tipsPopup;

    public StTopicTypeHolder(int i, Activity activity, ViewGroup viewGroup) {
        super(i, activity, viewGroup);
    }

    /**
     * i is the card position, passed on to the adapter as its cardIndex.
     */
    @Override
    public final void bindData(int i, TypedPayload typedPayload) {
        Practice_found_indexv2.Card_textbook_qtype_items.Resources resources;
        if (!PatchProxy.proxy(new Object[]{new Integer(i), typedPayload}, this, changeQuickRedirect, false, 1898, new Class[]{Integer.TYPE, TypedPayload.class}, Void.TYPE).isSupported && typedPayload != null) {
            Object obj = typedPayload.payload;
            if (obj instanceof Practice_found_indexv2.Card_textbook_qtype_items.Resources) {
                Practice_found_indexv2.Card_textbook_qtype_items.Resources resources2 = (Practice_found_indexv2.Card_textbook_qtype_items.Resources) obj;
                StudyTopicItemAdapter studyTopicItemAdapter = this.topicAdapter;
                List<Practice_found_indexv2.Card_textbook_qtype_items.Resources.ChaptersItem> chapters = resources2.chapters;
                ArrayList items = studyTopicItemAdapter.items;
                // The refresh is skipped when chapters is null, or when both the new and the
                // current list are empty. An empty new list with a non-empty current one still
                // runs, and it clears the adapter: 3 old items and 0 new gives 0.
                if (!PatchProxy.proxy(new Object[]{chapters, new Integer(i)}, studyTopicItemAdapter, StudyTopicItemAdapter.changeQuickRedirect, false, 1884, new Class[]{List.class, Integer.TYPE}, Void.TYPE).isSupported && chapters != null && (chapters.size() != 0 || items.size() != 0)) {
                    studyTopicItemAdapter.cardIndex = i;
                    items.clear();
                    items.addAll(chapters);
                    // Runs on the new list before notifyDataSetChanged, so the redraw sees the
                    // updated widths.
                    studyTopicItemAdapter.updateItemWidth();
                    studyTopicItemAdapter.notifyDataSetChanged();
                }
                this.titleText.setText(resources2.title);
                this.subTitleText.setText(resources2.subTitle);
                // INVISIBLE rather than GONE keeps the picture's space in the layout, so the
                // header does not shift when a card has no image.
                if (TextUtils.isEmpty(resources2.pic)) {
                    resources = resources2;
                    this.picImage.setVisibility(View.INVISIBLE);
                } else {
                    resources = resources2;
                    this.picImage.setVisibility(View.VISIBLE);
                    this.picImage.setScaleTypes(ImageView.ScaleType.FIT_XY, ImageView.ScaleType.FIT_XY, ImageView.ScaleType.FIT_XY);
                    this.picImage.bind(resources.pic, -1, -1);
                }
                // Set on each matching bind, even when the chapter refresh above was skipped.
                this.tipsPopup.updateText(resources.tips);
            }
        }
    }
}
