/*
 * Builds and hands out the OAID objects the module uses: one shared background executor, one
 * OaidProviderProxy tied to the main executor and that background executor, a new
 * OaidInitializerImpl per call, the MSA init check, and certificate storage. Every method first
 * offers its call to PatchProxy, and when the returned result is supported, that value or an early
 * return replaces the body below. The JVM initializes the nested Holder only on the first read of
 * its fields, so the executor and provider are built once, lazily, on whichever thread calls
 * first.
 */
package com.dradenor.oaid.impl;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.oaid.OaidInitializer;
import com.dradenor.oaid.OaidProvider;

import java.util.concurrent.ScheduledExecutorService;

import com.syronix.threadpool.ScheduledTaskExecutor;
import com.syronix.threadpool.TaskExecutors;

import rx.ExecutorProvider;
import rx.NamedThreadFactory;
import rx.TaskExecutorFactory;

public class OaidProviderFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Both getters read their objects from here, so the initializer and the provider share the
     * same taskExecutor instance.
     */
    public static class Holder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final ScheduledTaskExecutor taskExecutor;
        private static final OaidProviderProxy sProvider;

        static {
            ScheduledTaskExecutor executor;
            PatchProxyResult result = PatchProxy.proxy(new Object[0], null, ExecutorProvider.changeQuickRedirect, true, 41433,
                    new Class[0], ScheduledTaskExecutor.class);
            if (result.isSupported) {
                executor = (ScheduledTaskExecutor) result.result;
            } else {
                // The factory is only the target of the patch call below; when no patch applies,
                // the ScheduledTaskExecutor is built directly.
                TaskExecutorFactory factory = ExecutorProvider.FactoryHolder.INSTANCE;
                ScheduledExecutorService scheduledExecutor;
                // Locking on ExecutorProvider.class makes the null check and the creation of
                // sScheduledExecutor one step for all code holding the same lock, so only one
                // shared scheduled executor is created.
                synchronized (ExecutorProvider.class) {
                    PatchProxyResult serviceResult = PatchProxy.proxy(new Object[0], null, ExecutorProvider.changeQuickRedirect, true,
                            41432, new Class[0], ScheduledExecutorService.class);
                    if (serviceResult.isSupported) {
                        scheduledExecutor = (ScheduledExecutorService) serviceResult.result;
                    } else {
                        // Shared scheduled executor, created lazily on first use
                        if (ExecutorProvider.sScheduledExecutor == null) {
                            PatchProxyResult createResult = PatchProxy.proxy(new Object[0], null, ExecutorProvider.changeQuickRedirect,
                                    true, 41436, new Class[0], ScheduledExecutorService.class);
                            ExecutorProvider.sScheduledExecutor = createResult.isSupported ? (ScheduledExecutorService) createResult.result
                                    : ExecutorProvider.createScheduledExecutor(1, 60L, false, new NamedThreadFactory("TaskSch", 5));
                        }
                        scheduledExecutor = ExecutorProvider.sScheduledExecutor;
                    }
                }
                PatchProxyResult executorResult = PatchProxy.proxy(new Object[]{scheduledExecutor}, factory, TaskExecutorFactory.changeQuickRedirect, false,
                        41447, new Class[]{ScheduledExecutorService.class}, ScheduledTaskExecutor.class);
                executor = executorResult.isSupported ? (ScheduledTaskExecutor) executorResult.result : new ScheduledTaskExecutor(scheduledExecutor);
            }
            taskExecutor = executor;
            // TaskExecutors.getMain() becomes the proxy's UI executor, and the scheduled executor
            // carries its background steps.
            sProvider = new OaidProviderProxy(TaskExecutors.getMain(), taskExecutor);
        }

        private Holder() {
        }
    }

    public static OaidInitializer getOaidInitializer() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 46872, new Class[0], OaidInitializer.class);
        if (result.isSupported) {
            return (OaidInitializer) result.result;
        }
        // Each call returns a new initializer, but every one is wired to the single shared
        // taskExecutor.
        return new OaidInitializerImpl(Holder.taskExecutor);
    }

    public static OaidProvider getOaidProvider() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 46873, new Class[0], OaidProvider.class);
        if (result.isSupported) {
            return (OaidProvider) result.result;
        }
        return Holder.sProvider;
    }

    public static boolean isOAidInited() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 46874, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Reads only OaidInitializerImpl's MSA init state, not whether the proxy's request has
        // finished.
        return OaidInitializerImpl.isMSAInit();
    }

    public static void setMsaCert(@NonNull String cert) {
        if (PatchProxy.proxy(new Object[]{cert}, null, changeQuickRedirect, true, 46875, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The proxy reads a certificate through CertificateSpUtil.readOaidCert only while it
        // starts its one request, so a certificate saved after that is not read again by that
        // proxy.
        CertificateSpUtil.saveCertToSp(cert);
    }
}
