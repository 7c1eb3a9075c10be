/*
 * Creator that builds a PermissionRequestImpl for the given config; that request checks
 * permissions without launching any activity.
 */
package app.permission2;

import permission.source.ActionConfig;

public final class RequestFactory implements ActionBuilder.Creator {
    @Override
    public final PermissionRequest2 create(ActionConfig actionConfig) {
        PermissionRequestImpl permissionRequestImpl = new PermissionRequestImpl();
        permissionRequestImpl.host = actionConfig;
        return permissionRequestImpl;
    }
}
