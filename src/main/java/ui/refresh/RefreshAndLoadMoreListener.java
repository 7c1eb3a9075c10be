/*
 * Combines RefreshListener and LoadMoreListener into one type without adding methods.
 */
package ui.refresh;

public interface RefreshAndLoadMoreListener extends RefreshListener, LoadMoreListener {

}
