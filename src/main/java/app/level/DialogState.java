/*
 * Five fixed dialog states, each a pair of cancelable and outside-touch flags, stored in VALUES in
 * index order. Only the state at index 1, which is reachable just through VALUES, allows outside
 * touch, and only TERTIARY is not cancelable.
 */
package app.level;

public final class DialogState {

    public static final DialogState DEFAULT;

    public static final DialogState QUATERNARY;

    public static final DialogState QUINARY;
    public static final DialogState TERTIARY;

    public static final DialogState[] VALUES;

    public final boolean cancelable;
    public final boolean outsideTouchable;

    static {
        DEFAULT = new DialogState(0, true, false);
        DialogState secondary = new DialogState(1, true, true);
        TERTIARY = new DialogState(2, false, false);
        QUATERNARY = new DialogState(3, true, false);
        QUINARY = new DialogState(4, true, false);

        DialogState[] values = new DialogState[5];
        values[0] = DEFAULT;
        values[1] = secondary;
        values[2] = TERTIARY;
        values[3] = QUATERNARY;
        values[4] = QUINARY;
        VALUES = values;
    }

    /**
     * index only decides the slot in VALUES and is not stored, so states with equal flags, such as
     * QUATERNARY and QUINARY, differ only by identity.
     */
    public DialogState(int index, boolean cancelable, boolean outsideTouchable) {
        this.cancelable = cancelable;
        this.outsideTouchable = outsideTouchable;
    }
}
