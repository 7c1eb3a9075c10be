/*
 * Turns a flat list of typed payloads into the cards of a recommendation list. getItemViewType
 * reads each payload's type, and createHolder builds and wires one of six holder kinds for types 0
 * to 5. onBindViewHolder then hands the payload at that position to the holder's bindData. The
 * owner sets activity, subject id, grade callback and items on the public fields, and createHolder
 * copies these into holders as it creates them. Three card kinds hold a nested RecyclerView with
 * its own adapter. Every method first offers its call to PatchProxy and runs its own body only
 * when the proxy reports the call unsupported.
 */
package com.baidu.homework.activity.discover.newdiscover.prac.recommend_frag;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.activity.discover.newdiscover.PracticeTabFragment;
import com.baidu.homework.activity.discover.newdiscover.prac.recommend_frag.adapter.StudyPlanListItemAdapter;
import com.baidu.homework.activity.discover.newdiscover.prac.recommend_frag.adapter.StudySyncItemAdapter;
import com.baidu.homework.activity.discover.newdiscover.prac.recommend_frag.adapter.StudyTopicItemAdapter;
import com.baidu.homework.activity.discover.newdiscover.prac.recommend_frag.holder.StTopicTypeHolder;
import com.baidu.homework.activity.discover.newdiscover.prac.recommend_frag.holder.StTypeCountHolder;
import com.baidu.homework.activity.discover.newdiscover.prac.recommend_frag.holder.StTypePaperHolder;
import com.baidu.homework.activity.discover.newdiscover.prac.recommend_frag.holder.StTypePlanListHolder;
import com.baidu.homework.activity.discover.newdiscover.prac.recommend_frag.holder.StTypeStudyPlanHolder;
import com.baidu.homework.activity.discover.newdiscover.prac.recommend_frag.holder.StTypeSynPracHolder;
import com.baidu.homework.activity.discover.newdiscover.prac.recommend_frag.holder.StudyRecommendBaseHolder;
import com.baidu.homework.activity.discover.widget.FullyGridLayoutManager;
import com.baidu.homework.activity.papers.widget.CanTouchEnableScrollRecyclerView;
import com.baidu.homework.common.ui.widget.AvatarView;
import com.baidu.homework.widget.RoundRecyclingImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

import app.practice.click.StudyPlanClickListener;
import app.practice.click.TopicTypeBinder;
import app.practice.click.TypePlanListBinder;
import app.display2.DisplayUtils;
import messaging.TypedPayload;
import com.baidu.homework.activity.discover.newdiscover.prac.recommend_frag.RecommendPopTip;

