// Stand-in for the customer service SDK (com.qiyukf.unicorn, not served by any registry): how the app
// answers an event.
package com.qiyukf.unicorn.api.event;

public interface EventCallback<T> {
    void onProcessEventSuccess(T entry);

    void onInterceptEvent();
}
