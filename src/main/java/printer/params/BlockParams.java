/*
 * Supplies a block count and a byte block size for one print type.
 */
package printer.params;

public interface BlockParams {
    int getBlockCount();
    byte getBlockSize();
}
