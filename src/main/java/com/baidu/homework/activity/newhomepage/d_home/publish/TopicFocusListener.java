/*
 * Sends every focus change, with the view and its new focus state, to
 * UgcTopicDialogContentView.handleTopicInputFocus.
 */
package com.baidu.homework.activity.newhomepage.d_home.publish;

import android.view.View;

public final class TopicFocusListener implements View.OnFocusChangeListener {
    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        UgcTopicDialogContentView.handleTopicInputFocus(view, hasFocus);
    }
}
