// Stand-in for the ad SDK's remote view delegator (com.component, not served by any
// registry): the SDK's remote view is not in this build, so events are registered and dispatch
// reaches no view and returns null.
package com.component.interfaces;

import android.content.Context;

import com.baidu.mobads.container.adrequest.i;

import java.util.HashMap;
import java.util.Map;

public class RemoteDelegator {
    private final String viewName;
    private final Map<String, Class<?>[]> events = new HashMap<>();
    private Callback callback;

    public RemoteDelegator(String viewName, i adContainer, Context context, Object... args) {
        this.viewName = viewName;
    }

    protected void addEvent(String name, Class<?>... argTypes) {
        events.put(name, argTypes);
    }

    protected void setCallback(Callback callback) {
        this.callback = callback;
    }

    protected Object transformInstance(Object instance) {
        return instance;
    }

    protected Object dispatch(String name, Object... args) {
        return null;
    }

    public abstract static class Callback {
        public abstract Object onResult(String event, Object[] args);
    }
}
