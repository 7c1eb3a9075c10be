/*
 * Handles a tap on a section card in a two-level list by toggling which card is expanded, logging
 * the tap and animating the change. The expanded card is kept in the shared ExpandStateManager as
 * selectedPair (group, position), where (-1, -1) means none. Tapping an unselected card binds its
 * section, records it as selected and animates it open. It then collapses the previously selected
 * card, found in the same inner list or through the outer list's group holder, or notifies the
 * position listeners when that card has no holder. Tapping the selected card resets the selection
 * and animates it closed.
 */
package app.click;

import android.view.View;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.activity.discover.newdiscover.prac.subject_frag.holder.StudyGroupThreeLevelHolder;
import com.baidu.homework.activity.discover.newdiscover.prac.subject_frag.holder.StudyThreeLevelSecondItemHolder;
import com.baidu.homework.activity.papers.PaperEntryHelper;
import com.baidu.homework.common.net.model.v1.Practice_found_textbookv2;
import com.baidu.homework.common.ui.list.CustomRecyclerView;
import app.animation.CustomAnimHolder;
import app.animation.ExpandStateManager;
import app.stat2.StatisticsLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public final class SecondItemCardClickListener implements View.OnClickListener {

    /**
     * Robust patch slot: when a loaded patch supports a method, PatchProxy runs the patched code
     * and reports isSupported, and the original body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holder whose expandStateManager, recyclerView, subjectId and expandCallback are read on
     * every tap.
     */
    public final StudyThreeLevelSecondItemHolder holder;
    /**
     * groupPosition and itemPosition identify this card for the first isSelected checks.
     */
    public final int groupPosition;
    public final int itemPosition;
    public final Practice_found_textbookv2.ChaptersItem.SectionsItem section;

    public SecondItemCardClickListener(StudyThreeLevelSecondItemHolder holder, int groupPosition, int itemPosition, Practice_found_textbookv2.ChaptersItem.SectionsItem section) {
        this.holder = holder;
        this.groupPosition = groupPosition;
        this.itemPosition = itemPosition;
        this.section = section;
    }

    @Override
    public final void onClick(View v) {
        // The body runs only when no patch has replaced onClick.
        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2059, new Class[]{View.class}, Void.TYPE).isSupported) {
            // When checkClickInterval returns false, a tap on an unselected card is dropped, but
            // the selected card can still be collapsed.
            if (!PaperEntryHelper.checkClickInterval() && !holder.expandStateManager.isSelected(groupPosition, itemPosition)) {
                return;
            }
            //以下部分为展开收起逻辑
            ExpandStateManager animator = holder.expandStateManager;
            CustomRecyclerView list = holder.recyclerView;
            int subjectId = holder.subjectId;
            // bindSection fills the card with the section's content before it opens; cardStatus
            // "2" logs an expand tap and "1" a collapse tap.
            if (!animator.isSelected(groupPosition, itemPosition)) {
                holder.bindSection(section, itemPosition);
                StatisticsLogger.logEvent("LX_N20_2_2", "subjectID", subjectId + "", "cardStatus", "2");
            } else {
                StatisticsLogger.logEvent("LX_N20_2_2", "subjectID", subjectId + "", "cardStatus", "1");
            }
            ExpandStateManager.ExpandPairHolder<?> expandCallback = holder.expandCallback;
            // Patch point 2094 on the expand callback can take over the whole toggle.
            if (!PatchProxy.proxy(new Object[]{groupPosition, holder}, expandCallback, ExpandStateManager.ExpandPairHolder.changeQuickRedirect, false, 2094, new Class[]{Integer.TYPE, RecyclerView.ViewHolder.class}, Void.TYPE).isSupported) {
                // The pair stored and compared below uses holder.getPosition(), not the
                // itemPosition field.
                int position = holder.getPosition();
                ExpandStateManager manager = expandCallback.owner;
                Pair<Integer, Integer> pair = manager.selectedPair;
                ArrayList<ExpandStateManager.PositionChangeListener> listeners = manager.positionListeners;
                // Expand path when nothing is selected or another card is. Example: with (1,3)
                // selected, a tap on (2,0) opens (2,0) and collapses (1,3), while a tap on (1,3)
                // falls through to the collapse path.
                if (pair == null || pair.first != groupPosition || manager.selectedPair.second != position) {
                    Pair<Integer, Integer> oldPair = manager.selectedPair;
                    // The previous selection is copied into the callback before setSelected
                    // overwrites the manager's pair, and this copy is the card collapsed below.
                    expandCallback.selectedPair = Pair.create(oldPair.first, oldPair.second);
                    manager.setSelected(groupPosition, position);
                    // The tapped card's custom animation runs with false, then animateOpenGroup
                    // opens it in the holder's recyclerView.
                    holder.doCustomAnim(false);
                    ExpandStateManager.animateOpenGroup(manager, groupPosition, holder, list, true);
                    // (-1, -1) means no card was open before, so nothing needs collapsing.
                    if (expandCallback.selectedPair.first != -1 && expandCallback.selectedPair.second != -1) {
                        //处理已显示的item  收起
                        Pair<Integer, Integer> lastPair = expandCallback.selectedPair;
                        RecyclerView.ViewHolder selectedHolder = null;
                        // Patch point 2095 may supply the previous card's holder; otherwise it is
                        // looked up by hand, and only when both indices are non-negative.
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{lastPair, holder}, expandCallback, ExpandStateManager.ExpandPairHolder.changeQuickRedirect, false, 2095, new Class[]{Pair.class, RecyclerView.ViewHolder.class}, RecyclerView.ViewHolder.class);
                        if (result.isSupported) {
                            selectedHolder = (RecyclerView.ViewHolder) result.result;
                        } else if (lastPair.first >= 0 && lastPair.second >= 0) {
                            RecyclerView parent = (RecyclerView) holder.itemView.getParent();
                            if (parent != null) {
                                // Same group as the new selection, so the previous card is in this
                                // inner list and is found by its adapter position.
                                if (lastPair.first == manager.selectedPair.first) {
                                    selectedHolder = parent.findViewHolderForAdapterPosition(lastPair.second);
                                } else {
                                    //不在同一分组：向上找到外层列表，再从分组holder中取子项
                                    RecyclerView outerList = null;
                                    // Walks up the ancestors to the first RecyclerView above the
                                    // inner list; its adapter position lastPair.first gives the
                                    // previous card's group holder.
                                    View view = parent;
                                    while (view.getParent() != null) {
                                        view = (View) view.getParent();
                                        if (view instanceof RecyclerView) {
                                            outerList = (RecyclerView) view;
                                            break;
                                        }
                                    }
                                    if (outerList != null) {
                                        RecyclerView.ViewHolder groupHolder = outerList.findViewHolderForAdapterPosition(lastPair.first);
                                        if (groupHolder instanceof StudyGroupThreeLevelHolder) {
                                            StudyGroupThreeLevelHolder group = (StudyGroupThreeLevelHolder) groupHolder;
                                            int childPosition = lastPair.second;
                                            // Patch point 2034 on the group holder may return the
                                            // child holder; otherwise it is looked up in that
                                            // group's itemList.
                                            PatchProxyResult childResult = PatchProxy.proxy(new Object[]{childPosition}, group, StudyGroupThreeLevelHolder.changeQuickRedirect, false, 2034, new Class[]{Integer.TYPE}, StudyThreeLevelSecondItemHolder.class);
                                            if (childResult.isSupported) {
                                                selectedHolder = (StudyThreeLevelSecondItemHolder) childResult.result;
                                            } else {
                                                RecyclerView childList = group.itemList;
                                                if (childList != null) {
                                                    RecyclerView.ViewHolder child = childList.findViewHolderForAdapterPosition(childPosition);
                                                    // Only a StudyThreeLevelSecondItemHolder is
                                                    // accepted, so any other result leaves
                                                    // selectedHolder null.
                                                    if (child instanceof StudyThreeLevelSecondItemHolder) {
                                                        selectedHolder = child;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // The previous card is animated closed through CustomAnimHolder, so the
                        // found holder must implement it.
                        if (selectedHolder != null) {
                            ((CustomAnimHolder) selectedHolder).doCustomAnim(true);
                            ExpandStateManager.animateShowItem(manager, expandCallback.selectedPair.first, selectedHolder, ((CustomAnimHolder) selectedHolder).getView(), true);
                        } else {
                            // If no holder was found for the previous card, for example because it
                            // is not laid out, each registered listener gets its old group and
                            // position instead; a null list is skipped.
                            for (int i = 0; listeners != null && i < listeners.size(); i++) {
                                listeners.get(i).onSelectionChanged(expandCallback.selectedPair.first, expandCallback.selectedPair.second);
                            }
                        }
                    }
                    // Returning here keeps the expand path from also running the collapse steps
                    // below.
                    return;
                }
                //处理 点品中正在显示的item 收起
                if (!PatchProxy.proxy(new Object[0], manager, ExpandStateManager.changeQuickRedirect, false, 2085, new Class[0], Void.TYPE).isSupported && manager.selectedPair != null) {
                    Integer closeIdentity = -1;
                    manager.selectedPair = Pair.create(closeIdentity, closeIdentity);
                }
                // Closes the tapped card; this call passes the holder's recyclerView as the view,
                // where the expand path passes the card's own view.
                holder.doCustomAnim(true);
                ExpandStateManager.animateShowItem(manager, groupPosition, holder, list, true);
            }
        }
    }
}
