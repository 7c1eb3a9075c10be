/*
 * Runnable that runs CertChecker.checkCertificate, or the patched version of that call when a hot
 * patch supports it.
 */
package com.baidu.homework.base;

import com.meituan.robust.PatchProxy;

public final class SchedulerRunnable implements Runnable {
        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], null, CertChecker.changeQuickRedirect, true, 15805, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            CertChecker.checkCertificate();
        }
    }
