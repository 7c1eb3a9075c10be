/*
 * Adapts a GetTidInfo response to the shared print-data path: the object is cast, its flag and
 * payload are decrypted through PrinterRequests.Companion, and the result goes to the adapter.
 */
package com.baidu.homework.activity.printer;

import com.baidu.homework.common.net.ResponseListener;
import com.baidu.homework.common.net.model.v1.GetTidInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class GetTidInfoPrintResponseHandler extends ResponseListener
{
  public static ChangeQuickRedirect changeQuickRedirect;
  public final DataCallbackAdapter callback;
  
  public GetTidInfoPrintResponseHandler(DataCallbackAdapter paramDataCallbackAdapter)
  {
    this.callback = paramDataCallbackAdapter;
  }
  
  @Override
  public final void onResponse(Object paramObject)
  {
    // Robust hot-patch dispatch: a loaded patch may replace this method
    if (!PatchProxy.proxy(new Object[] { paramObject }, this, changeQuickRedirect, false, 5973, new Class[] { Object.class }, Void.TYPE).isSupported)
    {
      // The cast throws ClassCastException if the listener receives any other object type; null
      // passes through and is handled below.
      GetTidInfo response = (GetTidInfo)paramObject;
      if (!PatchProxy.proxy(new Object[] { response }, this, changeQuickRedirect, false, 5972, new Class[] { GetTidInfo.class }, Void.TYPE).isSupported)
      {
        String printData = PrinterRequests.Companion.decryptPrintData(response != null ? response.encrypted : 0, response != null ? response.printData : null);
        // Called once per unpatched response, after decryption, with whatever string
        // decryptPrintData returns.
        this.callback.onPrintData(printData);
      }
    }
  }
}
