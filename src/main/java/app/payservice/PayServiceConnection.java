/*
 * Keeps PayServiceHolder.payService in step with a bound service. It is set from the binder on
 * connect and cleared to null on disconnect, so readers of the holder must check for null.
 */
package app.payservice;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.alipay.sdk.m.v0.a_2;

public final class PayServiceConnection implements ServiceConnection {
    public final PayServiceHolder holder;

    public PayServiceConnection(PayServiceHolder holder) {
        this.holder = holder;
    }

    @Override
    public final synchronized void onServiceConnected(ComponentName name, IBinder service) {
        this.holder.payService = a_2.a_3.a(service);
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        this.holder.payService = null;
    }
}
