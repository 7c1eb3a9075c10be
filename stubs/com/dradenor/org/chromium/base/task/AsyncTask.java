package com.dradenor.org.chromium.base.task;

/**
 * Stand-in for the Chromium base library of the repackaged Cronet engine: only the posted step
 * that hands a task its result on the calling thread.
 */
public abstract class AsyncTask<Result> {
    protected void onPostExecute(Result result) {
    }

    public static <Result> void b(AsyncTask<Result> task, Result result) {
        task.onPostExecute(result);
    }
}
