/*
 * Lifecycle contract for a unit of work that is started with a non-null scene name.
 */
package app.task2;

import org.jetbrains.annotations.NotNull;

public interface Task {

    void start(@NotNull String scene);

    void stop();

    void cancel();

    void release();
}
