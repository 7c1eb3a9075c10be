/*
 * Declares an empty final class with no fields or methods.
 */
package app.camera.input;

public final class EmptyHolderY {
}
