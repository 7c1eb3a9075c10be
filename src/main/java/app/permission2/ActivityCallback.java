/*
 * Empty class with no members; ActivityPermissionRequest holds one as its callback.
 */
package app.permission2;

public final class ActivityCallback {
}
