/*
 * A Callable producing Result that is also Comparable to T.
 */
package app.task4;

import java.util.concurrent.Callable;

public abstract interface PrioritizedCallable<T, Result> extends Callable<Result>, Comparable<T> {
}
