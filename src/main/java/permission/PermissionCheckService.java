package permission;

import com.dradenor.router.IServiceProvider;

/**
 * Router service that tells whether permissions are granted, for the context given to init.
 */
public interface PermissionCheckService extends IServiceProvider {
    boolean hasPermissions(String... permissions);

    boolean strictCheck(String... permissions);

    boolean hasAlwaysDeniedPermission(String... permissions);
}
