package app.vipcard;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.activity.user.user_tab.adapter.TabUserFragmentVipCardAdapter;
import com.baidu.homework.activity.user.user_tab.helper.TabUserFragmentVipCardsHelper$1;
import com.baidu.homework.activity.user.user_tab.helper.VipCardScrollObserver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Holds the VIP card list's views and helpers. release() must run before the activity goes away.
 */
public final class VipCardsManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    public FragmentActivity activity;
    public TabUserFragmentVipCardAdapter adapter;
    /**
     * release() leaves cardIndex as it is.
     */
    public int cardIndex;
    public TabUserFragmentVipCardsHelper$1 scrollHelper;
    public LinearLayoutManager layoutManager;
    public LinearSnapHelper snapHelper;
    public RecyclerView recyclerView;
    public VipCardScrollObserver scrollObserver;
    public View rootView;

    // Detaches adapter, listeners and snap helper, then drops all references
    public final void release() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13075, new Class[0], Void.TYPE).isSupported) {
            RecyclerView recyclerView = this.recyclerView;
            if (recyclerView != null) {
                // The listeners can only be removed while recyclerView is set, so they stay
                // attached if it was already null.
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
                // Detaching with null removes the snap helper's own hooks from the view it was
                // attached to.
                linearSnapHelper.attachToRecyclerView(null);
            }
            // Nulling every reference lets the activity and views be collected. A second release()
            // does nothing, since each step null-checks.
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
