/*
 * Argument checks that throw IllegalArgumentException, either with the fixed text "null argument"
 * or with the caller's message, when a value is null, is not null, or is not assignable to a base
 * class.
 */
package com.dradenor.router;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class Checker {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void assertNotNull(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, null, changeQuickRedirect, true, 52043, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        } else if (obj == null) {
            throw new IllegalArgumentException("null argument");
        }
    }

    public static void assertNotNull(Object obj, String message) {
        if (PatchProxy.proxy(new Object[]{obj, message}, null, changeQuickRedirect, true, 52044, new Class[]{Object.class, String.class}, Void.TYPE).isSupported) {
            return;
        } else if (obj == null) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void assertNull(Object obj, String message) {
        if (PatchProxy.proxy(new Object[]{obj, message}, null, changeQuickRedirect, true, 52045, new Class[]{Object.class, String.class}, Void.TYPE).isSupported) {
            return;
        } else if (obj != null) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * For example, assertAssignable(Number.class, Integer.class, m) passes, while swapping the two
     * classes throws with m, since the check asks whether derivedClass can stand in for baseClass.
     */
    public static void assertAssignable(Class<?> baseClass, Class<?> derivedClass, String message) {
        if (PatchProxy.proxy(new Object[]{baseClass, derivedClass, message}, null, changeQuickRedirect, true, 52046, new Class[]{Class.class, Class.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null baseClass fails here with the same message, before isAssignableFrom is reached.
        assertNotNull(baseClass, message);
        if (!baseClass.isAssignableFrom(derivedClass)) {
            throw new IllegalArgumentException(message);
        }
    }

}
