/*
 * Combines child timelines into one index space, with ShuffleOrder f0 giving a second child order
 * for shuffled traversal. Every method casts this to l1_2, so only an l1_2 instance works. The
 * methods read the l0 children, the k0 and j0 start-offset arrays, the m0 ids and the n0 map from
 * id to child. A global index is split into a child and a local index, the child answers, and the
 * answer is shifted back by that child's offset.
 */
package com.google.android.exoplayer2;

import android.util.Pair;

import java.util.Objects;

import com.google.android.exoplayer2.source.ShuffleOrder;
import com.google.android.exoplayer2.util.Util;

public abstract class a_2 extends s1_2 {
    public static final int g0;
    public final int e0;
    public final ShuffleOrder f0;

    static {
        g0 = 0;
    }

    public a_2(ShuffleOrder order) {
        this.f0 = order;
        // The child count e0 is read once here and then bounds the index walks in q and c.
        this.e0 = order.getLength();
    }

    @Override
    public final int a(boolean shuffled) {
        if (this.e0 == 0) {
            return -1;
        }
        // Starts at the first child in the chosen order and skips any child whose p() is true. It
        // returns that child's a() shifted by its k0 offset, or -1 if no child qualifies.
        int childIndex = shuffled ? this.f0.e() : 0;
        do {
            l1_2 concatenatedTimelineImpl = (l1_2) this;
            if (!concatenatedTimelineImpl.l0[childIndex].p()) {
                return concatenatedTimelineImpl.l0[childIndex].a(shuffled) + concatenatedTimelineImpl.k0[childIndex];
            }
            childIndex = q(childIndex, shuffled);
        } while (childIndex != -1);
        return -1;
    }

    @Override
    public final int b(Object obj) {
        // Only a Pair resolves: first picks the child through n0 and second is resolved by that
        // child. The result is shifted by j0, so j0[2]=7 and a child result of 1 give 8. A miss at
        // either level returns -1.
        if (!(obj instanceof Pair)) {
            return -1;
        }
        Pair pair = (Pair) obj;
        Object first = pair.first;
        Object second = pair.second;
        l1_2 concatenatedTimelineImpl = (l1_2) this;
        Integer num = concatenatedTimelineImpl.n0.get(first);
        int childIndex = num == null ? -1 : num.intValue();
        if (childIndex == -1) {
            return -1;
        }
        int indexOfPeriod = concatenatedTimelineImpl.l0[childIndex].b(second);
        if (indexOfPeriod == -1) {
            return -1;
        }
        return concatenatedTimelineImpl.j0[childIndex] + indexOfPeriod;
    }

    @Override
    public final int c(boolean shuffled) {
        int i = this.e0;
        if (i == 0) {
            return -1;
        }
        ShuffleOrder shuffleOrder = this.f0;
        // Mirrors a(): it starts from child e0-1, or from f0.c() when shuffled, and steps backward
        // past children whose p() is true.
        int childIndex = shuffled ? shuffleOrder.c() : i - 1;
        do {
            l1_2 concatenatedTimelineImpl = (l1_2) this;
            if (!concatenatedTimelineImpl.l0[childIndex].p()) {
                return concatenatedTimelineImpl.l0[childIndex].c(shuffled) + concatenatedTimelineImpl.k0[childIndex];
            }
            if (shuffled) {
                childIndex = shuffleOrder.a(childIndex);
            } else {
                childIndex = childIndex > 0 ? childIndex - 1 : -1;
            }
        } while (childIndex != -1);
        return -1;
    }

    /**
     * Returns the child after i, or -1 past the end. With e0=3 unshuffled, q(1)=2 and q(2)=-1,
     * while shuffled order delegates to f0.b(i).
     */
    public final int q(int i, boolean shuffled) {
        if (shuffled) {
            return this.f0.b(i);
        }
        if (i < this.e0 - 1) {
            return i + 1;
        }
        return -1;
    }

    @Override
    public final int e(int i, int mode, boolean shuffled) {
        l1_2 concatenatedTimelineImpl = (l1_2) this;
        int[] windowOffsets = concatenatedTimelineImpl.k0;
        // With i+1 and inclusive false, binarySearchFloor returns the last index whose offset is
        // at most i. For offsets {0,3,3,5} and i=4 it returns 2, so among children sharing an
        // offset the last one is chosen.
        int childIndex = Util.binarySearchFloor(windowOffsets, i + 1, false, false);
        int offset = windowOffsets[childIndex];
        // Mode 2 is passed to the child as 0 and handled here instead: when no later child has p()
        // false, the result restarts at a(shuffled).
        int nextWindowIndex = concatenatedTimelineImpl.l0[childIndex].e(i - offset, mode == 2 ? 0 : mode, shuffled);
        if (nextWindowIndex != -1) {
            return offset + nextWindowIndex;
        }
        int nextChildIndex = q(childIndex, shuffled);
        while (nextChildIndex != -1) {
            s1_2[] children = concatenatedTimelineImpl.l0;
            if (!children[nextChildIndex].p()) {
                break;
            }
            nextChildIndex = q(nextChildIndex, shuffled);
        }
        if (nextChildIndex != -1) {
            return concatenatedTimelineImpl.l0[nextChildIndex].a(shuffled) + windowOffsets[nextChildIndex];
        }
        if (mode == 2) {
            return a(shuffled);
        }
        return -1;
    }

