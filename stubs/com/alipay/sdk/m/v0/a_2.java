// Stand-in for the Alipay SDK (com.alipay, not served by any registry): the payment
// service's binder interface; a_3.a() wraps a connected binder.
package com.alipay.sdk.m.v0;

import android.os.IBinder;
import android.os.IInterface;

public interface a_2 extends IInterface {
    abstract class a_3 {
        public static a_2 a(IBinder binder) {
            if (binder == null) return null;
            return () -> binder;
        }
    }
}
