/*
 * Static helpers over the default EventBus instance. They register and unregister subscribers
 * after a registration check, and post plain or sticky events, either as a given object or as a
 * BaseResultHandler built from an int id. Each method first passes its arguments to PatchProxy and
 * returns at once when the result reports isSupported.
 */
package com.dradenor.sdk.player.ui.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import eventbus.EventBus;

import pd.BaseResultHandler;

public class PlayerEventBusUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Checking isRegistered first makes repeated registration of the same subscriber a no-op.
     */
    public static void register(Object subscriber){
        if (PatchProxy.proxy(new Object[]{subscriber}, null, changeQuickRedirect, true, 53601, new Class[]{Object.class}, Void.TYPE).isSupported || EventBus.getDefault().isRegistered(subscriber)) {
            return;
        }
        EventBus.getDefault().register(subscriber);
    }

    /**
     * Unregisters only a subscriber that is currently registered, so calling it twice, or before
     * register, does nothing.
     */
    public static void unregister(Object subscriber){
        if (PatchProxy.proxy(new Object[]{subscriber}, null, changeQuickRedirect, true, 53602, new Class[]{Object.class}, Void.TYPE).isSupported || !EventBus.getDefault().isRegistered(subscriber)) {
            return;
        }
        EventBus.getDefault().unregister(subscriber);
    }

    public static void sendEvent(Object object){
        if (PatchProxy.proxy(new Object[]{object}, null, changeQuickRedirect, true, 53603, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            EventBus.getDefault().post(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static void sendEventId(int id){
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(id)}, null, changeQuickRedirect, true, 53604, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            BaseResultHandler resultHandler = new BaseResultHandler(id);
            EventBus.getDefault().post(resultHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * A sticky post keeps the last event of its type, so subscribers that register later still
     * receive it; unlike sendEventId, this method lets exceptions reach the caller.
     */
    public static void sendStickyEventId(int id){
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(id)}, null, changeQuickRedirect, true, 53605, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        BaseResultHandler resultHandler = new BaseResultHandler(id);
         EventBus.getDefault().postSticky(resultHandler);
    }


    public static void sendStickyEvent(Object object){
        if (PatchProxy.proxy(new Object[]{object}, null, changeQuickRedirect, true, 53606, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
         EventBus.getDefault().postSticky(object);
    }





}
