package app.ranking;

import com.homework.launchmanager.task.Task;

import java.util.Collections;
import java.util.List;

/**
 * A named startup task for the launch manager, under the names the app's tasks use: the tasks it
 * depends on (getDependencies), its order among the tasks ready with it (getOrder, lower first)
 * and, for the delay scheduler, how long it waits before running (delayMillis).
 */
public abstract class BaseTask extends Task {
    /** Milliseconds to wait before this task runs. */
    public long delayMillis;

    public BaseTask(String name) {
        super(name);
    }

    public List<Class<? extends BaseTask>> getDependencies() {
        return Collections.emptyList();
    }

    public int getOrder() {
        return 10;
    }

    @Override
    public List<? extends Class<? extends Task>> dependencies() {
        List<Class<? extends BaseTask>> dependencies = getDependencies();
        return dependencies != null ? dependencies : Collections.<Class<? extends BaseTask>>emptyList();
    }

    @Override
    public int getPriority() {
        return getOrder();
    }

    @Override
    public long getDelay() {
        return delayMillis;
    }
}
