/*
 * Plain holder of a context, its service connection and the current service interface, which
 * PayServiceConnection writes.
 */
package app.payservice;

import android.content.Context;

import com.alipay.sdk.m.v0.a_2;

public final class PayServiceHolder {
    public Context context;
    public PayServiceConnection connection;
    public a_2 payService;
}
