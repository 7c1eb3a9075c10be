// Stand-in for the customer service SDK (com.qiyukf.unicorn, not served by any registry): an event the
// app handles.
package com.qiyukf.unicorn.api.event;

import android.content.Context;

public interface UnicornEventBase<T> {
    void onEvent(T entry, Context context, EventCallback<T> callback);
}
