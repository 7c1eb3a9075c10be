/*
 * Wraps one reportDid call as a Task: work passes the stored context and DidData to the stored
 * DidReporter.
 */
package app.device2;

import android.content.Context;

import com.baidu.homework.common.task.Task;
import com.baidu.homework.common.utils.DidReporter;

public final class BackgroundTask extends Task {
    public final DidReporter loader;
    public final Context context;
    public final DidData config;

    public BackgroundTask(DidReporter DidReporter, Context context, DidData didConfig) {
        this.loader = DidReporter;
        this.context = context;
        this.config = didConfig;
    }

    @Override
    public final void work() {
        // Any exception from the report is printed and swallowed, so work itself never throws it.
        try {
            loader.reportDid(context, config);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
