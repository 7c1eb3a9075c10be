/*
 * Three-step lifecycle of an initialisation: not started, running, finished.
 */
package app.baseutil;

import com.meituan.robust.ChangeQuickRedirect;

public enum InitState {
    NOT_INIT,
    INIT_RUNNING,
    END;
    
    public static ChangeQuickRedirect changeQuickRedirect;
}
