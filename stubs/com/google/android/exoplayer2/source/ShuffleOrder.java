// Stand-in for ExoPlayer's ShuffleOrder (the media player library is not served): the order in
// which a list of media is played when shuffled. e first, c last, b next, a previous index; -1 when
// there is none. The app names it app.grade.k0_2 too.
package com.google.android.exoplayer2.source;

public abstract class ShuffleOrder {
    public abstract int getLength();

    public abstract int a(int index);

    public abstract int b(int index);

    public abstract int c();

    public abstract int e();

    /** The list's own order. */
    public static final class UnshuffledShuffleOrder extends ShuffleOrder {
        private final int length;

        public UnshuffledShuffleOrder(int length) {
            this.length = length;
        }

        @Override
        public int getLength() {
            return length;
        }

        @Override
        public int a(int index) {
            return index > 0 ? index - 1 : -1;
        }

        @Override
        public int b(int index) {
            return index < length - 1 ? index + 1 : -1;
        }

        @Override
        public int c() {
            return length > 0 ? length - 1 : -1;
        }

        @Override
        public int e() {
            return length > 0 ? 0 : -1;
        }
    }
}
