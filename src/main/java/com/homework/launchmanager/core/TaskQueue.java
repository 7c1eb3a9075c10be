package com.homework.launchmanager.core;

import android.content.Context;

/** The application's queue of delayed startup tasks. */
public class TaskQueue extends com.homework.launchmanager.task.TaskQueue {

    public TaskQueue(Context context) {
        super(context);
    }
}
