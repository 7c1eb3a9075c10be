/*
 * Creator that builds an ActivityPermissionRequest bound to the given config. It sets the
 * request's callback and host, so start can run once permissions are supplied.
 */
package app.permission2;

import permission.source.ActionConfig;

public final class ActivityRequestFactory implements ActionBuilder.Creator {
    @Override
    public final PermissionRequest2 create(ActionConfig actionConfig) {
        ActivityPermissionRequest activityPermissionRequest = new ActivityPermissionRequest();
        activityPermissionRequest.callback = new ActivityCallback();
        activityPermissionRequest.host = actionConfig;
        return activityPermissionRequest;
    }
}
