/*
 * Receives a result, casts it to Boolean and does nothing further; a non-Boolean result throws
 * ClassCastException.
 */
package home.knowledge.callbacks;

import com.baidu.homework.feature.home.pages.knowledge.holder.KnImpViewHolder;
import com.meituan.robust.ChangeQuickRedirect;

public final class ImpResultCallback implements com.baidu.homework.base.ResultCallback {
  @Override
  public final void callback(Object o) {
    Boolean success = (Boolean) o;
    ChangeQuickRedirect changeQuickRedirect = KnImpViewHolder.changeQuickRedirect;
  }
}
