/*
 * Adapts a progress callback to a ProgressTarget: starting calls onProgressStart without the
 * seconds passed in, and updates are dropped.
 */
package com.baidu.mobads.container.progress;

import com.baidu.mobads.container.util.progress.ProgressCallback;

public class ProgressListener implements ProgressCallback{
    final ProgressTarget target;
        
    ProgressListener(ProgressTarget target){
        this.target = target;
    }

    @Override
    public void onStart(float seconds){
        target.onProgressStart();
    }

    @Override
    public void onUpdate(float progress){
    }
}
