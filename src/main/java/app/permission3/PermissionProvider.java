/*
 * Supplies the permission names that a request checks and asks the system for.
 */
package app.permission3;

import org.jetbrains.annotations.NotNull;

public interface PermissionProvider {
    @NotNull
    String[] getPermissions();
}
