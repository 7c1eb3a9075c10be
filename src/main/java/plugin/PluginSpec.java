/*
 * Describes a plugin by its items, an options variant and host class.
 */
package plugin;

import pluginitem.PluginItem;

public interface PluginSpec {
    PluginItem[] getItems();
    PluginSpec withOptions();
    Class<?> getHostClass();
}
