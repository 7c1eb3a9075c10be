/*
 * Stand-in for the hot-fix runtime's dispatch result (outside code that no registry serves),
 * written from the app's callers: isSupported says whether a patch ran the method, result is what
 * it returned.
 */
package com.meituan.robust;

public class PatchProxyResult {
    public boolean isSupported;
    public Object result;
}
