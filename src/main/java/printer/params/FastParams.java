/*
 * Fixed parameters of two blocks of size four, the same values as the draft and standard sets.
 */
package printer.params;

public class FastParams implements BlockParams {

    FastParams(){}
    @Override
    public int getBlockCount() {
        return 2;
    }

    @Override
    public byte getBlockSize() {
        return 4;
    }
}
