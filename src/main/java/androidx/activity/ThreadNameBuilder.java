package androidx.activity;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Shared helper of the thread factories: the builder text with the next thread number.
 */
public final class ThreadNameBuilder {
    public static String c(AtomicInteger counter, StringBuilder sb) {
        sb.append(counter.getAndIncrement());
        return sb.toString();
    }
}
