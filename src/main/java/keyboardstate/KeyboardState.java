/*
 * Mutable record of keyboard height values and three integer sets; measuredHeight starts at -1 and
 * the other ints at 0.
 */
package keyboardstate;

import java.util.HashSet;

public final class KeyboardState {
    public int keyboardHeight;
    public final HashSet<Integer> knownHeights = new HashSet<>();
    public final HashSet<Integer> knownOffsets = new HashSet<>();
    public int lastKeyboardHeight;
    public int measuredHeight = -1;
    public final HashSet<Integer> ignoredHeights = new HashSet<>();
}
