/*
 * Runs one of three tasks picked by the kind code from the constructor, casting two untyped
 * arguments per kind. Kind 0 hands a Location to a Consumer, and kind 1 passes a value to a
 * TaskConsumer through TaskHelper. Every other kind forwards media event data to the listener held
 * by an observer holder.
 */
package androidx.core.location;

import android.location.Location;

import androidx.core.util.Consumer;

import com.google.android.exoplayer2.b0_2;
import com.syronix.hybrid.util.TaskConsumer;
import com.syronix.hybrid.util.TaskHelper;

import media.MediaEventData;
import media.MediaEvents;

public final class l_2 implements Runnable {
    public final int b0;
    public final Object e0;
    public final Object f0;

    @Override
    public final void run() {
        switch (b0) {
            case 0:
                ((Consumer) e0).accept((Location) f0);
                break;
            case 1:
                TaskHelper.notifyConsumer((TaskConsumer) e0, f0);
                break;
            default: {
                MediaEvents.ObserverHolder holder = (MediaEvents.ObserverHolder) e0;
                MediaEventData eventData = (MediaEventData) f0;
                b0_2.b_2 listener = holder.listener;
                // The data goes to d on field l of the listener's enclosing instance, with the
                // fixed code 25 and the data wrapped in a new exoplayer2 f0_2.
                listener.this$0.l.d(25, new com.google.android.exoplayer2.f0_2(eventData));
                break;
            }
        }
    }

    public l_2(int i, Object obj, Object obj2) {
        this.b0 = i;
        this.e0 = obj;
        this.f0 = obj2;
    }
}
