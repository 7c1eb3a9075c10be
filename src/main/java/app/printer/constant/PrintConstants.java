/*
 * Holds a public, non-final darkness value that any caller can read or reassign.
 */
package app.printer.constant;

public final class PrintConstants {
    /**
     * 打印浓度默认75
     */
    public static int darkness = 75;

}
