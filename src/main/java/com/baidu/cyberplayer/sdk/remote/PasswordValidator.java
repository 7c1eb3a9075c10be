/*
 * Shared runnable whose type code picks the job. Type 0 reports a failed setDataSource(Uri, Map)
 * call to a player as error -30000; any other type passes a Context target to the token manager's
 * launch report.
 */
package com.baidu.cyberplayer.sdk.remote;

import android.content.Context;

import app.util3.TokenManager;

// Runs one of two tasks, chosen by taskType.
public final class PasswordValidator implements Runnable {
    public final int taskType;
    public final Object target;

    public PasswordValidator(Object obj, int i) {
        this.taskType = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0:
                ((RemotePlayerProxy) this.target).dispatchError(-30000, -30000, "setDataSource(Uri, Map)");
                return;
            default:
                // Any Throwable from the launch report is caught and dropped, so a failure there
                // cannot escape the thread running this task.
                try {
                    TokenManager.reportLaunch((Context) this.target);
                    return;
                } catch (Throwable ignored) {
                    return;
                }
        }
    }
}
