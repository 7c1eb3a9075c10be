/*
 * Collects key/value strings for one named statistics event. On flush it samples by sampleRate
 * percent and forwards the pairs to CronetConfig.statsSink. The pairs sit in one flat list, with
 * each key at an even index and its value right after it, so the array sent keeps that alternating
 * order.
 */
package app.cronet;

import com.baidu.homework.base.PatchRedirectHolder2;
import com.meituan.robust.PatchProxy;
import com.dradenor.nlog.statistics.Statistics;

import java.util.ArrayList;

public final class StatEventBuffer {

    public final String eventName;
    public int sampleRate;
    public final ArrayList pairs;

    public StatEventBuffer(String $name) {
        this.sampleRate = 1;
        this.pairs = new ArrayList();
        this.eventName = $name;
    }

    public StatEventBuffer put(String $key, String $value) {
        // Null or empty keys and null values are dropped silently; returning this keeps put
        // chainable.
        if ($key == null || $key.length() == 0 || $value == null){
            return this;
        }
        int idx = 0;
        while (true) {
            if (idx >= this.pairs.size()) {
                this.pairs.add($key);
                this.pairs.add($value);
                return this;
            } else if ($key.equals((String) this.pairs.get(idx))) {
                this.pairs.set(idx + 1, $value);
                return this;
            } else {
                idx += 2;
            }
        }
    }

    public void flush() {
        // sampleRate is a percentage. 0 never sends and 100 sends every time; 30 sends when a
        // random value in [0,100) falls below 30, which is about 30% of flushes.
        boolean shouldFlush = this.sampleRate != 0;
        if (shouldFlush) {
            int rate = this.sampleRate;
            if (rate == 100) {
                shouldFlush = true;
            } else {
                shouldFlush = ((double) rate) > Math.random() * 100.0d;
            }
        }
        if (shouldFlush) {
            String[] array = (String[]) this.pairs.toArray(new String[0]);
            PatchRedirectHolder2 sink = CronetConfig.statsSink;
            // Nothing is sent while no sink is set. The statistics call runs only when PatchProxy
            // reports that it did not handle the call.
            if (sink != null) {
                Object[] args = new Object[2];
                args[0] = this.eventName;
                args[1] = array;
                if (!PatchProxy.proxy(args, sink, PatchRedirectHolder2.changeQuickRedirect, false, 15981,
                        new Class[]{String.class, String[].class}, void.class).isSupported) {
                    Statistics.INSTANCE.onNlogStatEvent(this.eventName, array);
                }
            }
        }
        ExecutorHolder executorHolder = CronetConfig.executorHolder;
    }
}
