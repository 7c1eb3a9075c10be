package com.dradenor.util;

import android.content.Context;
import android.util.Pair;

import com.meituan.robust.ChangeQuickRedirect;

import nlog.api.ReferrerProvider;

/**
 * The registered ReferrerProvider. This build has no install-referrer source, so there are no
 * referrer params (null, which the interface allows).
 */
public class ReferrerServiceImpl implements ReferrerProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Pair<String, String> getReferrerParams(Context context) {
        return null;
    }
}
