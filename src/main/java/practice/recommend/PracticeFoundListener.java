/*
 * Turns a successful recommendation-index response into a flat list of typed items and shows it in
 * the fragment's adapter. The host's presenter either supplies the list through a patch, or the
 * list is built here. To build it, the six cards are put in a TreeMap keyed by their position, and
 * each card is converted into TypedPayload entries with its own type code. Before the conversion
 * loop starts, the shared RecommendPopTip.activePopType is reset, and three of the card types
 * offer their tips to it. The controller then replaces the adapter's items, sets the empty-state
 * text and refreshes the pull view. Every stage is preceded by a Robust patch check that can
 * replace its body.
 */
package practice.recommend;

import android.text.TextUtils;

import com.baidu.homework.activity.discover.newdiscover.PracticeTabFragment;
import com.baidu.homework.activity.discover.newdiscover.prac.recommend_frag.StudyRecommendAdapter;
import com.baidu.homework.activity.discover.newdiscover.prac.recommend_frag.StudyRecommendFragment;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Practice_found_indexv2;
import com.baidu.homework.common.ui.list.core.ListStateSwitcher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import messaging.TypedPayload;
import app.patch3.IntegerComparator;
import app.patch3.PatchHolder;
import com.baidu.homework.activity.discover.newdiscover.prac.recommend_frag.RecommendPopTip;
import recommendation.RecommendController;
import app.display2.ListStateView;

public final class PracticeFoundListener extends NetRequest.ResponseListener {
    /**
     * Robust patch hook shared by every instance; the proxy checks below pass it so a loaded patch
     * can take over onResponse or the converter below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public final RecommendController controller;

    /**
     * Supplies the presenter whose patch hooks can replace the list-building steps.
     */
    public final RecommendHost host;

    public PracticeFoundListener(RecommendHost recommendHost, RecommendController recommendController) {
        this.host = recommendHost;
        this.controller = recommendController;
    }

