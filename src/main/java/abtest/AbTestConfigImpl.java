/*
 * Empty implementation of the AbTestConfig interface that holds only the Robust patch hook.
 */
package abtest;

import com.meituan.robust.ChangeQuickRedirect;

import io.AbTestConfig;

public final class AbTestConfigImpl implements AbTestConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
}
