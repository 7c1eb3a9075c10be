package com.syronix.bridano.wrapper;

import hive.action.ToastAction;

/**
 * Shows a template's toast: show(context, text, long).
 */
public interface Toaster extends ToastAction {
    Toaster DEFAULT = (context, text, light) -> {
    };
}
