package com.dradenor.router;

import android.content.Context;

/**
 * A service that ServiceFactory makes; init gets the application once it is made.
 */
public interface IService {
    void init(Context context);
}
