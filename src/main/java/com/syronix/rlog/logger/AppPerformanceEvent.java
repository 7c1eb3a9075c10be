package com.syronix.rlog.logger;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * A performance event: the measured value t1 and up to four related values t2..t5. Its log type is
 * "perf".
 */
public class AppPerformanceEvent extends CommonBaseEvent {
    public static ChangeQuickRedirect changeQuickRedirect;
    private long t1;
    private long t2;
    private long t3;
    private long t4;
    private long t5;

    public AppPerformanceEvent(String name, long t1) {
        super("perf", name);
        this.t1 = t1;
    }

    public long getT1() {
        return t1;
    }

    public long getT2() {
        return t2;
    }

    public void setT2(long t2) {
        this.t2 = t2;
    }

    public long getT3() {
        return t3;
    }

    public void setT3(long t3) {
        this.t3 = t3;
    }

    public long getT4() {
        return t4;
    }

    public void setT4(long t4) {
        this.t4 = t4;
    }

    public long getT5() {
        return t5;
    }

    public void setT5(long t5) {
        this.t5 = t5;
    }
}
