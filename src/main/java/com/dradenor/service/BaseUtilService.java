package com.dradenor.service;

import com.dradenor.router.ServiceFactory;

import app.antispam.AntispamBridge;

/**
 * The antispam and signing service of the base library, looked up once from the registered
 * services (ServiceLoader registers BaseUtilServiceImpl for it).
 */
public final class BaseUtilService {
    private static volatile AntispamBridge sService;

    private BaseUtilService() {
    }

    public static AntispamBridge getSService() {
        AntispamBridge service = sService;
        if (service == null) {
            service = ServiceFactory.getService(AntispamBridge.class);
            sService = service;
        }
        return service;
    }
}
