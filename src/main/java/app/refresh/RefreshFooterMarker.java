/*
 * Tags a RefreshComponentBase as a footer without adding members.
 */
package app.refresh;

public interface RefreshFooterMarker extends RefreshComponentBase {
}
