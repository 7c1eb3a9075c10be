/*
 * Adds a scroll listener to a fixed RecyclerView when invoked as a one-argument Kotlin function.
 * ContainerCallback passes it to adCard.attachTo, binding the ad card's scroll listener to the
 * page's list.
 */
package home.knowledge.callbacks;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class ScrollListenerBinder implements Function1 {

  public final RecyclerView recyclerView;

  public ScrollListenerBinder(RecyclerView recyclerView) {
    this.recyclerView = recyclerView;
  }

  @Override
  public final Object invoke(Object o) {
    // The argument must be an OnScrollListener or null; anything else fails the cast.
    RecyclerView.OnScrollListener listener = (RecyclerView.OnScrollListener) o;
    RecyclerView recyclerView = this.recyclerView;
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{recyclerView, listener},
        null, ContainerCallback.changeQuickRedirect, true, 23877,
        new Class[]{RecyclerView.class, RecyclerView.OnScrollListener.class}, Unit.class);
    if (proxyResult.isSupported) {
      return (Unit) proxyResult.result;
    }
    // Does nothing when either the listener or the view is null; always returns null rather than a
    // Unit.
    if (listener != null && recyclerView != null) {
      recyclerView.addOnScrollListener(listener);
    }
    return null;
  }
}
