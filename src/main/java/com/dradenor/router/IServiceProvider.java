package com.dradenor.router;

import android.content.Context;

/**
 * A service interface that the router provides; init gets the application once it is made.
 */
public interface IServiceProvider {
    void init(Context context);
}
