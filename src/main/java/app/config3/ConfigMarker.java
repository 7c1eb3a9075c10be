/*
 * Empty marker interface with no members and no behavior of its own.
 */
package app.config3;

public interface ConfigMarker {
}
