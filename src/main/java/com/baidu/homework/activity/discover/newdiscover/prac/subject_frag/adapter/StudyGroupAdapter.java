/*
 * Builds the rows of a chapter list from ChapterItem entries. Each item's type picks one of five
 * holder classes, and the holder is wired to the shared controllers and callbacks kept in this
 * adapter's public fields. Those fields are read only when a holder is created, so they must be
 * assigned before the RecyclerView first lays out, and reassigning them later reaches only holders
 * made afterwards. Types 1, 3 and 5 each get their own nested RecyclerView with a fresh child
 * adapter and empty list, which the holder fills when bound. Binding marks each item as first or
 * last before passing it to its holder.
 */
package com.baidu.homework.activity.discover.newdiscover.prac.subject_frag.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.animation.ExpandGroupController;
import app.animation.ExpandStateManager;
import app.course.ChapterItem;
import app.observe.adapter.ItemObserver;

import com.baidu.homework.activity.discover.newdiscover.prac.subject_frag.holder.StudyExamdableGroupBaseHolder;
import com.baidu.homework.activity.discover.newdiscover.prac.subject_frag.holder.StudyGroupArithmeticHolder;
import com.baidu.homework.activity.discover.newdiscover.prac.subject_frag.holder.StudyGroupBaseHolder;
import com.baidu.homework.activity.discover.newdiscover.prac.subject_frag.holder.StudyGroupNormalHolder;
import com.baidu.homework.activity.discover.newdiscover.prac.subject_frag.holder.StudyGroupThreeLevelHolder;
import com.baidu.homework.activity.discover.newdiscover.prac.subject_frag.holder.StudyNoteReviewHolder;
import com.baidu.homework.activity.discover.newdiscover.prac.subject_frag.holder.StudySynHolder;
import com.baidu.homework.activity.discover.widget.FullyGridLayoutManager;
import com.baidu.homework.activity.papers.widget.CanTouchEnableScrollRecyclerView;
import com.baidu.homework.widget.RoundRecyclingImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public class StudyGroupAdapter  extends RecyclerView.Adapter {
    /**
     * Every PatchProxy.proxy call below checks this; when the call reports isSupported, its result
     * is returned and the local code after it is skipped, otherwise the local code runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public FragmentActivity activity;
    /**
     * Raw list of ChapterItem entries; a null list reads as empty in getItemCount and
     * getItemViewType, and each element's getType() chooses the holder class.
     */
    public ArrayList items;
    /**
     * Given to type 1 and type 4 holders as their expandController.
     */
    public ExpandGroupController factory;
    /**
     * Given to type 1 and type 4 holders as their clickCallback.
     */
    public ExpandGroupController.SelectionHandler<StudyExamdableGroupBaseHolder> binder;
    /**
     * Copied as subjectId into type 1 and type 3 holders and the type 3 grid adapter, as cardIndex
     * into type 2 holders, and as subjectType into the type 5 child adapter.
     */
    public int subjectType;

    /**
     * Used only by type 5 rows, where it becomes the child adapter's sectionController and its
     * positionListeners list is dereferenced, so it must be non-null before any type 5 row is
     * created.
     */
    public ExpandStateManager observableList;

    /**
     * Passed as expandCallback to each type 5 child adapter.
     */
    public ExpandStateManager.ExpandPairHolder<StudyExamdableGroupBaseHolder> changeCallback;

    /**
     * Passed as fromPage to each type 5 child adapter.
     */
    public String bookId;

    @Override
    public final int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1969, new Class[]{}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        } else if (this.items != null) {
            return this.items.size();
        } else {
            return 0;
        }
    }
    @Override
    public final int getItemViewType(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 1972, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Both a null list and an out-of-range position give -1 instead of an exception; for
        // example, position 4 in a 4-item list yields -1.
        ChapterItem cardItem = (this.items == null || position >= this.items.size()) ? null : (ChapterItem) this.items.get(position);
        if (cardItem != null) {
            return cardItem.getType();
        }
        return -1;
    }
    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 1974, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        StudyGroupBaseHolder groupHolder = (StudyGroupBaseHolder) holder;
        ArrayList data = this.items;
        // The second proxy covers the inner bind step. The size check keeps a stale position away
        // from data.get, so position 3 of a 3-item list binds nothing.
        if (!PatchProxy.proxy(new Object[]{groupHolder, new Integer(position)}, this, changeQuickRedirect, false, 1971, new Class[]{StudyGroupBaseHolder.class, Integer.TYPE}, Void.TYPE).isSupported && groupHolder != null && data != null && data.size() > position) {
            ChapterItem item = (ChapterItem) data.get(position);
            // The flags are stored on the item, not the holder, so both are cleared before either
            // is set. An item that was last in a 3-item list loses its last flag when it is
            // rebound at position 2 after a fourth item is added. In a single-item list, position
            // 0 gets both flags.
            item.setFirst(false);
            item.setLast(false);
            if (position == 0) {
                // 标记为第一个元素的逻辑
                item.setFirst(true);
            }
            if (position == data.size() - 1) {
                // 标记为最后一个元素的逻辑
                item.setLast(true);
            }
            groupHolder.bind(position, item);
        }
    }
    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 1975, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // The fields are copied into locals here, and each holder keeps the references it receives
        // now.
        ExpandGroupController.SelectionHandler<StudyExamdableGroupBaseHolder> clickCallback = this.binder;
        ExpandGroupController expandController = this.factory;
        int index = this.subjectType;
        FragmentActivity activity = this.activity;
        // A second redirect covers the holder-building step and may supply a holder of its own.
        PatchProxyResult holderResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 1970, new Class[]{ViewGroup.class, Integer.TYPE}, StudyGroupBaseHolder.class);
        if (holderResult.isSupported) {
            return (StudyGroupBaseHolder) holderResult.result;
        }
        // Type 1 is an expandable group whose children sit in a vertical StudyItemAdapter. Each
        // holder owns its own adapter and empty list, so groups never share child rows.
        if (viewType == 1) {
            StudyGroupNormalHolder holder = new StudyGroupNormalHolder(2131493471, activity, parent);
            holder.expandController = expandController;
            holder.subjectId = index;
            holder.clickCallback = clickCallback;
            holder.arrowIcon = holder.itemView.findViewById(2131301376);
            holder.headerView = holder.itemView.findViewById(2131301380);
            RecyclerView itemList = holder.itemView.findViewById(2131301381);
            holder.itemList = itemList;
            holder.titleText = holder.itemView.findViewById(2131301384);
            holder.subtitleText = holder.itemView.findViewById(2131301383);
            holder.iconImage = holder.itemView.findViewById(2131301382);
            holder.countText = holder.itemView.findViewById(2131301385);
            holder.topDivider = holder.itemView.findViewById(2131301378);
            holder.bottomDivider = holder.itemView.findViewById(2131301377);
            // the child list starts collapsed and transparent
            itemList.setVisibility(View.GONE);
            itemList.setAlpha(0.0F);
            StudyItemAdapter adapter = new StudyItemAdapter();
            adapter.activity = activity;
            adapter.items = new ArrayList<>();
            holder.adapter = adapter;
            Context context = itemList.getContext();
            // The child list is given the vertical LinearLayoutManager and animator before its
            // adapter is attached.
            itemList.setLayoutManager(new LinearLayoutManager(context));
            itemList.setItemAnimator(new DefaultItemAnimator());
            itemList.setAdapter(adapter);
            return holder;
        } else if (viewType == 2) {
            // Type 2 has no nested list; the subjectType value is stored here as cardIndex.
            StudyNoteReviewHolder holder = new StudyNoteReviewHolder(2131493472, activity, parent);
            holder.cardIndex = index;
            holder.titleText = holder.itemView.findViewById(2131297701);
            holder.subtitleText = holder.itemView.findViewById(2131297700);
            holder.progressBar = holder.itemView.findViewById(2131297697);
            holder.progressText = holder.itemView.findViewById(2131297699);
            holder.reviewButton = holder.itemView.findViewById(2131297696);
            holder.reviewClickArea = holder.itemView.findViewById(2131297695);
            holder.bottomLine = holder.itemView.findViewById(2131297694);
            return holder;
        } else if (viewType == 3) {
            // Type 3 shows its children in a two-column FullyGridLayoutManager grid.
            // setEnableScroll(false) is set on that inner list, and the grid adapter gets the same
            // subject value as the holder.
            StudySynHolder holder = new StudySynHolder(2131493474, activity, parent);
            holder.subjectId = index;
            holder.headerLayout = holder.itemView.findViewById(2131297674);
            CanTouchEnableScrollRecyclerView gridList = holder.itemView.findViewById(2131297675);
            holder.gridList = gridList;
            holder.headerTitle = holder.itemView.findViewById(2131297678);
            holder.headerSubtitle = holder.itemView.findViewById(2131297677);
            holder.headerImage = holder.itemView.findViewById(2131297676);
            holder.footerView = holder.itemView.findViewById(2131297673);
            gridList.setEnableScroll(false);
            StudySyncGridAdapter adapter = new StudySyncGridAdapter();
            adapter.activity = activity;
            adapter.items = new ArrayList<>();
            adapter.subjectId = index;
            holder.gridAdapter = adapter;
            gridList.setItemAnimator(new DefaultItemAnimator());
            gridList.setLayoutManager(new FullyGridLayoutManager(activity, 2));
            gridList.setAdapter(adapter);
            return holder;
        } else if (viewType == 4) {
            StudyGroupArithmeticHolder holder = new StudyGroupArithmeticHolder(2131493470, activity, parent);
            // Type 4 keeps a reference back to this adapter and has no nested list. It shares the
            // expand controller and click callback with type 1.
            holder.adapter = this;
            holder.expandController = expandController;
            holder.clickCallback = clickCallback;
            holder.arrowIcon = holder.itemView.findViewById(2131301376);
            holder.headerView = holder.itemView.findViewById(2131301380);
            holder.titleText = holder.itemView.findViewById(2131301384);
            holder.iconImage = holder.itemView.findViewById(2131301382);
            holder.countText = holder.itemView.findViewById(2131301385);
            holder.topDivider = holder.itemView.findViewById(2131301378);
            holder.bottomDivider = holder.itemView.findViewById(2131301377);
            holder.contentView = holder.itemView.findViewById(2131301364);
            holder.sectionNameText = holder.itemView.findViewById(2131301365);
            holder.actionView = holder.itemView.findViewById(2131301363);
            return holder;
        } else if (viewType == 5) {
            // Type 5 also reads the state manager, pair callback and book id. A null
            // observableList throws at the positionListeners read below.
            ExpandStateManager stateManager = this.observableList;
            ExpandStateManager.ExpandPairHolder<StudyExamdableGroupBaseHolder> changeCallback = this.changeCallback;
            String bookId = this.bookId;
            StudyGroupThreeLevelHolder holder = new StudyGroupThreeLevelHolder(2131493475, activity, parent);
            holder.headerView = holder.itemView.findViewById(2131301380);
            CanTouchEnableScrollRecyclerView itemList = holder.itemView.findViewById(2131301381);
            holder.itemList = itemList;
            holder.titleText = holder.itemView.findViewById(2131301384);
            holder.subtitleText = holder.itemView.findViewById(2131301383);
            holder.iconImage = holder.itemView.findViewById(2131301382);
            holder.countText = holder.itemView.findViewById(2131301385);
            holder.topDivider = holder.itemView.findViewById(2131301378);
            holder.bottomDivider = holder.itemView.findViewById(2131301377);
            // Unlike type 1, the child list starts visible and opaque.
            itemList.setVisibility(View.VISIBLE);
            // Single-column grid child adapter, constructed with 0 and given the subject value,
            // the book id as fromPage, the state manager and the pair callback.
            StudyItemThreeLevelAdapter adapter = new StudyItemThreeLevelAdapter(0);
            adapter.activity = activity;
            adapter.items = new ArrayList<>();
            adapter.subjectType = index;
            adapter.fromPage = bookId;
            adapter.sectionController = stateManager;
            adapter.expandCallback = changeCallback;
            // register the adapter's observer with the state manager only once
            ItemObserver observer = new ItemObserver(adapter);
            // The list belongs to the state manager and keeps each observer it receives, so every
            // type 5 child adapter added here stays reachable from the manager. The PatchProxy
            // check stands in for the manager's own add step, and contains() keeps an equal
            // observer from being added twice.
            ArrayList<ExpandStateManager.PositionChangeListener> listeners = stateManager.positionListeners;
            if (!PatchProxy.proxy(new Object[]{observer}, stateManager, ExpandStateManager.changeQuickRedirect, false, 2082, new Class[]{ExpandStateManager.PositionChangeListener.class}, Void.TYPE).isSupported && !listeners.contains(observer)) {
                listeners.add(observer);
            }
            holder.adapter = adapter;
            // The layout manager and animator are set before the adapter, just as in type 1.
            itemList.setLayoutManager(new FullyGridLayoutManager(activity, 1));
            itemList.setItemAnimator(new DefaultItemAnimator());
            itemList.setAdapter(adapter);
            return holder;
        }
        return null;
    }
}
