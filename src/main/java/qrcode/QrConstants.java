/*
 * Declares a final class in the qrcode package with no members.
 */
package qrcode;

public final class QrConstants {
}
