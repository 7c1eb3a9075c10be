package com.baidu.homework.common.ui.widget;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import kotlin.jvm.functions.Function1;

/**
 * A request's error listener that hands the error on to target, a one-argument function.
 */
public final class ShakeViewListener implements Response.ErrorListener {
    public final Object target;

    public ShakeViewListener(Object target) {
        this.target = target;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onErrorResponse(VolleyError error) {
        ((Function1<Object, ?>) target).invoke(error);
    }
}
