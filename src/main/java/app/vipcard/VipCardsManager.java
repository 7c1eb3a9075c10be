/*
 * Drives a horizontal, snapping RecyclerView of VIP cards inside a given root view. Call init
 * first: it creates the layout manager, adapter, two scroll listeners and snap helper. Until the
 * adapter exists, bindData and notifyConfigurationChanged quietly do nothing. release detaches
 * everything and nulls all fields, after which every method returns early, including init, because
 * activity is gone.
 */
package app.vipcard;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.R;
import com.baidu.homework.activity.user.user_tab.VipCardData;
import com.baidu.homework.activity.user.user_tab.adapter.TabUserFragmentVipCardAdapter;
import com.baidu.homework.activity.user.user_tab.helper.TabUserFragmentVipCardsHelper$1;
import com.baidu.homework.activity.user.user_tab.helper.VipCardScrollObserver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.baidu.homework.common.net.model.v1.Viponline_knowledge_mycard;

import java.util.ArrayList;
import java.util.List;

public final class VipCardsManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    public FragmentActivity activity;
    public TabUserFragmentVipCardAdapter adapter;
    /**
     * Position that notifyConfigurationChanged scrolls back to; starts at 0 and is not written in
     * this class, though scrollHelper receives this manager.
     */
    public int cardIndex;
    public TabUserFragmentVipCardsHelper$1 scrollHelper;
    public LinearLayoutManager layoutManager;
    public LinearSnapHelper snapHelper;
    public RecyclerView recyclerView;
    public VipCardScrollObserver scrollObserver;
    public View rootView;

    public VipCardsManager(FragmentActivity activity, View rootView) {
        this.activity = activity;
        this.rootView = rootView;
    }

    /** Sets up the horizontal, snapping card list inside rootView (layout user_fragment_tab_vip_card_layout). */
    public final void init() {
        // Either one missing leaves every field null, so later calls return early.
        if (activity == null || rootView == null) {
            return;
        }
        recyclerView = rootView.findViewById(R.id.user_vip_card_list);
        // Without the list view no adapter is made, so bindData also does nothing.
        if (recyclerView == null) {
            return;
        }
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        scrollObserver = new VipCardScrollObserver();
        // The same observer is given to the adapter and registered as a scroll listener below.
        adapter = new TabUserFragmentVipCardAdapter(activity, scrollObserver);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(scrollObserver);
        // Second scroll listener, built with this manager as its argument.
        scrollHelper = new TabUserFragmentVipCardsHelper$1(this);
        recyclerView.addOnScrollListener(scrollHelper);
        snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
    }

    /** One card per item of the response, with the response's card styles. */
    public final void bindData(Viponline_knowledge_mycard cardInfo) {
        if (adapter == null) {
            return;
        }
        List<VipCardData> cards = new ArrayList<>();
        // A null response or card list yields an empty list, which still goes to the adapter and
        // clears it. Example: three items with one null give two cards, each carrying the
        // response's three styles.
        if (cardInfo != null && cardInfo.cards != null) {
            for (Viponline_knowledge_mycard.CardsItem item : cardInfo.cards) {
                if (item != null) {
                    cards.add(new VipCardData(cardInfo.vipStyle, cardInfo.svipStyle, cardInfo.listenStyle, item, false));
                }
            }
        }
        adapter.setDataList(cards);
    }

    /** Redraws the cards after a size change and keeps the card that was shown. */
    public final void notifyConfigurationChanged() {
        if (adapter == null || recyclerView == null) {
            return;
        }
        // Rebinds every item first, then jumps to cardIndex without smooth scrolling.
        adapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(cardIndex);
    }

    // Detaches adapter, listeners and snap helper, then drops all references
    public final void release() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13075, new Class[0], Void.TYPE).isSupported) {
            RecyclerView recyclerView = this.recyclerView;
            if (recyclerView != null) {
                // Each listener is removed only if init created it.
                recyclerView.setAdapter(null);
                VipCardScrollObserver vipCardScrollObserver = this.scrollObserver;
                if (vipCardScrollObserver != null) {
                    this.recyclerView.removeOnScrollListener(vipCardScrollObserver);
                }
                TabUserFragmentVipCardsHelper$1 tabUserFragmentVipCardsHelper$1 = this.scrollHelper;
                if (tabUserFragmentVipCardsHelper$1 != null) {
                    this.recyclerView.removeOnScrollListener(tabUserFragmentVipCardsHelper$1);
                }
            }
            LinearSnapHelper linearSnapHelper = this.snapHelper;
            if (linearSnapHelper != null) {
                // Passing null detaches the snap helper from its RecyclerView.
                linearSnapHelper.attachToRecyclerView(null);
            }
            // Clearing every field makes a second release a no-op and stops the other methods from
            // touching the old views.
            this.activity = null;
            this.adapter = null;
            this.scrollHelper = null;
            this.snapHelper = null;
            this.layoutManager = null;
            this.scrollObserver = null;
            this.recyclerView = null;
            this.rootView = null;
        }
    }
}
