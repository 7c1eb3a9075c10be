package app.hive;

import androidx.recyclerview.widget.RecyclerView;

import app.common.InvokeResult;

import com.baidu.homework.activity.newhomepage.a_home.holder.HPHiveViewHolder;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.jvm.functions.Function1;

/**
 * Receives a scroll listener and wires it into the holder's scroll host.
 */
public final class HiveScrollBinder implements Function1 {
    public final HPHiveViewHolder.ScrollHandler owner;

    public HiveScrollBinder(HPHiveViewHolder.ScrollHandler scrollHandler) {
        this.owner = scrollHandler;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        RecyclerView.OnScrollListener adsRecyclerViewScrollListener = (RecyclerView.OnScrollListener) obj;
        HPHiveViewHolder.ScrollHandler scrollHandler = this.owner;
        HPHiveViewHolder hPHiveViewHolder = scrollHandler.this$0;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{adsRecyclerViewScrollListener}, scrollHandler, HPHiveViewHolder.ScrollHandler.changeQuickRedirect, false, 4338, new Class[]{RecyclerView.OnScrollListener.class}, InvokeResult.class);
        if (result.isSupported) {
            return (InvokeResult) result.result;
        }
        // A null listener changes nothing and returns null.
        if (adsRecyclerViewScrollListener != null) {
            hPHiveViewHolder.scrollListener = adsRecyclerViewScrollListener;
            hPHiveViewHolder.contract.getScrollHost().addScrollListener(adsRecyclerViewScrollListener);
            // The flag is set only after the host accepts the listener, so a throwing add leaves
            // it unchanged.
            hPHiveViewHolder.listenerRegistered = true;
        }
        return null;
    }
}
