/*
 * Process-wide registry of IInterceptorRegister callbacks that is itself a register, so one call
 * to registerGlobalInterceptors fans out to every added callback. Each callback receives the same
 * caller-owned list, in the order the callbacks were added, and can append its interceptors to it.
 * The copy-on-write list lets callbacks be added or removed while a fan-out is iterating, and that
 * iteration works on the snapshot taken when it started.
 */
package com.dradenor.net.interceptors;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Interceptor;

public class InterceptorRegisterHolder implements IInterceptorRegister{

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final InterceptorRegisterHolder INSTANCE = new InterceptorRegisterHolder();
    private final CopyOnWriteArrayList<IInterceptorRegister> registerList =new CopyOnWriteArrayList<>();

    private InterceptorRegisterHolder() {

    }

    public static InterceptorRegisterHolder getInstance() {
        return INSTANCE;
    }

    public void addGlobalInterceptorRegister(IInterceptorRegister register) {
        if (PatchProxy.isSupport(new Object[]{register}, this, changeQuickRedirect, false, 46278, new Class[]{IInterceptorRegister.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{register}, this, changeQuickRedirect, false, 46278, new Class[]{IInterceptorRegister.class}, Void.TYPE);
            return;
        }
        // Duplicates are detected by equals, so adding the same register twice keeps a single
        // entry and it is called only once per fan-out.
        if (registerList.contains(register)) {
            return;
        }
        registerList.add(register);
    }

    public void removeGlobalInterceptorRegister(IInterceptorRegister register) {
        if (PatchProxy.isSupport(new Object[]{register}, this, changeQuickRedirect, false, 46279, new Class[]{IInterceptorRegister.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{register}, this, changeQuickRedirect, false, 46279, new Class[]{IInterceptorRegister.class}, Void.TYPE);
            return;
        }
        // Removing a register that was never added changes nothing.
        registerList.remove(register);
    }

    @Override
    public void registerGlobalInterceptors(List<Interceptor> interceptors) {
        if (PatchProxy.isSupport(new Object[]{interceptors}, this, changeQuickRedirect, false, 46280, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{interceptors}, this, changeQuickRedirect, false, 46280, new Class[]{List.class}, Void.TYPE);
            return;
        }
        if (registerList.isEmpty()) {
            return;
        }
        // The loop walks a snapshot, so a register removed during the loop may still be called in
        // this pass.
        for (IInterceptorRegister register : registerList) {
            register.registerGlobalInterceptors(interceptors);
        }
    }
}
