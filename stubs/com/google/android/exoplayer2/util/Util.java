// Stand-in for ExoPlayer's Util (the media player library is not served): the one helper the app
// calls. The app names this class xm.f0_2 too.
package com.google.android.exoplayer2.util;

public final class Util {
    private Util() {
    }

    /**
     * Index of the last element of the sorted array that is below value (or equal to it, when
     * inclusive); -1 when there is none, or 0 then if stayInBounds.
     */
    public static int binarySearchFloor(int[] array, int value, boolean inclusive, boolean stayInBounds) {
        int low = 0;
        int high = array.length - 1;
        int found = -1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            if (array[mid] < value || (inclusive && array[mid] == value)) {
                found = mid;
                low = mid + 1;
            } else {
                high = mid - 1;
            }
        }
        return stayInBounds ? Math.max(0, found) : found;
    }
}
