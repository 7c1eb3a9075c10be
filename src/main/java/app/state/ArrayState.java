/*
 * BaseState with size 3, a selected index starting at -1, start and end ints and an int array.
 */
package app.state;

import com.meituan.robust.ChangeQuickRedirect;

public final class ArrayState extends BaseState {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ArrayState() {
        super(3);
    }

    public int selected = -1;
    public int start;
    public int end;
    public int[] values;
}
