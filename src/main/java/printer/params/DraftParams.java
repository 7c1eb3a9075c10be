/*
 * Fixed parameters of two blocks of size four, the same values as the fast and standard sets.
 */
package printer.params;

public class DraftParams implements BlockParams {

    DraftParams(){}
    @Override
    public int getBlockCount() {
        return 2;
    }

    @Override
    public byte getBlockSize() {
        return 4;
    }
}
