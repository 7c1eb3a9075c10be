package com.syronix.nlog.api;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The router's service of the statistics module's page lifecycle: found by the router under its
 * name; it has only the provider's init.
 */
public interface INlogLifecycleService extends IProvider {
}
