package app.token;

import com.baidu.homework.common.task.Task;

/**
 * Part of the plain stand-in for the push SDK (see PushHelper): the step that starts the SDK and
 * registers the device. No SDK is present, so it only records that registration was skipped.
 */
public final class SdkInitTask extends Task {
    public final PushContext pushContext;
    public final boolean debug;
    public final String traceId;

    public SdkInitTask(PushContext pushContext, boolean debug, String traceId) {
        this.pushContext = pushContext;
        this.debug = debug;
        this.traceId = traceId;
    }

    @Override
    public void work() {
        PushStats.trackDiag(traceId, "register_end", "skipped", "brand", PushHelper.getBrand());
    }
}
