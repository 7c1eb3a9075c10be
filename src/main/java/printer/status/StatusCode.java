/*
 * Holds an integer status code given at construction and returned by getCode.
 */
package printer.status;

public class StatusCode {

    private int code;

    public StatusCode(int code, boolean isPrinting) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
