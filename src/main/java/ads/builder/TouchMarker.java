/*
 * Empty marker interface; implementing it adds no methods or behaviour.
 */
package ads.builder;

public interface TouchMarker {
}
