package rx;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The factory of the shared executors; its one instance is ExecutorProvider.FactoryHolder.INSTANCE.
 */
public class TaskExecutorFactory {
    public static ChangeQuickRedirect changeQuickRedirect;
}
