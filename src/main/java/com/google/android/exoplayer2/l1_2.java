package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.ShuffleOrder;

import java.util.HashMap;

/**
 * The timeline of a playlist: its children l0 with their uids m0, one after another. j0 and k0 hold
 * the first period and window index of each child; n0 maps a child uid to its index.
 */
public final class l1_2 extends a_2 {
    public final int[] j0;
    public final int[] k0;
    public final s1_2[] l0;
    public final Object[] m0;
    public final HashMap<Object, Integer> n0 = new HashMap<>();
    private final int windowCount;
    private final int periodCount;

    public l1_2(s1_2[] timelines, Object[] uids, ShuffleOrder shuffleOrder) {
        super(shuffleOrder);
        this.l0 = timelines;
        this.m0 = uids;
        this.j0 = new int[timelines.length];
        this.k0 = new int[timelines.length];
        int windows = 0;
        int periods = 0;
        for (int i = 0; i < timelines.length; i++) {
            k0[i] = windows;
            j0[i] = periods;
            windows += timelines[i].getWindowCount();
            periods += timelines[i].getPeriodCount();
            n0.put(uids[i], i);
        }
        this.windowCount = windows;
        this.periodCount = periods;
    }

    @Override
    public int getWindowCount() {
        return windowCount;
    }

    @Override
    public int getPeriodCount() {
        return periodCount;
    }
}
