/*
 * Stand-in for the hot-fix runtime's redirect type (outside code that no registry serves), written
 * from the app's callers. A loaded patch sets an implementation into a class's static
 * changeQuickRedirect field; while the field is null, nothing is redirected.
 */
package com.meituan.robust;

public interface ChangeQuickRedirect {

    /** Whether the patch takes over the method that methodKey names (its method number). */
    boolean isSupport(String methodKey, Object[] args);

    /** Runs the patch's body of that method; args ends with the receiver for an instance method. */
    Object accessDispatch(String methodKey, Object[] args);
}