public class StudyRecommendAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Only the study-plan card (type 2) uses this callback. It is read when that holder is
     * created, so it must be set before the list first lays out.
     */
    public PracticeTabFragment.GradeRequestCallback callback;
    public FragmentActivity activity;
    /**
     * Copied into paper and plan-list holders and into the topic adapter when they are created.
     * Changing it later does not reach holders that already exist.
     */
    public int subjectId;
    /**
     * Raw list of TypedPayload entries, indexed by adapter position. getItemCount treats a null
     * list as empty, but getItemViewType and onBindViewHolder index it directly.
     */
    public ArrayList items;

    @Override
    public final int getItemViewType(int i) {
        // Each method passes its arguments to PatchProxy under its own numeric key. When the
        // result is supported, that result replaces the method body.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 1856, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (!proxy.isSupported) {
            TypedPayload item = (TypedPayload) items.get(i);
            // A null entry yields -1. No case in createHolder matches -1, so it falls to the
            // default branch.
            return item == null ? -1 : item.getType();
        }
        return ((Integer) proxy.result).intValue();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup, new Integer(viewType)}, this, changeQuickRedirect, false, 1858, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (!proxy.isSupported) {
            return createHolder(viewGroup, viewType);
        }
        return (RecyclerView.ViewHolder) proxy.result;
    }

    private StudyRecommendBaseHolder createHolder(ViewGroup viewGroup, int viewType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup, new Integer(viewType)}, this, changeQuickRedirect, false, 1853, new Class[]{ViewGroup.class, Integer.TYPE}, StudyRecommendBaseHolder.class);
        if (proxy.isSupported) {
            return (StudyRecommendBaseHolder) proxy.result;
        }
        // View types 0 to 5 map to the count, paper, study-plan, plan-list, sync-practice and
        // topic holders. The payload's getType value must follow this numbering.
        switch (viewType) {
            case 0: {
                // Each holder is built from a layout id, the activity and the parent. Its child
                // views are then looked up from holder.itemView and stored on the holder's public
                // fields.
                StTypeCountHolder holder = new StTypeCountHolder(2131494340, activity, viewGroup);
                holder.hundredsText = holder.itemView.findViewById(2131301373);
                holder.tensText = holder.itemView.findViewById(2131301374);
                holder.unitsText = holder.itemView.findViewById(2131301375);
                holder.descText = holder.itemView.findViewById(2131301371);
                // keep the description within the screen width minus a 140dp margin
                holder.descText.setMaxWidth(DisplayUtils.getScreenMetrics().widthPixels - DisplayUtils.dpToPx(140.0F));
                return holder;
            }
            case 1: {
                StTypePaperHolder holder = new StTypePaperHolder(2131494341, activity, viewGroup);
                holder.subjectId = subjectId;
                // The banner field has a different RoundRecyclingImageView type from the one
                // imported here, hence the explicit cast.
                holder.bannerImage = (com.syronix.design.widget.RoundRecyclingImageView) holder.itemView.findViewById(2131301389);
                return holder;
            }
            case 2: {
                // The callback is read once, so the holder and its click listener share the same
                // instance even if the field changes afterwards.
                PracticeTabFragment.GradeRequestCallback gradeCallback = this.callback;
                StTypeStudyPlanHolder holder = new StTypeStudyPlanHolder(2131494333, activity, viewGroup);
                // Exactly three avatar slots are filled below from three fixed view ids. The array
                // is attached to the holder first, so the holder sees the filled entries.
                AvatarView[] avatarViews = new AvatarView[3];
                holder.avatarViews = avatarViews;
                holder.tabListener = gradeCallback;
                holder.titleView = holder.itemView.findViewById(2131301419);
                holder.greetingView = holder.itemView.findViewById(2131301400);
                View actionView = holder.itemView.findViewById(2131301369);
                holder.countView = holder.itemView.findViewById(2131301418);
                holder.coverView = holder.itemView.findViewById(2131301390);
                // The tips view is also the anchor of the POP_QING_DAN_BIG_CARD pop tip.
                TextView anchorView = holder.tipsView = holder.itemView.findViewById(2131301402);
                holder.tipsHelper = new RecommendPopTip(activity, RecommendPopTip.PopType.POP_QING_DAN_BIG_CARD, anchorView);
                avatarViews[0] = holder.itemView.findViewById(2131301420);
                avatarViews[1] = holder.itemView.findViewById(2131301421);
                avatarViews[2] = holder.itemView.findViewById(2131301422);
                // StudyPlanClickListener receives the holder, the activity and the same grade
                // callback stored on the holder.
                actionView.setOnClickListener(new StudyPlanClickListener(holder, activity, gradeCallback));
                return holder;
            }
            case 3: {
                StTypePlanListHolder holder = new StTypePlanListHolder(2131494334, activity, viewGroup);
                holder.subjectId = subjectId;
                holder.headerView = holder.itemView.findViewById(2131300245);
                // The nested list view is kept only as a local variable. The holder stores its
                // adapter, not the view.
                CanTouchEnableScrollRecyclerView recyclerView = holder.itemView.findViewById(2131300246);
                holder.titleText = holder.itemView.findViewById(2131300254);
                holder.hintText = holder.itemView.findViewById(2131300253);
                RoundRecyclingImageView iconView = holder.itemView.findViewById(2131300247);
                holder.dotView = holder.itemView.findViewById(2131301391);
                holder.contentView = holder.itemView.findViewById(2131300261);
                holder.dayText = holder.itemView.findViewById(2131300251);
                holder.countText = holder.itemView.findViewById(2131300252);
                holder.moreText = holder.itemView.findViewById(2131301396);
                // This one view serves as the holder's tips anchor, the anchor of the
                // POP_WRONG_NOTICE pop tip and the nested adapter's dotView.
                TextView actionView = holder.itemView.findViewById(2131300257);
                holder.tipsAnchor = actionView;
                holder.moreView = holder.itemView.findViewById(2131300258);
                holder.tipsPopup = new RecommendPopTip(activity, RecommendPopTip.PopType.POP_WRONG_NOTICE, actionView);
                // Own scrolling is turned off for the inner list. With FullyGridLayoutManager at
                // one column, its items lay out in a single vertical column inside the card.
                recyclerView.setEnableScroll(false);
                // TypePlanListBinder wraps the holder and becomes the nested adapter's callback.
                // The nested adapter starts with an empty list.
                TypePlanListBinder listener = new TypePlanListBinder(holder);
                StudyPlanListItemAdapter itemAdapter = new StudyPlanListItemAdapter();
                itemAdapter.activity = activity;
                itemAdapter.items = new ArrayList<>();
                itemAdapter.callback = listener;
                itemAdapter.dotView = actionView;
                holder.planAdapter = itemAdapter;
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setLayoutManager(new FullyGridLayoutManager(activity, 1));
                recyclerView.setAdapter(itemAdapter);
                return holder;
            }
            case 4: {
                StTypeSynPracHolder holder = new StTypeSynPracHolder(2131494336, activity, viewGroup);
                holder.rootView = holder.itemView.findViewById(2131301380);
                CanTouchEnableScrollRecyclerView recyclerView = holder.itemView.findViewById(2131301381);
                holder.titleView = holder.itemView.findViewById(2131301384);
                holder.descView = holder.itemView.findViewById(2131301383);
                holder.coverView = holder.itemView.findViewById(2131301382);
                // This uses the same non-scrolling single-column setup as the plan list. This
                // nested adapter, however, gets no callback, dot view or subject id.
                recyclerView.setEnableScroll(false);
                StudySyncItemAdapter itemAdapter = new StudySyncItemAdapter();
                itemAdapter.activity = activity;
                itemAdapter.items = new ArrayList<>();
                holder.adapter = itemAdapter;
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setLayoutManager(new FullyGridLayoutManager(activity, 1));
                recyclerView.setAdapter(itemAdapter);
                return holder;
            }
            case 5: {
                StTopicTypeHolder holder = new StTopicTypeHolder(2131494338, activity, viewGroup);
                holder.headerView = holder.itemView.findViewById(2131301408);
                CanTouchEnableScrollRecyclerView recyclerView = holder.itemView.findViewById(2131301411);
                holder.titleText = holder.itemView.findViewById(2131301414);
                holder.subTitleText = holder.itemView.findViewById(2131301413);
                holder.picImage = holder.itemView.findViewById(2131301412);
                TextView anchorView = holder.itemView.findViewById(2131301409);
                // As in the plan-list case, the pop tip's anchor view also becomes the nested
                // adapter's dotView.
                holder.tipsPopup = new RecommendPopTip(activity, RecommendPopTip.PopType.POP_ENGLISH_CARD, anchorView);
                recyclerView.setEnableScroll(false);
                TopicTypeBinder listener = new TopicTypeBinder(holder);
                StudyTopicItemAdapter itemAdapter = new StudyTopicItemAdapter();
                itemAdapter.subjectId = subjectId;
                itemAdapter.activity = activity;
                itemAdapter.callback = listener;
                itemAdapter.dotView = anchorView;
                itemAdapter.items = new ArrayList<>();
                holder.topicAdapter = itemAdapter;
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                // Unlike the other nested lists, topic items are laid out horizontally, and the
                // over-scroll effect is off.
                recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
                recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                recyclerView.setAdapter(itemAdapter);
                return holder;
            }
            // Any other type, including the -1 given for a null item, gets a null holder.
            default:
                return null;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (!PatchProxy.proxy(new Object[]{viewHolder, new Integer(i)}, this, changeQuickRedirect, false, 1857, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            // The cast assumes the holder came from createHolder, which only builds
            // StudyRecommendBaseHolder subclasses.
            StudyRecommendBaseHolder studyRecommendBaseHolder = (StudyRecommendBaseHolder) viewHolder;
            // A second proxy check under another key guards the binding step, and a null holder is
            // skipped.
            if (PatchProxy.proxy(new Object[]{studyRecommendBaseHolder, new Integer(i)}, this, changeQuickRedirect, false, 1854, new Class[]{StudyRecommendBaseHolder.class, Integer.TYPE}, Void.TYPE).isSupported || studyRecommendBaseHolder == null) {
                return;
            }
            // The holder receives both its position and the payload at that position. An entry
            // that is not a TypedPayload throws ClassCastException here.
            studyRecommendBaseHolder.bindData(i, (TypedPayload) this.items.get(i));
        }
    }


    @Override
    public final int getItemCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1855, new Class[0], Integer.TYPE);
        if (!proxy.isSupported) {
            ArrayList arrayList = this.items;
            // A null list is reported as empty, so the adapter can be attached before items is
            // assigned.
            if (arrayList == null) {
                return 0;
            }
            return arrayList.size();
        }
        return ((Integer) proxy.result).intValue();
    }
}
