/*
 * Empty interface with no methods, so implementing it adds no obligations.
 */
package ui.refresh;

public interface Listener {
}
