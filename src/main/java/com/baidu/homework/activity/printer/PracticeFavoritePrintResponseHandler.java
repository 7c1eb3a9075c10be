/*
 * Converts a Practice_favorite_printerv2 response into print text. Its encrypted field, cast to
 * int, and its printData go to PrinterRequests.Companion.decryptPrintData, and the returned string
 * is passed unchanged to the DataCallbackAdapter held in the callback field.
 */
package com.baidu.homework.activity.printer;

import com.baidu.homework.common.net.ResponseListener;
import com.baidu.homework.common.net.model.v1.Practice_favorite_printerv2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PracticeFavoritePrintResponseHandler extends ResponseListener
{
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Held for the handler's lifetime; every response this handler decodes goes to this one adapter.
   */
  public final DataCallbackAdapter callback;
  
  public PracticeFavoritePrintResponseHandler(DataCallbackAdapter paramDataCallbackAdapter)
  {
    this.callback = paramDataCallbackAdapter;
  }
  
  @Override
  public final void onResponse(Object paramObject)
  {
    // Robust hot-patch dispatch: a loaded patch may replace this method
    if (!PatchProxy.proxy(new Object[] { paramObject }, this, changeQuickRedirect, false, 5964, new Class[] { Object.class }, Void.TYPE).isSupported)
    {
      // Null survives the cast and is handled below by defaulting to flag 0 and null data.
      Practice_favorite_printerv2 response = (Practice_favorite_printerv2)paramObject;
      if (!PatchProxy.proxy(new Object[] { response }, this, changeQuickRedirect, false, 5963, new Class[] { Practice_favorite_printerv2.class }, Void.TYPE).isSupported)
      {
        String printData = PrinterRequests.Companion.decryptPrintData(response != null ? (int) response.encrypted : 0, response != null ? response.printData : null);
        this.callback.onPrintData(printData);
      }
    }
  }
}
