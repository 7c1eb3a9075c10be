/*
 * Marker interface with a type parameter and no methods, so any class may implement it.
 */
package app.share;

public interface ParamCallback<P> {
}
