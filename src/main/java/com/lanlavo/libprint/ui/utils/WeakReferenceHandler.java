/*
 * A Handler that holds its target only through a WeakReference, so queued messages do not keep the
 * target alive. handleMessage passes each message and the target to an optional HandleCallBack,
 * skipping the callback once the target has been collected. It then passes the message to the base
 * Handler.
 */
package com.lanlavo.libprint.ui.utils;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 弱引用 handler
 */
public class WeakReferenceHandler<T> extends Handler {

    private WeakReference<T> weakReference;
    private HandleCallBack<T> callBack;

    /**
     * Without a callback, messages get only Handler's default handling until setCallBack is
     * called.
     */
    public WeakReferenceHandler(T t) {
        this.weakReference = new WeakReference<T>(t);
    }

    public WeakReferenceHandler(T t, HandleCallBack<T> callBack) {
        this.weakReference = new WeakReference<>(t);
        this.callBack = callBack;
    }

    public T getReference() {
        return this.weakReference.get();
    }

    @Override
    public void handleMessage(Message msg) {
        if (callBack != null) {
            // The referent is read once into t, so the null check and the callback see the same
            // object even if it is collected in between.
            T t = getReference();
            PrintLogUtil.i("handleMessage==" + (getReference() == null));
            if (t != null) {
                callBack.handleMessage(t, msg);
            }
        }
        // Runs whether or not the callback fired.
        super.handleMessage(msg);
    }

    public void setCallBack(HandleCallBack<T> callBack) {
        this.callBack = callBack;
    }

    public interface HandleCallBack<T> {

        /**
         * 返回对应的弱引用对象
         *
         * @param reference 弱引用对象
         * @param message   消息
         */
        void handleMessage(T reference, Message message);
    }
}
