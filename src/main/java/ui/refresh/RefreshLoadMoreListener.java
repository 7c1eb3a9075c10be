/*
 * Adds StateChangeListener to the refresh and load-more pair, again with no new methods.
 */
package ui.refresh;

public interface RefreshLoadMoreListener extends RefreshAndLoadMoreListener, StateChangeListener {
}
