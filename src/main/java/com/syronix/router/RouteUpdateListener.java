/*
 * Callback that receives route info together with its list of module records.
 */
package com.syronix.router;

import java.util.List;

public interface RouteUpdateListener {
    void update(RouteInfo dynamicRouteInfo, List<ModuleRecord> recordList);
}
