// Stand-in for ExoPlayer's Timeline (the media player library is not served): windows and periods
// of the media the player holds. a/c first/last window, e/k next/previous window, b index of a
// period uid, f/g a period by index/uid, l the uid of a period, m a window, p whether empty.
package com.google.android.exoplayer2;

public abstract class s1_2 {
    public static final s1_2 EMPTY = new s1_2() {
        @Override
        public int getWindowCount() {
            return 0;
        }

        @Override
        public int getPeriodCount() {
            return 0;
        }

        @Override
        public int a(boolean shuffled) {
            return -1;
        }

        @Override
        public int b(Object uid) {
            return -1;
        }

        @Override
        public int c(boolean shuffled) {
            return -1;
        }

        @Override
        public int e(int windowIndex, int repeatMode, boolean shuffled) {
            return -1;
        }

        @Override
        public b_2 f(int periodIndex, b_2 period, boolean setIds) {
            throw new IndexOutOfBoundsException();
        }

        @Override
        public b_2 g(Object uid, b_2 period) {
            throw new IndexOutOfBoundsException();
        }

        @Override
        public int k(int windowIndex, int repeatMode) {
            return -1;
        }

        @Override
        public Object l(int periodIndex) {
            throw new IndexOutOfBoundsException();
        }

        @Override
        public c_2 m(int windowIndex, c_2 window, long defaultPositionProjectionUs) {
            throw new IndexOutOfBoundsException();
        }
    };

    public abstract int getWindowCount();

    public abstract int getPeriodCount();

    public abstract int a(boolean shuffled);

    public abstract int b(Object uid);

    public abstract int c(boolean shuffled);

    public abstract int e(int windowIndex, int repeatMode, boolean shuffled);

    public abstract b_2 f(int periodIndex, b_2 period, boolean setIds);

    public abstract b_2 g(Object uid, b_2 period);

    public abstract int k(int windowIndex, int repeatMode);

    public abstract Object l(int periodIndex);

    public abstract c_2 m(int windowIndex, c_2 window, long defaultPositionProjectionUs);

    public final boolean p() {
        return getWindowCount() == 0;
    }

    /** A period: e0 its uid, f0 the index of its window, h0 its position in the window in us. */
    public static final class b_2 {
        public Object e0;
        public int f0;
        public long h0;
    }

    /** A window: b0 its uid, r0/s0 the indexes of its first and last period. */
    public static final class c_2 {
        public static final Object u0 = new Object();

        public Object b0 = u0;
        public int r0;
        public int s0;
    }
}