    @Override
    public final s1_2.b_2 f(int i, s1_2.b_2 period, boolean withUid) {
        l1_2 concatenatedTimelineImpl = (l1_2) this;
        int[] periodOffsets = concatenatedTimelineImpl.j0;
        int childIndex = Util.binarySearchFloor(periodOffsets, i + 1, false, false);
        int windowOffset = concatenatedTimelineImpl.k0[childIndex];
        int periodOffset = periodOffsets[childIndex];
        // The child fills period for its local index, then f0 is shifted by the k0 offset. With
        // withUid, the child's e0 must be non-null and is wrapped as Pair(m0 entry, e0).
        concatenatedTimelineImpl.l0[childIndex].f(i - periodOffset, period, withUid);
        period.f0 += windowOffset;
        if (withUid) {
            Object childUid = concatenatedTimelineImpl.m0[childIndex];
            Object periodUid = period.e0;
            Objects.requireNonNull(periodUid);
            period.e0 = Pair.create(childUid, periodUid);
        }
        return period;
    }

    @Override
    public final s1_2.b_2 g(Object obj, s1_2.b_2 period) {
        // obj must be a Pair whose first is a key in n0, because a missing key leaves childIndex
        // at -1 and k0[-1] throws. period.e0 becomes the whole Pair.
        Pair pair = (Pair) obj;
        Object first = pair.first;
        Object second = pair.second;
        l1_2 concatenatedTimelineImpl = (l1_2) this;
        Integer num = concatenatedTimelineImpl.n0.get(first);
        int childIndex = num == null ? -1 : num.intValue();
        int windowOffset = concatenatedTimelineImpl.k0[childIndex];
        concatenatedTimelineImpl.l0[childIndex].g(second, period);
        period.f0 += windowOffset;
        period.e0 = obj;
        return period;
    }

    @Override
    public final int k(int i, int mode) {
        l1_2 concatenatedTimelineImpl = (l1_2) this;
        int[] windowOffsets = concatenatedTimelineImpl.k0;
        int childIndex = Util.binarySearchFloor(windowOffsets, i + 1, false, false);
        int offset = windowOffsets[childIndex];
        // Works like e() but always unshuffled: earlier children are scanned by index, and mode 2
        // wraps to c(false).
        int previousWindowIndex = concatenatedTimelineImpl.l0[childIndex].k(i - offset, mode == 2 ? 0 : mode);
        if (previousWindowIndex != -1) {
            return offset + previousWindowIndex;
        }
        // step back to the nearest earlier child that is not empty
        int previousChildIndex = childIndex > 0 ? childIndex - 1 : -1;
        while (previousChildIndex != -1 && concatenatedTimelineImpl.l0[previousChildIndex].p()) {
            previousChildIndex = previousChildIndex > 0 ? previousChildIndex - 1 : -1;
        }
        if (previousChildIndex != -1) {
            return concatenatedTimelineImpl.l0[previousChildIndex].c(false) + windowOffsets[previousChildIndex];
        }
        if (mode == 2) {
            return c(false);
        }
        return -1;
    }

    @Override
    public final Object l(int i) {
        l1_2 concatenatedTimelineImpl = (l1_2) this;
        int[] periodOffsets = concatenatedTimelineImpl.j0;
        int childIndex = Util.binarySearchFloor(periodOffsets, i + 1, false, false);
        // Builds the same Pair shape that b and g take apart: the m0 entry first and the child's
        // result second.
        return Pair.create(concatenatedTimelineImpl.m0[childIndex], concatenatedTimelineImpl.l0[childIndex].l(i - periodOffsets[childIndex]));
    }

    @Override
    public final s1_2.c_2 m(int i, s1_2.c_2 window, long time) {
        l1_2 concatenatedTimelineImpl = (l1_2) this;
        int[] windowOffsets = concatenatedTimelineImpl.k0;
        int childIndex = Util.binarySearchFloor(windowOffsets, i + 1, false, false);
        int windowOffset = windowOffsets[childIndex];
        int periodOffset = concatenatedTimelineImpl.j0[childIndex];
        concatenatedTimelineImpl.l0[childIndex].m(i - windowOffset, window, time);
        Object childUid = concatenatedTimelineImpl.m0[childIndex];
        // The child's b0 is paired with the m0 entry unless it equals s1_2.c_2.u0, in which case
        // the m0 entry alone is used.
        if (!s1_2.c_2.u0.equals(window.b0)) {
            childUid = Pair.create(childUid, window.b0);
        }
        window.b0 = childUid;
        // r0 and s0 are shifted by the j0 offset, not by k0.
        window.r0 += periodOffset;
        window.s0 += periodOffset;
        return window;
    }
}
