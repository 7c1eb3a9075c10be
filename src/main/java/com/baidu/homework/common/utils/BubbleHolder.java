package com.baidu.homework.common.utils;

import android.view.View;

import com.baidu.homework.activity.word.WordSearchNewActivity;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Npsshowbubble;
import com.baidu.homework.common.task.TaskExecutor;

/**
 * Answer of the rating-bubble request of the word home screen: when the server says to show it
 * (isShowNpsBubble 1) and the page is still there, NpsBubbleTask shows the bubble in rootView on
 * the main thread.
 */
public final class BubbleHolder extends NetRequest.ResponseListener<Npsshowbubble> {
    public final WordSearchNewActivity activity;
    public final View rootView;

    public BubbleHolder(WordSearchNewActivity activity, View rootView) {
        this.activity = activity;
        this.rootView = rootView;
    }

    @Override
    public void onResponse(Npsshowbubble response) {
        if (response == null || response.isShowNpsBubble != 1 || activity.isFinishing()) {
            return;
        }
        TaskExecutor.runOnMainThread(new NpsBubbleTask(this, response));
    }
}
