package record;

import android.os.Handler;
import android.os.Looper;

import com.homework.ai_tab.net.api.CallbackTask;
import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.zpm.bean.Record;
import com.syronix.zpm.bean.ZPMBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the listeners of the cache-module records and tells them, on the main thread, when the
 * module list is updated (onRecord) and when a record's download starts, ends or fails (onUpdate).
 * The download tasks post those notices only while a listener is there.
 */
public class RecordManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final RecordManager INSTANCE = new RecordManager();

    public final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public final Handler handler = new Handler(Looper.getMainLooper());

    public static RecordManager getInstance() {
        return INSTANCE;
    }

    public List<Listener> listeners() {
        return listeners;
    }

    public List<Listener> observers() {
        return listeners;
    }

    /**
     * Hands the merged module list and its records to the listeners.
     */
    public void updateRecords(ZPMBean bean, List<Record> records) {
        if (!listeners.isEmpty()) {
            handler.post(new CallbackTask(this, bean, records == null ? null : new ArrayList<>(records), 1));
        }
    }

    public interface Listener {
        /** The module list was updated. */
        void onRecord();

        /** A record's download started, finished or failed. */
        void onUpdate();
    }
}
