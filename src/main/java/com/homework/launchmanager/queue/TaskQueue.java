package com.homework.launchmanager.queue;

import android.content.Context;

/** A screen's queue of delayed tasks. */
public class TaskQueue extends com.homework.launchmanager.task.TaskQueue {

    public TaskQueue(Context context) {
        super(context);
    }
}
