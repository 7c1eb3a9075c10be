/*
 * Unchecked exception that carries only a message string.
 */
package errors;

public class PacketException extends RuntimeException {
    public PacketException(String message) {
        super(message);
    }
}
