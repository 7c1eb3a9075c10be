package records;

import com.syronix.zpm.bean.Record;

import record.RecordManager;

/**
 * Posted to RecordManager's handler when a record's download fails: tells each listener, as the
 * start and success notices do.
 */
public class FailureNotifyTask implements Runnable {
    private final RecordManager manager;
    private final Record record;
    private final int errorCode;

    public FailureNotifyTask(RecordManager manager, Record record, int errorCode) {
        this.manager = manager;
        this.record = record;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        for (RecordManager.Listener listener : manager.observers()) {
            listener.onUpdate();
        }
    }
}
