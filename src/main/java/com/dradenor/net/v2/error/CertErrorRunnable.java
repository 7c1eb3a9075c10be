/*
 * Runnable that calls NetRequest.resetCertificate(), so the reset can be queued on an executor.
 */
package com.dradenor.net.v2.error;

import com.baidu.homework.common.net.NetRequest;

public final class CertErrorRunnable implements Runnable {
    @Override
    public final void run() {
        NetRequest.resetCertificate();
    }
}
