package com.dradenor.log;

/**
 * A log bound to one tag. Messages are format patterns filled with the args (String.format).
 */
public interface Logger {
    String tagName();

    void v(String message, Object... args);

    void d(String message, Object... args);

    void i(String message, Object... args);

    void w(String message, Object... args);

    void e(String message, Object... args);

    void wtf(String message, Object... args);

    void v(Throwable throwable, String message, Object... args);

    void d(Throwable throwable, String message, Object... args);

    void i(Throwable throwable, String message, Object... args);

    void w(Throwable throwable, String message, Object... args);

    void e(Throwable throwable, String message, Object... args);

    void wtf(Throwable throwable, String message, Object... args);

    void w(Throwable throwable);

    void e(Throwable throwable);

    void wtf(Throwable throwable);
}
