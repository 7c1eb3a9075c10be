package app.token;

import com.baidu.homework.common.task.Task;

/**
 * Part of the plain stand-in for the push SDK (see PushHelper): the step that tells the SDK the
 * user agreed to its privacy policy. No SDK is present, so there is nothing to tell.
 */
public final class AgreePolicyTask extends Task {
    @Override
    public void work() {
    }
}
