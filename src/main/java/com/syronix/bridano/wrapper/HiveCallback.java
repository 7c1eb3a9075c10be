package com.syronix.bridano.wrapper;

import com.meituan.robust.ChangeQuickRedirect;

import hive.action.HiveActions;

/**
 * The services an app hands to the hive engine for one access key. It is the HiveActions set under
 * this package's service types, so the same object serves both lookups; a getter returning null
 * lets the caller fall back to the next provider.
 */
public class HiveCallback extends HiveActions {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Template template() {
        return null;
    }

    @Override
    public Logger2 log() {
        return null;
    }

    @Override
    public Navigator navigator() {
        return null;
    }

    @Override
    public Network2 net() {
        return null;
    }

    @Override
    public Monitor monitor() {
        return null;
    }

    @Override
    public TraceService trace() {
        return null;
    }

    @Override
    public Storage storage() {
        return null;
    }

    @Override
    public Toaster toast() {
        return null;
    }

    @Override
    public Dialog2 dialog() {
        return null;
    }

    @Override
    public Timer timer() {
        return null;
    }
}
