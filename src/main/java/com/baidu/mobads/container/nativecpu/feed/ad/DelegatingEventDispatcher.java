/*
 * EventDispatcher that forwards every listener and dispatch call to the delegate set with
 * setDelegate. While no delegate is set, most calls do nothing or return false, but getEventType
 * and dispose need a delegate.
 */
package com.baidu.mobads.container.nativecpu.feed.ad;

import com.baidu.mobads.container.util.EventDispatcher;
import com.baidu.mobads.sdk.api.IOAdEvent;
import com.baidu.mobads.sdk.api.IOAdEventListener;

import java.util.Map;

public class DelegatingEventDispatcher extends EventDispatcher {

    private EventDispatcher delegate;

    public void setDelegate(EventDispatcher delegate) {
        this.delegate = delegate;
    }

    @Override
    public void addEventListener(String type, IOAdEventListener listener) {
        if (delegate != null) {
            delegate.addEventListener(type, listener);
        }
    }

    @Override
    public boolean hasEventListener(String s) {
        if (delegate != null) {
            return delegate.hasEventListener(s);
        }
        return false;
    }

    @Override
    public void removeEventListener(String type, IOAdEventListener listener) {
        if (delegate != null) {
            delegate.removeEventListener(type, listener);
        }
    }

    @Override
    public void removeEventListeners(String s) {
        if (delegate != null) {
            delegate.removeEventListeners(s);
        }
    }

    @Override
    public void removeAllListeners() {
        if (delegate != null) {
            delegate.removeAllListeners();
        }
    }

    /**
     * Before forwarding, puts adType "feed" into the event's data map, replacing any adType
     * already there; an event with no data map is forwarded unchanged.
     */
    @Override
    public void dispatchEvent(IOAdEvent ev) {
        if (delegate != null) {
            if (ev != null) {
                Map<String, Object> data = ev.getData();
                if (data != null) {
                    data.put("adType", "feed");
                }
            }
            delegate.dispatchEvent(ev);
        }
    }

    @Override
    public IOAdEventListener getEventType(String type) {
        return delegate.getEventType(type);
    }

    @Override
    public void dispose() {
        delegate.dispose();
    }
}
