package com.baidu.homework.activity.composition;

import android.view.View;

/**
 * Contract that supplies a title string and a View for each integer index.
 */
public interface ViewProvider {
    String getItemTitle(int i);

    View getItemView(int i);
}
