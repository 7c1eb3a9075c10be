/*
 * Kotlin function object that receives a scroll listener and wires it into the hive view holder:
 * it records the listener on the holder, registers it with the contract's scroll presenter and
 * marks it as registered.
 */
package app.hive;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;

import com.baidu.homework.activity.newhomepage.a_home.holder.HPHiveViewHolder;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.jvm.functions.Function1;

public final class HiveScrollBinder implements Function1 {
    public final HPHiveViewHolder owner;

    public HiveScrollBinder(HPHiveViewHolder holder) {
        this.owner = holder;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        RecyclerView.OnScrollListener adsRecyclerViewScrollListener = (RecyclerView.OnScrollListener) obj;
        HPHiveViewHolder hPHiveViewHolder = this.owner;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{adsRecyclerViewScrollListener}, hPHiveViewHolder, HPHiveViewHolder.changeQuickRedirect, false, 4338, new Class[]{RecyclerView.OnScrollListener.class}, Unit.class);
        if (result.isSupported) {
            return (Unit) result.result;
        }
        // A null argument is ignored and leaves the holder's listener and flag as they were; the
        // method returns null either way unless the proxy handles the call.
        if (adsRecyclerViewScrollListener != null) {
            hPHiveViewHolder.scrollListener = adsRecyclerViewScrollListener;
            hPHiveViewHolder.contract.getScrollPresenter().addScrollListener(adsRecyclerViewScrollListener);
            // Set only after addScrollListener returns, so the flag never claims a registration
            // that threw.
            hPHiveViewHolder.listenerRegistered = true;
        }
        return null;
    }
}
