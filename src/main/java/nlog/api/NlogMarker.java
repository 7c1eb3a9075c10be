/*
 * Declares no methods, so implementing it only tags a type.
 */
package nlog.api;

public interface NlogMarker {

}
