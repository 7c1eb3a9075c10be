package printer.params;

/**
 * Returned for type 10, with the same values as FastParams and DraftParams.
 */
public class StandardParams implements BlockParams {

    StandardParams(){}
    @Override
    public int getBlockCount() {
        return 2;
    }

    @Override
    public byte getBlockSize() {
        return 4;
    }
}
