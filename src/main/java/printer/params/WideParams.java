package printer.params;

/**
 * Returned for type 13, the only fixed type with four blocks of size two.
 */
public class WideParams implements BlockParams {

    WideParams(){}
    @Override
    public int getBlockCount() {
        return 4;
    }

    @Override
    public byte getBlockSize() {
        return 2;
    }
}
