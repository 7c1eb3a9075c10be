package com.syronix.bridano.wrapper.impl;

import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.bridano.wrapper.HiveCallback;

/**
 * The default services, made by reflection when an app registers none of its own: every getter
 * answers null, so each service falls back to its DEFAULT.
 */
public class SimpleWrapper extends HiveCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SimpleWrapper() {
    }
}
