/*
 * Fixed levels, each a rank with a strict flag, collected in VALUES and compared through includes.
 * Odd ranks 1 to 7 and MAX are strict, and ranks 0 to 8 that are even are not. MAX is set by its
 * field initializer, which runs before the static block, so it is already set when the block
 * stores it in VALUES.
 */
package app.level;

public final class Level2 {

    public static final Level2[] VALUES;
    public static final Level2 HIGH; // 6
    public static final Level2 LOW; // 2

    public static final Level2 MAX = new Level2(9, true);
    public static final Level2 MID; // 4
    public static final Level2 NONE; // 0
    public static final Level2 TOP; // 8

    public final int rank;
    public final boolean strict;

    static {
        NONE = new Level2(0, false);
        Level2 level1 = new Level2(1, true);
        LOW = new Level2(2, false);
        Level2 level3 = new Level2(3, true);
        MID = new Level2(4, false);
        Level2 level5 = new Level2(5, true);
        HIGH = new Level2(6, false);
        Level2 level7 = new Level2(7, true);
        TOP = new Level2(8, false);

        // Indexes 0 to 9 hold the level whose rank equals the index; both extra entries have rank
        // 10, one strict and one not.
        Level2[] values = new Level2[12];
        values[0] = NONE;
        values[1] = level1;
        values[2] = LOW;
        values[3] = level3;
        values[4] = MID;
        values[5] = level5;
        values[6] = HIGH;
        values[7] = level7;
        values[8] = TOP;
        values[9] = MAX;
        values[10] = new Level2(10, false);
        values[11] = new Level2(10, true);
        VALUES = values;
    }

    public Level2(int rank, boolean strict) {
        this.rank = rank;
        this.strict = strict;
    }

    /**
     * Returns true when this rank is lower than the other's. Otherwise a strict level other than
     * MAX returns false, and every other level returns true only for an equal rank. For example,
     * LOW.includes(MID) is true (2 < 4) and MID.includes(LOW) is false. The strict rank 3 level is
     * false even for itself, while MAX.includes(MAX) is true.
     */
    public final boolean includes(Level2 level) {
        if (this.rank < level.rank) {
            return true;
        } else if (this.strict && this != MAX) {
            return false;
        } else {
            return this.rank == level.rank;
        }
    }
}
