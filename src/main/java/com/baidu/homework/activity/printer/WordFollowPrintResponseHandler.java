/*
 * Decrypts the payload of a WordFollowprintmb response and passes the text to the
 * DataCallbackAdapter given at construction. This is skipped when a loaded patch takes over either
 * the generic or the typed response handling.
 */
package com.baidu.homework.activity.printer;

import com.baidu.homework.common.net.ResponseListener;
import com.baidu.homework.common.net.model.v1.WordFollowprintmb;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class WordFollowPrintResponseHandler extends ResponseListener
{
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Every decoded response from this handler goes to this adapter. It must be non-null, since
   * onPrintData is called without a check.
   */
  public final DataCallbackAdapter callback;
  
  public WordFollowPrintResponseHandler(DataCallbackAdapter paramDataCallbackAdapter)
  {
    this.callback = paramDataCallbackAdapter;
  }
  
  @Override
  public final void onResponse(Object paramObject)
  {
    // Robust hot-patch dispatch: a loaded patch may replace this method
    if (!PatchProxy.proxy(new Object[] { paramObject }, this, changeQuickRedirect, false, 5982, new Class[] { Object.class }, Void.TYPE).isSupported)
    {
      WordFollowprintmb response = (WordFollowprintmb)paramObject;
      if (!PatchProxy.proxy(new Object[] { response }, this, changeQuickRedirect, false, 5981, new Class[] { WordFollowprintmb.class }, Void.TYPE).isSupported)
      {
        String printData = PrinterRequests.Companion.decryptPrintData(response != null ? response.encrypted : 0, response != null ? response.printData : null);
        // Runs after decryption, and only on the unpatched path.
        this.callback.onPrintData(printData);
      }
    }
  }
}
