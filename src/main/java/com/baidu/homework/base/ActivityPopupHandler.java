/*
 * Declares callbacks that show a popup for an activity and an input, optionally with a tag, and
 * that dismiss it.
 */
package com.baidu.homework.base;

import android.app.Activity;

import com.baidu.homework.common.net.model.v1.common.InputBase;

public interface ActivityPopupHandler {
    void showPopup(Activity activity, InputBase input);

    void showPopupWithTag(Activity activity, InputBase input, String tag);

    void dismissPopup(Activity activity, InputBase input);
}
