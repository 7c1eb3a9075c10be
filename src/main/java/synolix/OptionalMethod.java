/*
 * Calls a public method with given parameter types on an SSLSocket's runtime class through
 * reflection, optionally requiring its return type to be assignable to returnType. Both invoke
 * methods look the method up through findMethod on each call. invokeOptionalQuietly does nothing
 * when the method is missing or not accessible. invokeOptional throws AssertionError in those
 * cases and lets the call's own exceptions out as InvocationTargetException.
 */
package synolix;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.net.ssl.SSLSocket;

public final class OptionalMethod<T> {

    public final String methodName;

    public final Class<?>[] methodParams;

    public final Class<?> returnType;

    /**
     * returnType may be null, in which case any return type is accepted.
     */
    public OptionalMethod(Class<?> returnType, String methodName, Class<?>... methodParams) {
        this.returnType = returnType;
        this.methodName = methodName;
        this.methodParams = methodParams;
    }

    public final void invokeOptionalQuietly(SSLSocket target, Object... args) {
        try {
            Method method = findMethod(target.getClass());
            if (method == null) {
                return;
            }
            try {
                method.invoke(target, args);
            } catch (IllegalAccessException ignored) {
            }
        } catch (InvocationTargetException e) {
            // Only RuntimeExceptions pass through unchanged; a checked exception or an Error from
            // the called method is wrapped in an AssertionError with it as cause.
            Throwable targetException = e.getTargetException();
            if (targetException instanceof RuntimeException) {
                throw (RuntimeException) targetException;
            }
            AssertionError assertionError = new AssertionError("Unexpected exception");
            assertionError.initCause(targetException);
            throw assertionError;
        }
    }

    public final Object invokeOptional(SSLSocket target, Object... args) throws InvocationTargetException {
        Method method = findMethod(target.getClass());
        if (method == null) {
            throw new AssertionError("Method " + this.methodName + " not supported for object " + target);
        }
        try {
            return method.invoke(target, args);
        } catch (IllegalAccessException e) {
            AssertionError assertionError = new AssertionError("Unexpectedly could not call: " + method);
            assertionError.initCause(e);
            throw assertionError;
        }
    }

    public final Method findMethod(Class<?> clazz) {
        Method method;
        Method method2 = null;
        try {
            method = clazz.getMethod(this.methodName, this.methodParams);
            // only public methods are accepted
            if ((method.getModifiers() & 1) == 0) {
                method = null;
            }
        } catch (NoSuchMethodException unused) {
            method = null;
        }
        // A method whose return type is not assignable to returnType counts as missing: requiring
        // String rejects a method that returns Object.
        if (method == null || this.returnType == null || this.returnType.isAssignableFrom(method.getReturnType())) {
            method2 = method;
        }
        return method2;
    }
}