    @Override // com.baidu.homework.common.net.NetRequest.ResponseListener
    public final void onResponse(Object obj) {
        final List<TypedPayload> arrayList;
        // Patch check for the untyped callback; the next check, with index 1928, covers the typed
        // handler that continues below.
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 1929, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        Practice_found_indexv2 practice_found_indexv2 = (Practice_found_indexv2) obj;
        if (PatchProxy.proxy(new Object[]{practice_found_indexv2}, this, changeQuickRedirect, false, 1928, new Class[]{Practice_found_indexv2.class}, Void.TYPE).isSupported) {
            return;
        }
        PatchHolder presenter = this.host.presenter;
        // Patch index 1917 stands for the presenter's whole response-to-list conversion; a
        // supported result skips all the card handling down to the controller update.
        PatchProxyResult listResult = PatchProxy.proxy(new Object[]{practice_found_indexv2}, presenter, PatchHolder.changeQuickRedirect, false, 1917, new Class[]{Practice_found_indexv2.class}, List.class);
        if (listResult.isSupported) {
            arrayList = (List) listResult.result;
        } else {
            // Patch index 1918 can supply the position-keyed card map; otherwise the map is built
            // from the six cards below.
            PatchProxyResult mapResult = PatchProxy.proxy(new Object[]{practice_found_indexv2}, presenter, PatchHolder.changeQuickRedirect, false, 1918, new Class[]{Practice_found_indexv2.class}, TreeMap.class);
            TreeMap treeMap;
            if (mapResult.isSupported) {
                treeMap = (TreeMap) mapResult.result;
            } else {
                // Cards ordered by their position
                treeMap = new TreeMap(new IntegerComparator());
                // Cards are keyed by their position value. If the comparator treats two positions
                // as equal, the later put replaces the earlier card, so that card adds no items.
                treeMap.put(Integer.valueOf((int) practice_found_indexv2.card_count_donw.position), practice_found_indexv2.card_count_donw);
                treeMap.put(Integer.valueOf((int) practice_found_indexv2.card_banner.position), practice_found_indexv2.card_banner);
                treeMap.put(Integer.valueOf((int) practice_found_indexv2.card_practice_custom.position), practice_found_indexv2.card_practice_custom);
                treeMap.put(Integer.valueOf((int) practice_found_indexv2.card_practice_items.position), practice_found_indexv2.card_practice_items);
                treeMap.put(Integer.valueOf((int) practice_found_indexv2.card_textbook_items.position), practice_found_indexv2.card_textbook_items);
                treeMap.put(Integer.valueOf((int) practice_found_indexv2.card_textbook_qtype_items.position), practice_found_indexv2.card_textbook_qtype_items);
            }
            ArrayList arrayList2 = new ArrayList();
            Iterator it = treeMap.keySet().iterator();
            // Cleared before the loop so that the RecommendPopTip.offer calls made for this
            // response start from a null activePopType instead of one left by an earlier response.
            RecommendPopTip.activePopType = null;
            while (it.hasNext()) {
                Object obj2 = treeMap.get((Integer) it.next());
                // A card put as null, or of no matched type, leaves arrayList3 null and adds
                // nothing.
                if (obj2 != null) {
                    List<TypedPayload> arrayList3 = null;
                    // The count card is handled in the else branch below. Banner cards match no
                    // branch, so they contribute no items.
                    if (!(obj2 instanceof Practice_found_indexv2.Card_count_donw)) {
                        if (!(obj2 instanceof Practice_found_indexv2.Card_banner)) {
                            if (obj2 instanceof Practice_found_indexv2.Card_practice_custom) {
                                Practice_found_indexv2.Card_practice_custom card_practice_custom = (Practice_found_indexv2.Card_practice_custom) obj2;
                                PatchProxyResult cardResult = PatchProxy.proxy(new Object[]{card_practice_custom}, presenter, PatchHolder.changeQuickRedirect, false, 1921, new Class[]{Practice_found_indexv2.Card_practice_custom.class}, List.class);
                                if (cardResult.isSupported) {
                                    arrayList3 = (List) cardResult.result;
                                } else {
                                    Practice_found_indexv2.Card_practice_custom.Resources resources = card_practice_custom.resources;
                                    // The custom card yields one item of type 2 when its resources
                                    // exist and either customNum is non-empty or pics has entries.
                                    // Its tips are offered for the POP_QING_DAN_BIG_CARD pop type.
                                    if (resources != null && (!TextUtils.isEmpty(resources.customNum) || !card_practice_custom.resources.pics.isEmpty())) {
                                        RecommendPopTip.offer(RecommendPopTip.PopType.POP_QING_DAN_BIG_CARD, card_practice_custom.resources.tips);
                                        arrayList3 = new ArrayList<>();
                                        arrayList3.add(new TypedPayload(2, card_practice_custom.resources));
                                    }
                                }
                            } else if (obj2 instanceof Practice_found_indexv2.Card_practice_items) {
                                Practice_found_indexv2.Card_practice_items card_practice_items = (Practice_found_indexv2.Card_practice_items) obj2;
                                PatchProxyResult cardResult = PatchProxy.proxy(new Object[]{card_practice_items}, presenter, PatchHolder.changeQuickRedirect, false, 1922, new Class[]{Practice_found_indexv2.Card_practice_items.class}, List.class);
                                if (cardResult.isSupported) {
                                    arrayList3 = (List) cardResult.result;
                                } else {
                                    Practice_found_indexv2.Card_practice_items.Resources resources2 = card_practice_items.resources;
                                    // The practice-items card needs a non-empty studyList. It
                                    // yields a single type 3 item holding the whole resources
                                    // object and offers its tips as POP_WRONG_NOTICE.
                                    if (resources2 != null && resources2.studyList.size() != 0) {
                                        RecommendPopTip.offer(RecommendPopTip.PopType.POP_WRONG_NOTICE, card_practice_items.resources.tips);
                                        arrayList3 = new ArrayList<>();
                                        arrayList3.add(new TypedPayload(3, card_practice_items.resources));
                                    }
                                }
                            } else if (obj2 instanceof Practice_found_indexv2.Card_textbook_items) {
                                Practice_found_indexv2.Card_textbook_items card_textbook_items = (Practice_found_indexv2.Card_textbook_items) obj2;
                                PatchProxyResult cardResult = PatchProxy.proxy(new Object[]{card_textbook_items}, presenter, PatchHolder.changeQuickRedirect, false, 1923, new Class[]{Practice_found_indexv2.Card_textbook_items.class}, List.class);
                                if (cardResult.isSupported) {
                                    arrayList3 = (List) cardResult.result;
                                } else {
                                    Practice_found_indexv2.Card_textbook_items.Resources resources3 = card_textbook_items.resources;
                                    // Textbook cards expand to one type 4 item per chapter. For
                                    // example, three chapters add three entries in chapter order,
                                    // whereas every other card adds at most one. This card offers
                                    // no pop tip.
                                    if (resources3 != null && resources3.chapters.size() != 0) {
                                        arrayList3 = new ArrayList<>();
                                        for (int i = 0; i < card_textbook_items.resources.chapters.size(); i++) {
                                            arrayList3.add(new TypedPayload(4, card_textbook_items.resources.chapters.get(i)));
                                        }
                                    }
                                }
                            } else if (obj2 instanceof Practice_found_indexv2.Card_textbook_qtype_items) {
                                Practice_found_indexv2.Card_textbook_qtype_items card_textbook_qtype_items = (Practice_found_indexv2.Card_textbook_qtype_items) obj2;
                                PatchProxyResult cardResult = PatchProxy.proxy(new Object[]{card_textbook_qtype_items}, presenter, PatchHolder.changeQuickRedirect, false, 1924, new Class[]{Practice_found_indexv2.Card_textbook_qtype_items.class}, List.class);
                                if (cardResult.isSupported) {
                                    arrayList3 = (List) cardResult.result;
                                } else {
                                    Practice_found_indexv2.Card_textbook_qtype_items.Resources resources4 = card_textbook_qtype_items.resources;
                                    // The question-type card needs at least one chapter. It yields
                                    // a single type 5 item and offers its tips as
                                    // POP_ENGLISH_CARD.
                                    if (resources4 != null && resources4.chapters.size() != 0) {
                                        RecommendPopTip.offer(RecommendPopTip.PopType.POP_ENGLISH_CARD, card_textbook_qtype_items.resources.tips);
                                        arrayList3 = new ArrayList<>();
                                        arrayList3.add(new TypedPayload(5, card_textbook_qtype_items.resources));
                                    }
                                }
                            }
                        }
                    } else {
                        Practice_found_indexv2.Card_count_donw card_count_donw = (Practice_found_indexv2.Card_count_donw) obj2;
                        PatchProxyResult cardResult = PatchProxy.proxy(new Object[]{card_count_donw}, presenter, PatchHolder.changeQuickRedirect, false, 1919, new Class[]{Practice_found_indexv2.Card_count_donw.class}, List.class);
                        if (cardResult.isSupported) {
                            arrayList3 = (List) cardResult.result;
                        } else {
                            Practice_found_indexv2.Card_count_donw.Resources resources5 = card_count_donw.resources;
                            // The count card yields a type 0 item only when its description text
                            // is non-empty.
                            if (resources5 != null && !TextUtils.isEmpty(resources5.desc)) {
                                arrayList3 = new ArrayList<>();
                                arrayList3.add(new TypedPayload(0, card_count_donw.resources));
                            }
                        }
                    }
                    // Each card's items are appended in map iteration order, which sets the order
                    // the adapter shows them in.
                    if (arrayList3 != null) {
                        arrayList2.addAll(arrayList3);
                    }
                }
            }
            arrayList = arrayList2;
        }
        RecommendController recommendController = this.controller;
        final StudyRecommendFragment studyRecommendFragment = recommendController.fragment;
        // Patch index 1870 is the controller's update method, with its body written out below; a
        // patch for it skips the adapter update, the empty-state setup and the refresh.
        if (!PatchProxy.proxy(new Object[]{arrayList}, recommendController, RecommendController.changeQuickRedirect, false, 1870, new Class[]{List.class}, Void.TYPE).isSupported) {
            StudyRecommendAdapter studyRecommendAdapter = studyRecommendFragment.adapter;
            PracticeTabFragment.GradeRequestCallback gradeCallback = studyRecommendFragment.callback;
            ArrayList list = studyRecommendAdapter.items;
            // This is the adapter's data setter (index 1852). It stores the fragment's grade
            // callback, swaps the contents of the existing items list instead of replacing the
            // list object, and then notifies the adapter.
            if (!PatchProxy.proxy(new Object[]{arrayList, gradeCallback}, studyRecommendAdapter, StudyRecommendAdapter.changeQuickRedirect, false, 1852, new Class[]{List.class, PracticeTabFragment.GradeRequestCallback.class}, Void.TYPE).isSupported) {
                studyRecommendAdapter.callback = gradeCallback;
                list.clear();
                list.addAll(arrayList);
                studyRecommendAdapter.notifyDataSetChanged();
            }
            ListStateSwitcher layoutSwitchViewUtil = studyRecommendFragment.pullView.getLayoutSwitchViewUtil();
            // The empty-state view is configured only when the pull view provides a switcher.
            if (layoutSwitchViewUtil != null) {
                ListStateView.SwitchViewBuilder customStateView = layoutSwitchViewUtil.customStateView();
                customStateView.text = "\u6682\u65e0\u5185\u5bb9";
                customStateView.viewType = ListStateSwitcher.StateViewType.EMPTY_VIEW;
                customStateView.apply();
            }
            // The first argument is true only when no items were produced. For example, a response
            // whose cards all fail their checks gives size 0, and the call becomes refresh(true,
            // false, false).
            studyRecommendFragment.pullView.refresh(arrayList.size() == 0, false, false);
        }
    }
}
