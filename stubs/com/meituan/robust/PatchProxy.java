/*
 * Stand-in for the hot-fix runtime's dispatcher (outside code that no registry serves), written
 * from the app's callers. Every patchable method starts with one of these calls; with no patch
 * loaded (redirect null) none is supported and the method runs its own body.
 */
package com.meituan.robust;

public class PatchProxy {

    public static PatchProxyResult proxy(Object[] args, Object thiz, ChangeQuickRedirect redirect, boolean isStatic,
                                         int methodNumber, Class[] paramTypes, Class returnType) {
        PatchProxyResult result = new PatchProxyResult();
        if (isSupport(args, thiz, redirect, isStatic, methodNumber, paramTypes, returnType)) {
            result.isSupported = true;
            result.result = accessDispatch(args, thiz, redirect, isStatic, methodNumber, paramTypes, returnType);
        }
        return result;
    }

    public static boolean isSupport(Object[] args, Object thiz, ChangeQuickRedirect redirect, boolean isStatic,
                                    int methodNumber, Class[] paramTypes, Class returnType) {
        return redirect != null && redirect.isSupport(String.valueOf(methodNumber), withReceiver(args, thiz, isStatic));
    }

    public static Object accessDispatch(Object[] args, Object thiz, ChangeQuickRedirect redirect, boolean isStatic,
                                        int methodNumber, Class[] paramTypes, Class returnType) {
        return redirect.accessDispatch(String.valueOf(methodNumber), withReceiver(args, thiz, isStatic));
    }

    public static void accessDispatchVoid(Object[] args, Object thiz, ChangeQuickRedirect redirect, boolean isStatic,
                                          int methodNumber, Class[] paramTypes, Class returnType) {
        accessDispatch(args, thiz, redirect, isStatic, methodNumber, paramTypes, returnType);
    }

    private static Object[] withReceiver(Object[] args, Object thiz, boolean isStatic) {
        Object[] given = args != null ? args : new Object[0];
        if (isStatic) {
            return given;
        }
        Object[] all = new Object[given.length + 1];
        System.arraycopy(given, 0, all, 0, given.length);
        all[given.length] = thiz;
        return all;
    }
}
