/*
 * Runnable that carries one frame's result code and luma to a FrameProcessor and decides there
 * whether to retry or finish.
 */
package com.syronix.camel.cameraview;

import com.meituan.robust.PatchProxy;

public final class FrameResultTask implements Runnable {
    public final FrameProcessor owner;
    /**
     * resultCode 0 is success and 3 is reported as "no data"; any other non-zero code is reported
     * as a failed copy.
     */
    public final int resultCode, luma;

    public FrameResultTask(FrameProcessor owner, int resultCode, int luma) {
        this.owner = owner;
        this.resultCode = resultCode;
        this.luma = luma;
    }

    @Override
    public void run() {
        FrameProcessor owner = this.owner;
        int resultCode = this.resultCode;
        int luma = this.luma;
        if (PatchProxy.proxy(new Object[]{resultCode, luma}, owner, FrameProcessor.changeQuickRedirect, false, 33901, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported
                || owner.callback == null) {
            return;
        }
        // Missing data or a dark frame is retried once before the result is reported.
        if (resultCode != 0) {
            if (resultCode == 3) {
                // noDataCount and blackFrameCount live on the owner, so counts add up across
                // tasks: the first code 3 retries, the second finishes with -3.
                if (owner.noDataCount.incrementAndGet() >= 2) {
                    owner.finish(-resultCode, "no data");
                    return;
                }
                owner.retry();
                return;
            }
            // The code is negated, e.g. 2 finishes with -2.
            owner.finish(-resultCode, "copy failed");
            return;
        }
        // A successful frame with luma above 5 leads to no action here.
        if (luma <= 5) {
            if (owner.blackFrameCount.incrementAndGet() >= 2) {
                owner.finish(1, "black");
                return;
            }
            owner.retry();
        }
    }
}
